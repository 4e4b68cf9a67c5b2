/*
 * Loads chest settings from the server, shows the price, win chance and total amount, and lets the
 * user open a chest after a rewarded ad. An opening runs from openChestClickListener (balance and
 * connectivity checks) through showAd and finishOpeningChest, which requests an attempt while a
 * scale animation plays. The prize is revealed only once both the animation end and the server
 * result have arrived, which resultReady and prizeReady track. After the prize title animation,
 * bindPrize shows the prize text and rewires the chest to openNewChestClickListener, which resets
 * it for another round. The fragment is retained, so a finished attempt survives recreation and is
 * redrawn instead of reloading settings.
 */
package app.cashback

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import app.animation.BaseAnimationListener
import app.animation.TriangleInterpolator
import app.api.Network
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.dialogs.ErrorDialogs
import app.support.ContextUtils.isFragmentLandscape
import app.support.ResourceUtils
import app.ui.binding.ScrollContentBinding
import app.ui.widgets.buildDialog
import app.ui.widgets.disableClick
import app.ui.widgets.enableClick
import app.ui.widgets.setGone
import app.ui.widgets.setInvisible
import app.ui.widgets.setVisible
import app.ui.widgets.showToast
import app.withdrawal.text.WithdrawalTexts
import prefs.PrefKeys
import prefs.UserPrefKeys
import ads.AdState
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.chest.ChestAttemptResponse
import com.ixritec.common.network.models.chest.ChestPrizeDto
import com.ixritec.common.network.models.chest.ChestSettingsResponseDto
import com.ixritec.common.network.models.chest.chestAmount
import app.api.ApiResult
import app.api.data
import okhttp3.ResponseBody as ErrorBody
import unity.UnityAdsConfig
import kotlinx.coroutines.delay

