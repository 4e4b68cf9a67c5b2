package com.ixritec.common.gui.fragments

import adstate.UnityAdState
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
import com.ixritec.common.gui.activities.auth.AuthorizeActivity
import app.fragment.BaseBindingFragment
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.gui.menu.MenuView
import app.config2.AppConfigStore
import databinding.FragmentMainMenuBinding
import logging.Logger
import messages.FragmentDialogs
import messages.showMessage
import messages.showRetryDialogFragment
import prefs.ModelPrefKey
import prefs.PrefKey
import result.LoadResult
import result.ProfileLoader
import result.ProfileResult
import session.AppSession
import session.UserProfile
import stream.StreamFragment
import system.SystemActions
import transport.ApiResponse
import ui.alert
import ui.isHidden
import ui.setVisibilityByFlags
import ui.setVisible
import unity.UnityAdsConfig
import app.support.Analytics
import utils.asString
import widget.WidgetUpdater
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import kotlin.math.ceil

class MainMenuFragment :
    BaseBindingFragment<FragmentMainMenuBinding>(
        R.layout.fragment_main_menu,
        null,
    ) {
    private var adCounter = 0
    private var animationStarted = false
    private var targetScreen: String? = null

    private var streamFragment: StreamFragment? = null

    private var userData: UserProfile? = null

    private fun updateUserData(
        profileResult: ProfileResult?,
        list: List<String>?,
    ) {
        var userData = userData
        AppSession.processUserResponse(profileResult, userData, list)
        AppSession.showEvents(activity, userData!!)
        bindUserInfo()
        ModelPrefKey.user.setModel(userData!!)

        showPendingDialog()
        showInfoMessage()
    }

    private fun showPendingDialog() {
        val dateFormat = AppSession.dateFormat ?: return
        // The flag is set right away and also in the dialog callback, so later profile refreshes
        // never show the dialog a second time.
        if (!AppSession.isEventDialogShown) {
            FragmentDialogs.showFragmentDialog(
                this,
                dateFormat,
            ) { AppSession.isEventDialogShown = true }
            AppSession.isEventDialogShown = true
        }
    }

    private fun handleCashbackResponse(result: ApiResponse<CashbackCommonResponse>?) {
        // A "not started" cashback state stores -1 in both counters and clears the widget. This is
        // checked before unwrapping, so it is not handled as an error.
        if (result != null && Network.isCashbackNotStarted(result)) {
            PrefKey.cashbackTotalCount.setInt(-1)
            PrefKey.cashbackCount.setInt(-1)
            WidgetUpdater.updateCashback(null, null)
        } else {
            // When unwrapping fails, the stored counters and the widget keep their previous
            // values.
            val response =
                Network.unwrapResponse(result, requireActivity(), false) ?: return

            PrefKey.cashbackTotalCount.setInt(
                response.totalCount,
            )
            PrefKey.cashbackCount.setInt(
                response.count,
            )
            WidgetUpdater.updateCashback(
                response.count,
                response.totalCount,
            )
        }
    }

    /**
     * A session-expired error sends the user to sign in and skips the retry dialog. Any other
     * failure shows the retry dialog and disables the offer provider.
     */
    private fun handleProfileResult(result: LoadResult<MainUserResponse>) {
        if (result.success == true) {
            if (result.response!!.hasException()) {
                if (result.response!!.exception!!.isSessionExpired) {
                    // Request code 10 is matched in onActivityResult. RESULT_OK refreshes the
                    // data, and any other result clears the clipboard and closes the activity.
                    startActivityForResult(AuthorizeActivity.newIntent(), 10)
                    return
                }
            }
        }
        showRetryDialogFragment(result.response, result.error)
        offerProviderManager().isDisabled = true
    }

    override fun onProfileDataChanged(data: ProfileResult) {
        super.onProfileDataChanged(data)
        // The refresh spinner is stopped on every result, whether it succeeded or failed.
        binding.refreshLayout.isRefreshing = false
        if (data.success == true) {
            if (data.response?.exception == null) {
                // With a stream active, the user list is fetched off the main thread before the UI
                // is updated, and the update goes back through launchInScope so the views are
                // touched on the UI scope.
                if (TwitchPlayerManager.twitchStream != null) {
                    launchInBackground {
                        val list = Network.getUserList()
                        launchInScope {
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

    override fun handleUnityStateChanges(changedStates: List<UnityAdState>) {
        launchInScope {
            // The last reported state decides availability, so the button is enabled only if the
            // most recent state is READY_TO_SHOW and the feature is on.
            binding.VideoButton.isEnabled =
                AppConfigStore.isFeatureEnabled && changedStates.lastOrNull() == UnityAdState.READY_TO_SHOW
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when {
            requestCode == 10 && resultCode == Activity.RESULT_OK -> refreshInfo()
            requestCode == 10 -> {
                SystemActions.clearClipboard(this)
                activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshInfo()
    }

    private fun refreshInfo() {
        Logger.log("start refreshing info")

        offerProviderManager().checkReadyAndNotify(requireActivity())
        val providerManager = offerProviderManager()
        providerManager.showOfferWall(requireActivity())
        ProfileLoader.updateProfile()
    }

    override fun onStart() {
        super.onStart()
        animationStarted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unityStates.addAll(
            UnityAdsConfig.placements,
        )
    }

    private fun startMenuAnimation() {
        // The flag is reset in onStart, so the tip loop starts again after the fragment is stopped
        // and started, but not on every UI rebuild.
        if (!animationStarted && AppConfigStore.isShowTip) {
            animationStarted = true
            val v = requireView().findViewById<View>(R.id.tipView)
            lateinit var animation: Animation
            animation = createMenuAnimation(binding.VideoButton.isVisible)
            animation.setAnimationListener(VideoButtonAnimationListener(animation, v))
            v.startAnimation(animation)
        }
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentMainMenuBinding
        get() = { inflater, parent, attach ->
            FragmentMainMenuBinding.inflate(inflater, parent, attach)
        }

    override fun FragmentMainMenuBinding.initUI(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        actionButton.text = WithdrawalTexts.upperSupportText
        actionButton.isActivated = true
        actionButton.setOnClickListener { onPromoClickInternal() }

        startMenuAnimation()
        refreshLayout.setSize(SwipeRefreshLayout.LARGE)
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.refresh_background)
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

        // userData must be set before bindUserInfo, which dereferences it with !!.
        userData = UserProfile.instance

        bindUserInfo()

        mainMenuView.apply {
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

        // The argument is removed after it is read, so recreating the view does not open the
        // widget's target screen again.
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
        // "MAIN_MENU" and unknown values stay on this screen. Only a real destination clears
        // targetScreen.
        if (directionId != null) {
            this@MainMenuFragment.findNavController().navigate(directionId)
            targetScreen = null
        }

        loadData(
            fetch = { Network.getCashback() },
            onResult = { handleCashbackResponse(it) },
        )
    }

    companion object

    private fun showInfoMessage() {
        val infoMessage = AppSession.infoMessage ?: return

        // No info message is shown while an update is available.
        if (!(AppSession.isUpdateAvailable)) {
            val title = infoMessage.title ?: android.R.string.ok.asString()

            // A missing message is shown as empty text, and a missing button title falls back to
            // the platform "OK" string.
            val infoMessageText = infoMessage.message ?: ""
            alert {
                setTitle(R.string.info.asString())
                setMessage(infoMessageText)
                addPositiveButtonText(title) {
                    val url = infoMessage.url
                    // The button only closes the alert when the URL is null or empty.
                    if (!url.isNullOrEmpty()) {
                        SystemActions.openUrl(
                            this@MainMenuFragment,
                            url,
                        )
                    }
                }
                setOnDismissListener { AppSession.isInfoMessageDismissed = true }
            }.show()
        }
    }

    private fun bindUserInfo() {
        val menuView = binding.mainMenuView
        setupMainMenu(menuView)

        (binding.mainLayout.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // This applies a fixed -50dp start offset to the main layout, converted to pixels for
            // the current display density.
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
            // Max is the payout threshold rounded up, so a threshold of 12.3 gives a max of 13; a
            // missing threshold gives ceil(0.1) = 1, which keeps max above zero.
            loadingBar.max = ceil(userData!!.payoutThreshold?.toDouble() ?: 0.1).toInt()
            loadingBar.progress =
                WithdrawalTexts.scaleAmount(
                    userData!!.balance!!,
                    factor = 1,
                ).toInt()
            loadingBar.setOnClickListener {
                openBalanceHistory()
            }

            // This only runs while the stored reference is null, so repeated binds after each
            // profile refresh never add or rewire the stream fragment again.
            if (TwitchPlayerManager.twitchStream != null && streamFragment == null) {
                var streamFragment =
                    childFragmentManager.findFragmentByTag(
                        "STREAM",
                    )
                // A fragment found under the "STREAM" tag after recreation is reused, so a second
                // StreamFragment is never added on top of the restored one.
                if (streamFragment == null || streamFragment !is StreamFragment) {
                    streamFragment =
                        StreamFragment()
                    this@MainMenuFragment.streamFragment =
                        streamFragment
                    childFragmentManager.commit {
                        add(R.id.subContainer, streamFragment, "STREAM")
                    }
                } else {
                    this@MainMenuFragment.streamFragment =
                        streamFragment
                }
                if (streamFragment is StreamFragment) {
                    // Every adFrequency-th call from the stream requests a video ad
                    this@MainMenuFragment.streamFragment?.pluginHost =
                        {
                            adCounter++
                            val needShowAd =
                                TwitchPlayerManager.adConfig.adFrequency != 0 &&
                                    adCounter %
                                    TwitchPlayerManager.adConfig.adFrequency == 0
                            if (isVideoEnabled && needShowAd) {
                                requestVideoAd()
                            }
                        }
                }
            }
            // The button is set up only while hidden, so the click listener and visibility are
            // applied once and not on every rebind.
            if (AppConfigStore.isFeatureEnabled &&
                VideoButton.isHidden()
            ) {
                VideoButton.isEnabled = isVideoEnabled
                VideoButton.isActivated = true
                VideoButton.setVisible(AppConfigStore.isFeatureEnabled)
                VideoButton.setOnClickListener {
                    // The button is disabled on click so the user cannot request another ad while
                    // one is pending.
                    VideoButton.isEnabled = false
                    requestVideoAd()
                }
            }
            val cashbackItem = (activity as? MainActivity)?.findMenuItem(R.id.cashbackFragment)
            val privacyPolicyItem = (activity as? MainActivity)?.findMenuItem(R.id.privacyPolicyFragment)
            val twoCaptchaItem = (activity as? MainActivity)?.findMenuItem(R.id.twoCaptchaFragment)
            cashbackItem?.isVisible =
                AppConfigStore.isCashbackEnabled
            privacyPolicyItem?.isVisible =
                PrefKey.agreementAvailable.getBoolean()
            twoCaptchaItem?.isVisible =
                PrefKey.agreementAvailable.getBoolean()
        }
    }

    private fun setupMainMenu(menuView: MenuView) {
        menuView.accountMenuItem.setSubtitleText(
            WithdrawalTexts.formatStatus(userData),
        )
        menuView.payoutsMenuItem.setSubtitleText(
            (
                if (hasEnabledPaySystem(userData)) {
                    R.string.payouts_available.asString()
                } else {
                    null
                }
                ) ?: "",
        )
        // The chest item's visibility depends on the lottery flag.
        menuView.chestMenuItem.setVisibilityByFlags(
            !PrefKey.lotteryEnabled.getBoolean(),
        )
        menuView.chestMenuItem.setSubtitleText(
            (
                if (PrefKey.lotteryEnabled.getBoolean() &&
                    PrefKey.hasFreeLotteryAttempt.getBoolean()
                ) {
                    R.string.free_lottery_attempt.asString()
                } else {
                    null
                }
                ) ?: "",
        )
        WithdrawalTexts.rulesText?.let {
            menuView.inviteMenuItem.setTitleText(it)
        }

        menuView.inviteMenuItem.setSubtitleText(
            WithdrawalTexts.buildStatusPair(userData),
        )

        menuView.setSkinsEnabled(
            AppConfigStore.isOfferwallsEnabled,
        )
        // Click listeners are attached only when the feature is enabled. The menu items are
        // nullable and may not exist otherwise.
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
     * The slide distance is the main layout width plus the action button width, so the tip leaves
     * the screen fully. The fade is added only when the video button is visible. Each run waits
     * 5000 ms before a 1000 ms move and does not stay at the end position.
     */
    private fun createMenuAnimation(isVisible: Boolean): Animation {
        val slide =
            TranslateAnimation(
                0f,
                (binding.mainLayout.width + binding.actionButton.width).toFloat(),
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
         * Each pass builds a fresh set, so the fade is added or dropped according to whether the
         * video button is visible at that moment.
         */
        override fun onAnimationEnd(animation: Animation) {
            this.animation = createMenuAnimation(binding.VideoButton.isVisible)
            this.animation.setAnimationListener(this)
            target.startAnimation(this.animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun openInviteScreen(menuView: MenuView) {
        // Missing bonus config falls back to 20 for the percent and 1000 for the invite bonus.
        val referrerPercent = userData?.bonusConfig?.referrerCompletionPercent ?: 20L
        val inviteBonus = userData?.bonusConfig?.referralInviteBonus ?: 1_000L
        val bundle =
            createBundle(R.id.inviteFragment).apply {
                putLong("BUNDLE_REFERRER_PERCENT", referrerPercent)
                putLong("BUNDLE_REFERRAL_INVITE_BONUS", inviteBonus)
            }
        menuView.findNavController().navigate(
            resId = R.id.inviteFragment,
            args = bundle,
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
        menuView.findNavController().navigate(R.id.skinsFragment)
        Analytics.logEvent("Show Skins")
    }

    private fun openBlackmarket(menuView: MenuView) {
        val paySystem = TwitchPlayerManager.paySystem
        // Navigation needs a pay system that is present, enabled and not blocked. Otherwise a
        // message is shown instead.
        if (paySystem != null && !paySystem.blocked && paySystem.enabled) {
            menuView.findNavController().navigate(
                resId = R.id.blackmarketFragment,
                args = Bundle().apply { putParcelable("PAY_SYSTEM", paySystem) },
            )
            Analytics.logEvent("Show Blackmarket")
        } else {
            showMessage(
                R.string.blackmarket_unavailable.asString(),
            )
        }
    }

    /**
     * A null profile, a null list or an isEnabled value of null all count as not enabled.
     */
    private fun hasEnabledPaySystem(profile: UserProfile?): Boolean =
        profile?.paySystems?.any { paySystem -> paySystem.isEnabled == true } == true
}
