/*
 * Runs the main menu screen: the balance, progress toward the minimum withdrawal, the menu items,
 * an optional stream child fragment and a rewarded-video button. On every resume and
 * pull-to-refresh, refreshInfo asks the offer provider for readiness and ProfileManager for a
 * profile update. The result comes back through onProfileDataChanged, which either updates
 * userData and rebinds the views or hands off to error and re-authorization handling. userData is
 * first read from preferences in onBindingCreated and saved back after each successful update;
 * bindUserInfo and setupMainMenu both read it, so it has to be set before either runs.
 */
package com.ixritec.common.gui.fragments

import ads.AdState
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.Network
import com.ixritec.common.R
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.AgreementActivity
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.gui.menu.MenuView
import app.config.AppConfigStore
import app.ui.binding.MainMenuBinding
import logging.Logger
import app.dialogs.DialogUtils.showFragmentDialog
import app.dialogs.ErrorDialogs.showErrorFragment
import app.dialogs.ErrorDialogs.showMessageFragment
import prefs.UserPrefKeys
import prefs.PrefKeys as PrefKey
import app.profile.NetworkResult
import app.profile.ProfileManager
import app.profile.UpdateResult as ProfileResult
import util.AppUtil as AppSession
import app.currency.UserSession as UserProfile
import app.fragment.StreamFragment
import app.support.ClipboardHelper
import app.ui.widgets.DialogBuilder
import app.ui.widgets.isGone
import app.withdrawal.text.TwitchStream
import retrofit2.Response
import unity.UnityAdsConfig
import app.support.Analytics
import app.support.ResourceUtils
import com.ixritec.common.managers.widget.WidgetManager as WidgetUpdater
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainMenuFragment :
    BaseBindingFragment<MainMenuBinding>(
        R.layout.main_menu,
        null,
    ) {
    /**
     * Counts calls from the stream fragment's plugin host and is never reset, so the modulo test
     * in bindUserInfo spaces ads across the fragment's lifetime.
     */
    private var adCounter = 0
    /**
     * Stops startMenuAnimation from starting the tip loop twice; onStart clears it.
     */
    private var animationStarted = false
    /**
     * Holds the "to_screen" argument a widget passed in; it is cleared once a navigation for it
     * has been made.
     */
    private var targetScreen: String? = null

    /**
     * Non-null once a StreamFragment is attached or found, which keeps bindUserInfo from attaching
     * another on later rebinds.
     */
    private var streamFragment: StreamFragment? = null

    /**
     * Set in onBindingCreated from preferences and dereferenced with !! in the binding code, so it
     * must not be null when a rebind runs.
     */
    private var userData: UserProfile? = null

    /**
     * list is the filtered stream list when a stream is active and null otherwise; it goes to
     * AppSession.processUserResponse with the current userData, and that same reference is then
     * bound and saved as the user model before the dialogs are tried.
     */
    private fun updateUserData(
        profileResult: ProfileResult,
        list: List<String>?,
    ) {
        AppSession.processUserResponse(profileResult, userData, list)
        AppSession.showEvents(activity, userData!!)
        bindUserInfo()
        UserPrefKeys.user.model = userData!!

        showPendingDialog()
        showInfoMessage()
    }

    /**
     * Shows the pending message at most once while AppSession.isEventDialogShown stays false; the
     * flag is set right after showing as well as in the callback, so a second profile update
     * arriving before the callback does not open it again.
     */
    private fun showPendingDialog() {
        val pendingMessage = AppSession.pendingMessage ?: return
        if (!AppSession.isEventDialogShown) {
            showFragmentDialog(
                pendingMessage,
            ) { AppSession.isEventDialogShown = true }
            AppSession.isEventDialogShown = true
        }
    }

    /**
     * A "not started" cashback stores -1 in both counters and clears the widget. Otherwise an
     * unwrapped response with total 10 and count 3 stores 10 and 3 and calls updateCashback(3,
     * 10), count first. A null unwrap leaves the stored values unchanged.
     */
    private fun handleCashbackResponse(result: Response<CashbackCommonResponse>?) {
        if (result != null && Network.isCashbackNotStarted(result)) {
            PrefKey.cashbackTotalCount.setInt(-1)
            PrefKey.cashbackCount.setInt(-1)
            WidgetUpdater.updateCashback(null, null)
        } else {
            val response =
                Network.unwrapResponse(result, requireActivity(), false) ?: return

            PrefKey.cashbackTotalCount.setInt(
                response.total,
            )
            PrefKey.cashbackCount.setInt(
                response.count,
            )
            WidgetUpdater.updateCashback(
                response.count,
                response.total,
            )
        }
    }

    /**
     * Only a successful result whose exception is flagged as an expired session opens
     * AuthorizeActivity with request code 10 and returns. Every other case, including success
     * false, shows the error fragment and disables the offer provider.
     */
    private fun handleProfileResult(result: NetworkResult<MainUserResponse>) {
        if (result.success == true) {
            if (result.response!!.hasException) {
                if (result.response!!.exception!!.isSessionExpired) {
                    startActivityForResult(AuthorizeActivity.newIntent(), 10)
                    return
                }
            }
        }
        showErrorFragment(result.response, result.baseResponse)
        offerProviderManager().setDisabled(true)
    }

    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        // The spinner is stopped first, so a pull-to-refresh ends whatever the outcome.
        binding.refreshLayout.isRefreshing = false
        // The user data is updated only on success with no exception; both other cases go to
        // handleProfileResult.
        if (data.success == true) {
            if (data.response?.exception == null) {
                // With a stream active, the user list is fetched off the main thread before the UI
                // is updated, and the update goes back to the main thread in the same job, so a
                // view that has gone meanwhile is not touched.
                if (TwitchPlayerManager.getPlayerState() is TwitchStream) {
                    launchInBackground {
                        val list = Network.getFilteredStreams()
                        withContext(Dispatchers.Main) {
                            updateUserData(data, list)
                        }
                    }
                } else {
                    updateUserData(data, null)
                }
            } else {
                handleProfileResult(data)
            }
        } else {
            handleProfileResult(data)
        }
    }

    /**
     * Only the last state in the batch counts: the button is enabled if that state is
     * READY_TO_SHOW and the feature is on, and disabled otherwise, even if READY_TO_SHOW appeared
     * earlier in the list.
     */
    override fun handleUnityStateChanges(changedStates: List<AdState>) {
        launchInScope {
            binding.retryButton.isEnabled =
                AppConfigStore.isFeatureEnabled && changedStates.lastOrNull() == AdState.READY_TO_SHOW
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when {
            // Request code 10 matches the AuthorizeActivity launch in handleProfileResult. A
            // successful login refreshes again; any other result clears through ClipboardHelper
            // and finishes the activity. Other request codes are ignored.
            requestCode == 10 && resultCode == Activity.RESULT_OK -> refreshInfo()
            requestCode == 10 -> {
                ClipboardHelper.clear(requireActivity())
                activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here means every return to this screen fetches the profile again.
        refreshInfo()
    }

    private fun refreshInfo() {
        Logger.log("start refreshing info")

        // Only readiness is refreshed here; the offerwall opens from the promo button.
        offerProviderManager().checkReadyAndNotify(requireActivity())
        ProfileManager.updateProfile()
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag lets the next startMenuAnimation call, made from onBindingCreated,
        // start the tip loop again.
        animationStarted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the configured placements to the inherited unityStates once per fragment instance,
        // before any view exists.
        unityStates.addAll(
            UnityAdsConfig.placements,
        )
    }

    private fun startMenuAnimation() {
        // The tip loop runs only when AppConfigStore.isShowTip is on. The listener keeps it going,
        // so it is started only here.
        if (!animationStarted && AppConfigStore.isShowTip) {
            animationStarted = true
            val tipView = requireView().findViewById<View>(R.id.tipView)
            val animation = createMenuAnimation(binding.retryButton.isVisible)
            animation.setAnimationListener(VideoButtonAnimationListener(animation, tipView))
            tipView.startAnimation(animation)
        }
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> MainMenuBinding
        get() = { inflater, parent, attach ->
            MainMenuBinding.inflate(inflater, parent, attach)
        }

    override fun onBindingCreated(
        binding: MainMenuBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) = with(binding) {
        // Sets the button text and click handler before the first data bind; bindUserInfo sets the
        // same text again on each rebind.
        actionButton.text = WithdrawalTexts.upperSupportText
        actionButton.isActivated = true
        actionButton.setOnClickListener { onPromoClickInternal() }

        startMenuAnimation()
        refreshLayout.setSize(SwipeRefreshLayout.LARGE)
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.refresh_background)
        // The indicator starts at offset 0 and ends at half of refresh_progress_offset, scaled.
        refreshLayout.setProgressViewOffset(
            true,
            0,
            resources.getDimensionPixelSize(R.dimen.refresh_progress_offset) / 2,
        )
        refreshLayout.setOnRefreshListener {
            refreshInfo()
        }
        closeButton.setOnClickListener { openBonusCodeScreen() }
        menuButton.setOnClickListener { openMenuDrawer() }

        // Must come before bindUserInfo, which dereferences userData with !!.
        userData = UserProfile.fromPreferences()

        bindUserInfo()

        menuView.apply {
            accountMenuItem.setOnClickListener {
                openAccountScreen(this)
            }
            payoutsMenuItem.setOnClickListener {
                openPayoutsScreen(this)
            }
            chestMenuItem.setOnClickListener {
                openChestScreen(this)
            }
            inviteMenuItem.setOnClickListener {
                openInviteScreen(this)
            }
        }

        // Removing the key means a recreated view does not repeat the widget navigation.
        targetScreen = arguments?.getString("to_screen")
        arguments?.remove("to_screen")

        // Opens the screen requested by a home screen widget
        val directionId = when (targetScreen) {
            "MAIN_MENU" -> {
                Analytics.logEvent("widget_main")
                null
            }
            "PAYOUTS" -> {
                Analytics.logEvent("widget_events")
                R.id.payoutsFragment
            }
            "CHEST" -> {
                Analytics.logEvent("main_widget_chest")
                R.id.lotteryFragment
            }
            "CASHBACK" -> {
                Analytics.logEvent("widget_cashback")
                R.id.cashbackFragment
            }
            else -> null
        }
        if (directionId != null) {
            this@MainMenuFragment.findNavController().navigate(directionId)
            targetScreen = null
        }

        // Cashback counters are fetched once per view creation, not on refresh.
        loadData(
            fetch = { Network.getCashback() },
            onResult = { handleCashbackResponse(it) },
        )
        // Makes the with block, and so the override, return Unit.
        Unit
    }

    companion object

    /**
     * Runs only when an info message exists, no update is available and it has not been dismissed.
     * Its title becomes the positive button label, falling back to OK, while the dialog title is
     * R.string.info.
     */
    private fun showInfoMessage() {
        val infoMessage = AppSession.infoMessage ?: return

        // No info message is shown while an update is available, nor again once dismissed.
        if (!(AppSession.isUpdateAvailable) && !AppSession.isInfoMessageDismissed) {
            val title = infoMessage.title ?: ResourceUtils.getString(android.R.string.ok)

            val infoMessageText = infoMessage.message ?: ""
            DialogBuilder(requireContext(), null).apply {
                setTitle(ResourceUtils.getString(R.string.info))
                setMessage(infoMessageText)
                addPositiveButtonText(title) {
                    val url = infoMessage.url
                    // The button opens a URL only when one is given; otherwise it only closes the
                    // dialog.
                    if (!url.isNullOrEmpty()) {
                        ClipboardHelper.openUrl(
                            requireContext(),
                            url,
                        )
                    }
                }
                // Marking it dismissed keeps later profile updates from showing it again.
                setOnDismissListener { AppSession.isInfoMessageDismissed = true }
            }.show()
        }
    }

    private fun bindUserInfo() {
        val menuView = binding.menuView
        setupMainMenu(menuView)

        (binding.listLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
            val negativeMargin = -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                resources.displayMetrics,
            ).toInt()
            leftMargin = negativeMargin
            marginStart = negativeMargin
        }

        with(binding) {
            emptyText.text = WithdrawalTexts.formatBalanceOneDecimal(userData!!)
            titleText.text = WithdrawalTexts.formatRemaining(userData!!)
            actionButton.text = WithdrawalTexts.upperSupportText
            // The bar's maximum is the minimum sum rounded up: "15.5" gives 16. A missing or
            // unparsable value falls back to 0.1, which rounds up to 1.
            loadingBar.max = ceil(userData!!.minSum?.toDoubleOrNull() ?: 0.1).toInt()
            // The balance is scaled with mode 1 and truncated by toInt before it becomes the
            // progress.
            loadingBar.progress =
                WithdrawalTexts.scaleAmount(
                    userData!!.balance!!,
                    mode = 1,
                ).toInt()
            loadingBar.setOnClickListener {
                openBalanceHistory()
            }

            // The stream child is set up only when the stream state has a non-empty list and no
            // reference is held yet.
            if ((TwitchPlayerManager.getPlayerState() as? TwitchStream)?.streamsList?.isNotEmpty() == true && streamFragment == null) {
                var streamFragment =
                    childFragmentManager.findFragmentByTag(
                        "STREAM",
                    )
                // A fragment already under the "STREAM" tag, for example after recreation, is
                // reused rather than adding a second one.
                if (streamFragment == null || streamFragment !is StreamFragment) {
                    streamFragment =
                        StreamFragment()
                    this@MainMenuFragment.streamFragment =
                        streamFragment
                    childFragmentManager.commit {
                        add(R.id.fragmentContainer, streamFragment, "STREAM")
                    }
                } else {
                    this@MainMenuFragment.streamFragment =
                        streamFragment
                }
                if (streamFragment is StreamFragment) {
                    // Every adFrequency-th call from the stream requests a video ad
                    this@MainMenuFragment.streamFragment?.setPluginHost {
                        // adFrequency 0 is checked before the modulo, so it means no ads rather
                        // than a division by zero. With 3, calls 3, 6 and 9 request an ad, and
                        // only while video is enabled.
                        adCounter++
                        val needShowAd =
                            (TwitchPlayerManager.getPlayerState() as TwitchStream).adFrequency != 0 &&
                                adCounter %
                                (TwitchPlayerManager.getPlayerState() as TwitchStream).adFrequency == 0
                        if (isVideoEnabled && needShowAd) {
                            requestVideoAd()
                        }
                    }
                }
            }
            // The button is set up only while retryButton.isGone holds and the feature is on.
            if (AppConfigStore.isFeatureEnabled &&
                retryButton.isGone
            ) {
                retryButton.isEnabled = isVideoEnabled
                retryButton.isActivated = true
                retryButton.isVisible = AppConfigStore.isFeatureEnabled
                retryButton.setOnClickListener {
                    // Disabling on click blocks repeat requests until handleUnityStateChanges
                    // enables the button again on READY_TO_SHOW.
                    retryButton.isEnabled = false
                    requestVideoAd()
                }
            }
            // These drawer items exist only in MainActivity; under any other host the lookups are
            // null and nothing changes. Privacy policy and the captcha item both follow
            // agreementAvailable.
            val cashbackItem = (activity as? MainActivity)?.findMenuItem(R.id.cashbackFragment)
            val privacyPolicyItem = (activity as? MainActivity)?.findMenuItem(R.id.privacyPolicyFragment)
            val twoCaptchaItem = (activity as? MainActivity)?.findMenuItem(R.id.twoCaptchaFragment)
            cashbackItem?.isVisible =
                AppConfigStore.hasCashbackConfig
            privacyPolicyItem?.isVisible =
                PrefKey.agreementAvailable.boolean
            twoCaptchaItem?.isVisible =
                PrefKey.agreementAvailable.boolean
        }
    }

    private fun setupMainMenu(menuView: MenuView) {
        // Each subtitle falls back to "", so a rebind clears text left from an earlier state.
        menuView.accountMenuItem.subtitleText = (
            WithdrawalTexts.formatStatus(userData)
        )
        menuView.payoutsMenuItem.subtitleText = (
            (
                if (hasEnabledPaySystem(userData)) {
                    ResourceUtils.getString(R.string.payouts_available)
                } else {
                    null
                }
                ) ?: ""
        )
        // The chest subtitle is non-empty only when lottery is enabled and a free attempt remains.
        menuView.chestMenuItem.isVisible = PrefKey.lotteryEnabled.boolean
        menuView.chestMenuItem.subtitleText = (
            (
                if (PrefKey.lotteryEnabled.boolean &&
                    PrefKey.hasFreeLotteryAttempt.boolean
                ) {
                    ResourceUtils.getString(R.string.free_lottery_attempt)
                } else {
                    null
                }
                ) ?: ""
        )
        // The invite title is replaced only when rulesText is non-null; otherwise it keeps its
        // current title.
        WithdrawalTexts.rulesText?.let {
            menuView.inviteMenuItem.titleText = it
        }

        menuView.inviteMenuItem.subtitleText = (
            WithdrawalTexts.formatPercentMessage(userData)
        )

        // Each optional item is switched by its setter and gets a click listener only when its
        // flag is on; the ?. covers the item being null.
        menuView.setSkinsEnabled(
            AppConfigStore.isOfferwallsEnabled,
        )
        if (AppConfigStore.isOfferwallsEnabled) {
            menuView.skinsMenuItem?.setOnClickListener {
                openSkinsScreen(menuView)
            }
        }
        menuView.setCybersportEnabled(
            AppConfigStore.isTwitchEnabled,
        )
        if (AppConfigStore.isTwitchEnabled) {
            menuView.cybersportMenuItem?.setOnClickListener {
                openCybersportScreen(menuView)
            }
        }
        menuView.setBlackmarketEnabled(
            TwitchPlayerManager.playerLoaded,
        )
        if (TwitchPlayerManager.playerLoaded) {
            menuView.blackmarketMenuItem?.setOnClickListener {
                openBlackmarket(menuView)
            }
        }
    }

    /**
     * The slide moves the view right by the widths of listLayout and actionButton, read at call
     * time; for example 300 + 120 gives 420px. A fade is added only when isVisible is true. Each
     * run waits 5 s, lasts 1 s and does not keep its end state, so the view returns to place.
     */
    private fun createMenuAnimation(isVisible: Boolean): Animation {
        val slide =
            TranslateAnimation(
                0f,
                (binding.listLayout.width + binding.actionButton.width).toFloat(),
                0f,
                0f,
            )
        val alpha = AlphaAnimation(1f, 0f)
        val animations =
            if (isVisible) {
                listOf(alpha, slide)
            } else {
                listOf(slide)
            }
        return AnimationSet(false).apply {
            animations.forEach { addAnimation(it) }
            duration = 1000L
            fillAfter = false
            startOffset = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    // Restarts the hint animation with a fresh set each time it ends
    private inner class VideoButtonAnimationListener(
        private var animation: Animation,
        private val target: View,
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * Building a new set each time picks up the current widths and retry button visibility for
         * the next 6-second cycle.
         */
        override fun onAnimationEnd(animation: Animation) {
            this.animation = createMenuAnimation(binding.retryButton.isVisible)
            this.animation.setAnimationListener(this)
            target.startAnimation(this.animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun openInviteScreen(menuView: MenuView) {
        // Falls back to 20 percent and a 1000 bonus when the user has no bonus config.
        val referrerPercent = userData?.bonusConfig?.referrerCompletionPercent ?: 20L
        val inviteBonus = userData?.bonusConfig?.referralInviteBonus ?: 1_000L
        val bundle =
            createBundle(R.id.inviteFragment).apply {
                putLong("BUNDLE_REFERRER_PERCENT", referrerPercent)
                putLong("BUNDLE_REFERRAL_INVITE_BONUS", inviteBonus)
            }
        menuView.findNavController().navigate(
            R.id.inviteFragment,
            bundle,
        )
        Analytics.logEvent("Show Invite")
    }

    private fun openBonusCodeScreen() {
        Analytics.logEvent("Show Bonus Code")
        findNavController().navigate(R.id.bonusCodeFragment)
    }

    private fun openMenuDrawer() {
        (activity as? MainActivity)?.openDrawer()
        Analytics.logEvent("Show Menu")
    }

    private fun openAccountScreen(menuView: MenuView) {
        menuView.findNavController().navigate(R.id.accountFragment)
        Analytics.logEvent("Show Account")
    }

    /**
     * Opens the balance history with the TAG argument "BALANCE_HISTORY".
     */
    private fun openBalanceHistory() {
        findNavController().navigate(
            R.id.balanceHistoryFragment,
            Bundle().apply {
                putString("TAG", "BALANCE_HISTORY")
            },
        )
    }

    private fun openPayoutsScreen(menuView: MenuView) {
        menuView.findNavController().navigate(R.id.payoutsFragment)
        Analytics.logEvent("Show Payouts")
    }

    private fun openChestScreen(menuView: MenuView) {
        menuView.findNavController().navigate(R.id.lotteryFragment)
        Analytics.logEvent("Show Lottery")
    }

    private fun openCybersportScreen(menuView: MenuView) {
        menuView.findNavController().navigate(R.id.cybersportFragment)
        Analytics.logEvent("Show Cybersport")
    }

    private fun openSkinsScreen(menuView: MenuView) {
        // The offerwalls read the user's consent (AppUtil.registerOfferwalls): where the server
        // offers the agreement, it is asked for first.
        if (PrefKey.agreementAvailable.boolean && !PrefKey.gdprConsent.boolean) {
            startActivity(Intent(requireContext(), AgreementActivity::class.java))
            return
        }
        menuView.findNavController().navigate(R.id.skinsFragment)
        Analytics.logEvent("Show Skins")
    }

    /**
     * The black market opens only for a non-null pay system that is enabled and not blocked,
     * passed as the "PAY_SYSTEM" parcelable; any other case shows an unavailable message.
     */
    private fun openBlackmarket(menuView: MenuView) {
        val paySystem = TwitchPlayerManager.paySystem
        if (paySystem != null && !paySystem.blocked && paySystem.enabled) {
            menuView.findNavController().navigate(
                R.id.blackmarketFragment,
                Bundle().apply { putParcelable("PAY_SYSTEM", paySystem) },
            )
            Analytics.logEvent("Show Blackmarket")
        } else {
            showMessageFragment(
                ResourceUtils.getString(R.string.blackmarket_unavailable),
            )
        }
    }

    /**
     * A null profile, a null list or no enabled entry gives false; an empty list also gives false.
     */
    private fun hasEnabledPaySystem(profile: UserProfile?): Boolean =
        profile?.paySystems?.any { paySystem -> paySystem.enabled } == true
}