class ChestFragment : BaseBindingFragment<ScrollContentBinding>(R.layout.scroll_content,
        R.string.settings_title_cheapest_chests.getString()) {

    companion object {

        // prize type -> (title string, chest icon)
        private val prizeIconByType = HashMap<String, Pair<Int, Int>>().apply {
            put("NO_PRIZE", R.string.current_chest_has_no_prize to R.drawable.prize_no)
            put("SMALL_PRIZE", R.string.prize_in_chest to R.drawable.prize)
            put("MEDIUM_PRIZE", R.string.prize_in_chest to R.drawable.prize)
            put("BIG_PRIZE", R.string.prize_in_chest to R.drawable.prize)
            put("JACKPOT", R.string.prize_in_chest to R.drawable.jackpot)
        }
    }

    /**
     * Assigned in setupAnimations on each binding creation, so they must not be touched before the
     * view exists.
     */
    private lateinit var chestErrorAnimation: ScaleAnimation
    private lateinit var chestScaleAnimation: ScaleAnimation
    private lateinit var prizeTitleAnimation: AnimationSet
    private lateinit var chestChangeAnimation: Animation

    private var chestSettings: ChestSettingsResponseDto? = null
    private var chestAttempt: ChestAttemptResponse? = null
    /**
     * Each of these three is set from a server attempt; chestSettings is also set from the
     * settings request.
     */
    private var chestPrize: ChestPrizeDto? = null

    /**
     * Set when the server attempt has been bound, and cleared when the reveal starts.
     */
    private var resultReady = false
    /**
     * Set when the chest scale animation ends; reveal needs both flags, whichever comes second
     * triggers it.
     */
    private var prizeReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes lets chestAttempt and the flags
        // outlive the view, which onBindingCreated and loadChestInfo rely on.
        retainInstance = true

        plugins().addAll(ScreenRegistry.instance.getConfigs())
        unityStates.addAll(UnityAdsConfig.placements)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but loadChestInfo skips the request while an attempt is held.
        loadChestInfo()
    }

    override fun onBindingCreated(binding: ScrollContentBinding, view: View, savedInstanceState: Bundle?) = binding.onBindingCreated(view, savedInstanceState)

    /**
     * The extension would compile to the same JVM signature as the override above, so it gets
     * another JVM name.
     */
    @JvmName("onChestBindingCreated")
    private fun ScrollContentBinding.onBindingCreated(view: View, savedInstanceState: Bundle?) {
        spinner.setVisible()
        setupClickListeners(this)
        setupAnimations(this)

        // The stored balance is shown at once and must be present, or the non-null assertion
        // throws.
        subtitleText.text = formatBalance(UserPrefKeys.balance.long!!)

        // A retained attempt means a result was already shown, so the layout is restored directly
        // and no spinner stays up.
        chestAttempt?.let {
            contentLayout.setVisible()
            spinner.setGone()
            overlayLayout.setVisible()

            bindChestAttempt(it)
            bindPrize(this)
            // The prize is shown already, so the next opening waits for its own result.
            resultReady = false
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScrollContentBinding =
            { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
                ScrollContentBinding.inflate(inflater, parent, attach)
            }

    private fun setupClickListeners(binding: ScrollContentBinding) {
        binding.apply {
            photoImage.setOnClickListener {
                R.string.toast_you_have_one_free_chest.showToast()
            }

            badgeImage.setOnClickListener {
                buildDialog {
                    setMessage(R.string.chest_dialog_details)
                    addCancelButton { }
                    addPositiveButton(R.string.general_try_again) {
                        onDialogConfirmed()
                    }
                    setOnShowListener {
                        // Greys out the cancel button once the dialog exists, since buttons are
                        // only available after show.
                        it.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(android.R.color.darker_gray.getColor())
                    }
                }.show()
            }

            submitButton.setOnClickListener(openNewChestClickListener)
            statusSwitcher.setOnClickListener(openChestClickListener)
        }
    }

    private fun setupAnimations(binding: ScrollContentBinding) {
        binding.apply {
            // Both switchers cross-fade for 300 ms when showNext flips their children.
            statusSwitcher.inAnimation = android.R.anim.fade_in.asAnim(300L)
            retrySwitcher.inAnimation = android.R.anim.fade_in.asAnim(300L)

            statusSwitcher.outAnimation = android.R.anim.fade_out.asAnim(300L)
            retrySwitcher.outAnimation = android.R.anim.fade_out.asAnim(300L)

            // fillAfter keeps the reset pose after the animation ends.
            chestChangeAnimation = R.anim.chest_reset_anim
                    .asAnim(300L)
                    .apply {
                        interpolator = TriangleInterpolator()
                        fillAfter = true
                    }

            // The end of this animation drives animationEndListener, one half of the reveal
            // condition.
            chestScaleAnimation = (R.anim.chest_scale
                    .asAnim(300L) as ScaleAnimation)
                    .apply {
                        interpolator = TriangleInterpolator()
                        setAnimationListener(animationEndListener)
                    }

            // fillAfter keeps the error pose visible after a failed attempt.
            chestErrorAnimation = (R.anim.chest_error
                    .asAnim(300L) as ScaleAnimation)
                    .apply {
                        fillAfter = true
                    }

            // When the prize title has animated in, the prize text and next-chest controls are
            // bound.
            prizeTitleAnimation = (R.anim.prize_title
                    .asAnim(300L) as AnimationSet)
                    .apply {
                        setAnimationListener(object : BaseAnimationListener() {
                            override fun onAnimationEnd(animation: Animation) {
                                bindPrize(binding)
                            }
                        })
                    }
        }
    }

    /** Calls the server off the main thread and hands the result to doOnSuccess on it. */
    private fun <T> launchRequest(request: suspend () -> T, doOnSuccess: (T) -> Unit) = loadData(request, doOnSuccess)

    /**
     * Runs the block at once on the calling thread.
     */
    private fun runAction(block: () -> Unit) = block()

    /** Tapping "try again" in the chest details tries the chest again, as a tap on it does. */
    private fun onDialogConfirmed() {
        if (binding.statusSwitcher.isClickable) binding.statusSwitcher.callOnClick()
    }

    /**
     * Shows the rewarded ad; its outcome arrives in handleUnityStateChanges. An ad that does not
     * get ready within 5 s counts as a waiting timeout, which opens the chest without it.
     */
    private fun showAd() = launchInScope {
        repeat(10) {
            // Returning from the coroutine stops polling once the ad is requested; 10 checks 500
            // ms apart give the 5 s limit.
            if (isVideoEnabled) return@launchInScope requestVideoAd()
            delay(500)
        }
        handleUnityStateChanges(listOf(AdState.AD_WAITING_TIMEOUT))
    }

    private fun loadChestInfo() {
        // With a held attempt the screen is redrawn from it, so settings are not fetched again.
        if (chestAttempt == null) {
            runAction {
                launchRequest(
                        request = { Network.getChestSettings() },
                        doOnSuccess = { handleChestSettingsResult(it) }
                )
            }
        }
    }

    private fun handleChestSettingsResult(it: ApiResult<ChestSettingsResponseDto>?) {
        // The spinner hides whatever the outcome; failures end in a retry dialog that calls
        // loadChestInfo again.
        binding.spinner.setGone()
        val chestSettings = it.unwrapResponse()

        if (chestSettings == null) {
            with(ErrorDialogs) { showRetryDialogFragment({ loadChestInfo() }) }
            return
        }

        this.chestSettings = chestSettings
        // The wait until the next chest is stored for use outside this screen.
        PrefKeys.millisToNextChest.setLong(chestSettings.millisToNext)

        if (!chestSettings.isAvailable) {
            binding.showNoChest()
        } else {
            binding.showChestSettings(chestSettings)
        }
    }

    private fun ScrollContentBinding.showChestSettings(chestSettings: ChestSettingsResponseDto) {
        bindChestStats(chestSettings)

        var strMultiline = WithdrawalTexts.formatMarkupAndCurrency(chestAmount(chestSettings))
        // Landscape layouts get the amount text on one line.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            strMultiline = strMultiline.replace("\n", "")
        }

        CurrencyUtils.setMarkdownText(binding.titleText, strMultiline.formatTitle())
        binding.contentLayout.setVisible()
    }

    private fun ScrollContentBinding.showNoChest() {
        contentLayout.setVisible()
        valueText.setVisible()
        // An unavailable chest shows only the value text, with both chest controls made
        // unclickable.
        actionSwitcher.setGone()

        submitButton.disableClick()
        statusSwitcher.disableClick()
    }

    override fun handleUnityStateChanges(changedStates: List<AdState>) {
        super.handleUnityStateChanges(changedStates)

        changedStates.forEach {
            when (it) {
                // A watched ad and a wait timeout both open the chest; a skipped ad only
                // re-enables the tap so the user can try again.
                AdState.AD_WATCHED, AdState.AD_WAITING_TIMEOUT -> finishOpeningChest()
                AdState.AD_SKIPPED -> binding.statusSwitcher.enableClick()
                else -> {}
            }
        }
    }

    /**
     * Clearing chestAttempt makes the next onStart load settings again; the chest icon and
     * switchers are flipped back to the closed state.
     */
    private val openNewChestClickListener = View.OnClickListener {
        chestAttempt = null

        binding.submitButton.disableClick()

        binding.iconImage.setImageResource(R.drawable.chest)
        binding.statusSwitcher.apply {
            startAnimation(chestChangeAnimation)
            showNext()
        }

        // The last known settings refill the stats and title with the chest amount wrapped in bold
        // markers.
        chestSettings?.let {
            binding.bindChestStats(it)

            binding.actionSwitcher.showNext()
            CurrencyUtils.setMarkdownText(binding.titleText,
                    R.string.prize_available.getFormattedString(
                            "**${chestAmount(it)}",
                            "${CurrencyUtils.getCurrencyHundredName()}**")
                            .formatTitle())
        }

        binding.overlayLayout.setInvisible()
        binding.statusSwitcher.enableClick()
        // From here a tap on the chest starts a new opening instead of a reset.
        binding.statusSwitcher.setOnClickListener(openChestClickListener)
    }

    private val openChestClickListener = View.OnClickListener {
        // Disabled first so a double tap cannot start two openings; every early return enables it
        // again.
        binding.statusSwitcher.disableClick()

        // show toast if not enough money
        val balance = UserPrefKeys.balance.long!!
        // The price check happens before the ad, so a user who cannot pay never watches one.
        if (balance < chestSettings!!.price) {
            WithdrawalTexts.dialogTitle.showToast()
            binding.statusSwitcher.enableClick()

            return@OnClickListener
        }

        // when offline, a retry dialog repeats this click later
        if (with(ErrorDialogs) { this@ChestFragment.showRetryIfOfflineFragment({
                    it.callOnClick()
                }) } != null) {
            binding.statusSwitcher.enableClick()
            return@OnClickListener
        }

        showAd()
    }

    /**
     * Settings and prize from the attempt replace the earlier ones, and the new balance is both
     * stored and shown.
     */
    private fun bindChestAttempt(chestAttempt: ChestAttemptResponse) {
        chestSettings = chestAttempt.settings
        chestPrize = chestAttempt.prize

        UserPrefKeys.balance.setLong(chestAttempt.balance)
        binding.subtitleText.text = formatBalance(chestAttempt.balance)

        // A prize type missing from the map falls back to the regular prize icon.
        val prizeIcon = prizeIconByType[chestPrize!!.prizeType]?.second ?: R.drawable.prize

        binding.iconImage.setImageResource(prizeIcon)
        if (chestPrize!!.amount == 0L) {
            binding.timeText.setGone()
            binding.closeImage.setVisible()
        } else {
            binding.timeText.apply {
                // Spaces in the amount become line breaks so the number stacks under the plus
                // sign.
                text = "+${formatBalance(chestPrize!!.amount)}".replace(' ', '\n')
                setVisible()
            }
            binding.closeImage.setGone()
        }

        resultReady = true

        // A price of zero or less records that the next attempt is free.
        PrefKeys.hasFreeLotteryAttempt.setBoolean(chestSettings!!.price <= 0)
        PrefKeys.millisToNextChest.setLong(chestSettings!!.millisToNext)

        // If the scale animation already ended, the reveal happens here; otherwise
        // animationEndListener does it.
        if (prizeReady) {
            resultReady = false
            prizeReady = false
            binding.revealPrize()
        }
    }

    private fun finishOpeningChest() {
        binding.statusSwitcher.disableClick()
        runAction {
            launchRequest(
                    request = { Network.getChestAttempt() },
                    doOnSuccess = { handleOpenChestResult(it) }
            )
        }

        // The listener is set again because a failed attempt clears it in handleOpenChestResult.
        chestScaleAnimation.setAnimationListener(animationEndListener)
        binding.statusSwitcher.startAnimation(chestScaleAnimation)
    }

    private fun handleOpenChestResult(it: ApiResult<ChestAttemptResponse>?) {
        // The loading bar, shown when the animation ended before the result, is hidden on either
        // outcome.
        binding.loadingBar.setGone()

        val attempt = it.unwrapResponse()
        if (attempt != null) {
            chestAttempt = attempt
            bindChestAttempt(chestAttempt!!)
        } else {
            binding.statusSwitcher.enableClick()
            binding.statusSwitcher.setOnClickListener(openChestClickListener)
            // Removing the listener before cancel keeps the cancelled animation from marking
            // prizeReady and revealing nothing.
            chestScaleAnimation.apply {
                setAnimationListener(null)
                cancel()
            }
            binding.statusSwitcher.startAnimation(chestErrorAnimation)
        }
    }

    /**
     * Marks the animation half of the reveal; when the server result is still pending it shows the
     * loading bar until bindChestAttempt finishes the reveal.
     */
    private val animationEndListener = object : BaseAnimationListener() {

        override fun onAnimationEnd(animation: Animation) {
            prizeReady = true

            if (resultReady) {
                resultReady = false
                prizeReady = false
                binding.revealPrize()
            } else {
                binding.loadingBar.setVisible()
            }
        }
    }

    private fun bindPrize(binding: ScrollContentBinding) {
        // Needs chestPrize and chestSettings set, so it runs only after an attempt has been bound.
        if (chestPrize!!.prizeType == "NO_PRIZE") {
            val titleRes = prizeIconByType[chestPrize!!.prizeType]!!.first
            binding.titleText.text = titleRes.getString().formatTitle()
        } else {
            // The amount is divided by 100 with integer division, so 250 is passed as 2.
            val titleRes = WithdrawalTexts.buildLotteryPrizeText(chestPrize!!.prizeType,
                    chestPrize!!.amount.toInt() / 100)
            binding.titleText.text = titleRes.formatTitle()
        }

        // While chests remain available, both controls are re-enabled and a chest tap resets the
        // chest for the next round.
        if (chestSettings!!.isAvailable) {
            binding.actionSwitcher.showNext()
            listOf(binding.submitButton, binding.statusSwitcher).forEach { it.enableClick() }
            binding.statusSwitcher.setOnClickListener(openNewChestClickListener)
        } else {
            binding.showNoChest()
        }
    }

    private fun ScrollContentBinding.bindChestStats(chestSettings: ChestSettingsResponseDto) {
        // The chance is cut to two decimals of a percent: 0.12345 becomes 1234, then 12.34%.
        val percent = (chestSettings.chance * 10000).toInt() / 100f

        labelText.text = CurrencyUtils.toMarkdown("**$percent%**")
        noteText.text = formatBalance(chestSettings.price)
        countText.text = formatBalance(chestSettings.totalAmount)
    }

    private fun ScrollContentBinding.revealPrize() {
        // Flips to the opened chest view and fades in the prize title, whose end calls bindPrize.
        statusSwitcher.showNext()
        overlayLayout.startAnimation(prizeTitleAnimation)
        overlayLayout.setVisible()
    }

    /**
     * The scaled amount is wrapped in bold markers and rendered as styled text.
     */
    private fun formatBalance(amount: Long): Spanned =
            CurrencyUtils.toMarkdown("**${CurrencyUtils.formatDecimalAmount(
                    WithdrawalTexts.scaleAmount(amount, 1))}**")

    /**
     * Returns data only for a successful result that has it; any other result shows a message and
     * gives null, and a null result gives null silently.
     */
    private fun <T : BaseResponse> ApiResult<T>?.unwrapResponse(): T? {
        if (this == null) {
            return null
        } else if (isSuccessful && data != null) {
            return data
        }

        // The error body is read as text and parsed to find the server's error type.
        val error = errorBody().extractErrorResponse()

        // Known error types get a short toast; any other failure shows the generic result error
        // dialog.
        if (isNotEnoughMoney(error)) {
            WithdrawalTexts.dialogTitle.showToast()
        } else if (isLotteryTooFast(error)) {
            R.string.toast_lottery_too_fast.getString().showToast()
        } else {
            ErrorDialogs.showResultError(requireActivity(), this)
        }

        return null
    }

    private fun isNotEnoughMoney(response: BaseResponse?): Boolean = response?.exception?.type == "NOT_ENOUGH_MONEY"
    private fun isLotteryTooFast(response: BaseResponse?): Boolean = response?.exception?.type == "LOTTERY_TOO_FAST"

    /**
     * A missing body or a body that does not parse gives null, which neither error check matches.
     */
    private fun ErrorBody?.extractErrorResponse(): BaseResponse? = this?.string()?.let(CurrencyUtils::parseBaseResponse)

    private fun String.formatTitle(): String {
        // In landscape every line break is dropped so titles fit on one line.
        return if (this@ChestFragment.isFragmentLandscape()) {
            replace("\n", "")
        } else {
            this
        }
    }
}

// The resource and text helpers in the form this screen calls them.
private fun Int.getString() = ResourceUtils.getString(this)
private fun Int.getColor() = ResourceUtils.getColor(this)
private fun Int.getFormattedString(vararg args: Any) = ResourceUtils.getStringWithArgs(this, *args)
private fun Int.asAnim(durationMs: Long) = ResourceUtils.getAnimation(this, durationMs)
/**
 * The qualified name calls the widgets toast function, passing the receiver, which may be a string
 * or a resource id.
 */
private fun Any.showToast() = app.ui.widgets.showToast(this)
/**
 * Turns the markdown-style bold markers into styled text.
 */
private fun CurrencyUtils.toMarkdown(text: String) = text.toMarkdownSpanned()
