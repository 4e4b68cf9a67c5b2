/*
 * Shows a chance-based card screen for one pay system and walks the user from fetching its state
 * to trying the card and seeing the outcome. onCreate or newInstance supplies currentPaySystem,
 * and binding the view shows a loader, then either redraws a saved roll result or calls
 * updateBlackmarketInfo. Info responses go through handleTryResponse to the won or lost layout.
 * The lost layout's button asks for confirmation, then tryBlackmarket's response goes through
 * handleRollResponse and buildRolledState to showRolledCard. The rolled card's button then opens
 * payouts or fetches the info again.
 */
package app.cashback

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.api.Network
import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto
import com.ixritec.common.network.models.blackmarket.BlackmarketTryResult
import com.ixritec.common.network.models.blackmarket.isActive
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import app.ui.binding.DetailScreenBinding
import app.api.ApiResult as Response
import app.api.data
import app.bottombar.ScreenRegistry
import app.currency.CurrencyUtils
import app.support.Analytics
import app.support.ResourceUtils
import app.ui.widgets.buildDialog
import app.ui.widgets.setAllGone
import app.ui.widgets.setGone as gone
import app.ui.widgets.setAllVisible
import app.ui.widgets.setTintColor
import app.ui.widgets.showToast
import app.ui.widgets.setVisible as visible
import app.withdrawal.text.WithdrawalTexts

/**
 * The pay system and the last rolled card live on the instance, and onCreate retains the instance,
 * so both outlive view recreation.
 */
class BlackmarketFragment
    : BaseBindingFragment<DetailScreenBinding>(
    2131623983,
    2132083098.getString()
) {

    // Switches the roll button to the alternative tint and text colors
    private var tintRollButton = false
    // Set by newInstance or by the PAY_SYSTEM argument in onCreate; every request and the
    // lost-state texts read it, so one of those must supply it before the view is bound, or Kotlin
    // throws on first access.
    private lateinit var currentPaySystem: PaySystemDto
    // Set only by showRolledCard and cleared by the won and lost layouts, so non-null means a roll
    // outcome was the last thing shown.
    private var rolledState: CardRolledStateData? = null

    // Swipe refresh stays off until a response is drawn, so the first load cannot be doubled by a
    // pull.
    private fun showLoadingState(binding: DetailScreenBinding) {
        binding.actionLayout.gone()
        binding.loadingProgress.visible()
        binding.refreshLayout.isEnabled = false
    }

    private fun handleRollResponse(pr: Response<BlackmarketCommonResponse>?) {
        // A true result from the error check ends handling, with updateBlackmarketInfo passed as
        // the retry; a null response or null data also changes nothing.
        if (pr.ensureOnline(requireContext()) { updateBlackmarketInfo() }) return
        pr?.data?.let {
            // A card that is inactive, or neither won nor lost, yields null and leaves the current
            // layout, including the loader, in place.
            val state = it.buildRolledState() ?: return
            showRolledCard(binding, state)
        }
    }

    private fun handleTryResponse(pr: Response<BlackmarketCommonResponse>?) {
        if (pr.ensureOnline(requireContext()) { updateBlackmarketInfo() }) return
        val response = pr?.data ?: return
        // The won layout is chosen only when hasException is true and no secret card is present;
        // every other response, even one with a card, goes to the lost layout.
        if (response.hasException && response.secretCard == null) showWonState(binding, response)
        else showLostState(binding, response)
    }

    private fun showRolledCard(binding: DetailScreenBinding, state: CardRolledStateData) {
        rolledState = state
        // The rolled card moves the guideline to 0.2, against 0.4 for the won and lost layouts.
        binding.guideline.setGuidelinePercent(0.2f)
        binding.actionLayout.visible()
        binding.loadingProgress.gone()
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        listOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager, binding.blackmarketInfoLl).setAllGone()

        binding.imageLeft.setImageResource(state.imageResource)
        binding.blackmarketMainTitleTvText.text = state.title
        binding.blackmarketRollCardBtn.text = state.buttonText

        if (tintRollButton) {
            binding.blackmarketRollCardBtn.setTintColor(2131099719.getColor())
            binding.blackmarketRollCardBtn.setTextColor(2131099720.getColor())
        }

        binding.blackmarketRollCardBtn.setOnClickListener(state.clickListener)
        binding.imageLeft.setOnClickListener(state.clickListener)
    }

    private fun showWonState(binding: DetailScreenBinding, response: BlackmarketCommonResponse) {
        rolledState = null
        binding.guideline.setGuidelinePercent(0.4f)
        binding.actionLayout.visible()
        binding.loadingProgress.gone()
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        listOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager).setAllVisible()
        binding.blackmarketInfoLl.gone()

        binding.imageLeft.setImageResource(2131230881)
        binding.blackmarketMainTitleTvText.setMarkdownText(WithdrawalTexts.titleText)
        binding.blackmarketRollCardBtn.text = 2132082843.getString()

        // The pager and the caption, pager and footer listeners use the lists captured from this
        // response, so a later refresh rebinds them.
        binding.blackmarketTopHeaderPager.setItems(response.winners, true)

        val winners = response.winners
        val losers = response.losers

        binding.captionText.setOnClickListener { openTopList(winners, true) }
        binding.blackmarketTopHeaderPager.setOnClickListener { openTopList(winners, true) }
        binding.footerText.setOnClickListener { openTopList(losers, false) }

        if (tintRollButton) {
            binding.blackmarketRollCardBtn.setTintColor(2131099717.getColor())
            binding.blackmarketRollCardBtn.setTextColor(2131099718.getColor())
        }

        val listener = View.OnClickListener { openPayouts() }
        binding.blackmarketRollCardBtn.setOnClickListener(listener)
        // The toast strips bold markers, so a title "**Won**" shows as "Won".
        binding.imageLeft.setOnClickListener { showToast(WithdrawalTexts.titleText.orEmpty().replace("**", "")) }
    }

    private fun showLostState(binding: DetailScreenBinding, response: BlackmarketCommonResponse) {
        rolledState = null
        binding.guideline.setGuidelinePercent(0.4f)
        binding.actionLayout.visible()
        binding.loadingProgress.gone()
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.isRefreshing = false
        listOf(binding.blackmarketTopLl, binding.blackmarketTopHeaderPager, binding.blackmarketInfoLl).setAllVisible()

        binding.imageLeft.setImageResource(2131230885)

        // With no secret card, only the image changes; titles, button text and click listeners
        // keep whatever an earlier layout set.
        if (response.secretCard == null) return
        // The fraction becomes a whole percent by truncation, e.g. 0.257 gives 25.
        val percent = (response.secretCard.percent * 100).toInt()
        // A pay system without a limit leaves the balance uncapped.
        val limit = currentPaySystem.limit
        // The balance arrives in hundredths and is capped by the pay system limit, e.g. 12345
        // gives 123.45, and a limit of 100.0 lowers it to 100.0 before the button shows 100.
        var balance = response.balance.value / 100.0
        if (limit != null && balance > limit) balance = limit

        binding.blackmarketMainTitleTvText.setMarkdownText(CurrencyUtils.formatCount(response.secretCard.cost.toInt()))
        binding.blackmarketInfoWinChanceTv.setRemainingText(
            WithdrawalTexts.formatPercentSign(percent),
            2131099722.getColor()
        )
        binding.blackmarketInfoCardCostTv.setRemainingText(
            WithdrawalTexts.formatCurrencyCount(response.secretCard.cost.toInt()),
            2131099724.getColor()
        )
        binding.blackmarketRollCardBtn.text = WithdrawalTexts.formatNamedCount(currentPaySystem.label, balance.toInt())

        binding.blackmarketTopHeaderPager.setItems(response.winners, true)

        val winners = response.winners
        val losers = response.losers

        binding.captionText.setOnClickListener { openTopList(winners, true) }
        binding.blackmarketTopHeaderPager.setOnClickListener { openTopList(winners, true) }
        binding.footerText.setOnClickListener { openTopList(losers, false) }

        // The confirmation text uses the capped balance and the percent captured when this layout
        // was drawn.
        val listener = View.OnClickListener {
            blackmarketTry(WithdrawalTexts.formatPercentValue(balance.toInt(), percent))
        }
        if (tintRollButton) {
            binding.blackmarketRollCardBtn.setTintColor(2131099715.getColor())
            binding.blackmarketRollCardBtn.setTextColor(2131099716.getColor())
        }
        binding.blackmarketRollCardBtn.setOnClickListener(listener)
        binding.imageLeft.setOnClickListener(listener)
    }

    // Replaces the content of this fragment's own container and adds a back-stack entry, so Back
    // returns to this screen.
    fun openTopList(top: List<BlackmarketTopItemDto>, isWinners: Boolean) {
        parentFragmentManager.beginTransaction()
            .replace(id, BlackmarketTopFragment.create(top, isWinners))
            .addToBackStack("BLACKMARKET_TOP")
            .commit()
    }

    // Both pull-to-refresh and the error retry land here, and the result always goes through
    // handleTryResponse, so a refresh ends in the won or lost layout, never in a rolled card.
    private fun updateBlackmarketInfo() {
        runAction {
            launchRequest({ Network.requestBlackmarket(currentPaySystem) }) {
                handleTryResponse(it)
            }
        }
    }

    // Cancel only closes the dialog; the positive button logs the attempt before the request, and
    // the result goes through handleRollResponse.
    private fun blackmarketTry(text: String) {
        buildDialog {
            setTitleResId(2132083098)
            setMessage(text)
            addCancelButton { }
            addPositiveButton(2132082837) {
                runAction {
                    trackEvent("blackmarket_play_attempt")
                    launchRequest({ Network.tryBlackmarket(currentPaySystem) }) {
                        handleRollResponse(it)
                    }
                }
            }
        }.show()
    }

    fun openPayouts() {
        findNavController().navigate(R.id.payoutsFragment)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DetailScreenBinding =
        { inflater, parent, attach -> DetailScreenBinding.inflate(inflater, parent, attach) }

    override fun onBindingCreated(binding: DetailScreenBinding, view: View, savedInstanceState: Bundle?) = binding.onBindView(view, savedInstanceState)

    /** Calls the server off the main thread and hands the result to onResult on it. */
    private fun <T> launchRequest(request: suspend () -> T, onResult: (T) -> Unit) = loadData(request, onResult)

    // Runs the block at once on the calling thread.
    private fun runAction(block: () -> Unit) = block()

    // Default menu items are added on each bind, then the loader shows until either the saved roll
    // result or a fresh request replaces it.
    private fun DetailScreenBinding.onBindView(view: View, savedInstanceState: Bundle?) {
        visibleMenuItems().addAll(ScreenRegistry.instance.defaultMenuItems())
        showLoadingState(this)

        refreshLayout.setOnRefreshListener { updateBlackmarketInfo() }
        infoButton.setOnClickListener {
            buildDialog {
                setTitleResId(2132083098)
                setMessage(2132082832)
                addPositiveButton(2132082837) { }
            }.show()
        }
        // A saved roll result is redrawn without a network call; only without one is the info
        // requested.
        val state = rolledState
        if (state != null) showRolledCard(this, state)
        else updateBlackmarketInfo()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.retainInstance = true
        // An argument, when present, overrides the pay system given to newInstance.
        arguments?.getParcelable<PaySystemDto>("PAY_SYSTEM")?.let { currentPaySystem = it }
    }

    // Only an active card whose result is WON or LOSE gives a state; any other response type or
    // result gives null.
    fun BaseResponse.buildRolledState(): CardRolledStateData? {
        if (this !is BlackmarketCommonResponse) return null
        val card = secretCard
        val isActive = card?.isActive() == true
        val isWon = isActive && card?.result == BlackmarketTryResult.WON
        val isLost = isActive && card?.result == BlackmarketTryResult.LOSE

        return when {
            isWon -> {
                val winText = reward.winText
                val prize = reward.prize
                // A prize of "gold" looks up "blackmarket_win_gold"; a null prize uses the default
                // name.
                val resourceName = if (prize == null) "blackmarket_win_default" else "blackmarket_win_$prize"
                // An id of zero or below falls back to the fixed drawable.
                val image = resourceName.drawableId().takeIf { it > 0 } ?: 2131230887
                // A missing reward value shows as 0, and fractions are truncated in the text.
                val value = reward.value ?: 0.0
                CardRolledStateData(
                    WithdrawalTexts.formatNamedCount(winText, value.toInt()).markdownToSpanned(),
                    image,
                    2132082843.getString(),
                    {
                        openPayouts()
                    }
                )
            }
            isLost -> {
                CardRolledStateData(
                    2132082841.getString().markdownToSpanned(),
                    2131230882,
                    2132082840.getString(),
                    {
                        // After a loss the button fetches the info again, which leads back to the
                        // lost layout and a new try.
                        updateBlackmarketInfo()
                    }
                )
            }
            else -> null
        }
    }

    // Everything showRolledCard needs to redraw a roll outcome, kept in rolledState so it survives
    // view recreation.
    data class CardRolledStateData(
        val title: Spanned,
        val imageResource: Int,
        val buttonText: String,
        val clickListener: View.OnClickListener
    )

    companion object {

        /**
         * A null pay system leaves currentPaySystem unset, so it must then come from the
         * PAY_SYSTEM argument.
         */
        fun newInstance(paySystem: PaySystemDto?) = BlackmarketFragment().apply {
            paySystem?.let { this.currentPaySystem = it }
        }
    }
}

// The resource, text and request helpers in the form this screen calls them.
private fun Int.getString() = ResourceUtils.getString(this)
private fun Int.getColor() = ResourceUtils.getColor(this)
private fun String.drawableId() = with(ResourceUtils) { getDrawableId() }
private fun String.markdownToSpanned(): Spanned = with(CurrencyUtils) { toMarkdownSpanned() }
private fun TextView.setMarkdownText(text: String?) = CurrencyUtils.setMarkdownText(this, text.orEmpty())
private fun TextView.setRemainingText(text: String, color: Int) = CurrencyUtils.setStyledTextWithColors(this, text, color)
/**
 * Returns the error check's result; callers stop handling when it is true and hand it the retry
 * action.
 */
private fun Response<BlackmarketCommonResponse>?.ensureOnline(context: Context, retry: () -> Unit) = CurrencyUtils.checkError(this, context, retry)
private fun trackEvent(event: String) = Analytics.logEvent(event)
