/*
 * Shows the app's offer providers as a grid and opens the one the user taps. The app-wide
 * OfferProviderManager is fetched in onAttach. Its callbacks (onReady, onReadyStateChanged,
 * onOpened), onResume and pull-to-refresh all rebuild the grid through updateOffers. The grid
 * itself is installed only after a one-shot layout listener sees the list with a nonzero height. A
 * tap passes an offline check and an optional confirmation dialog, then launches the provider by
 * intent or by show. The companion flag isOfferOpened tracks whether an offer was launched: it is
 * set on launch and cleared on failure, dismissal or resume.
 */
package app.offerwall

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppConfigStore
import com.ixritec.common.gui.base.BaseBindingFragment
import com.ixritec.common.gui.base.LoadingListAdapter
import com.ixritec.common.gui.fragments.offerwalls.SpanGridLayoutManager
import ads.adapters.UnityAdsAdapter
import app.currency.CurrencyUtils
import app.ui.binding.SwipeListBinding as FragmentOfferwallsBinding
import app.dialogs.ErrorDialogs.showRetryIfOfflineFragment
import app.menu.buildImageGroups
import app.menu.showDialog
import app.support.ClipboardHelper
import logging.Logger
import app.bottombar.ScreenRegistry
import offerwall.OfferAdapter
import app.placement.PlacementListener
import provider.OfferProvider
import provider.OfferProviderManager
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import app.tip.TipItem
import app.tip.TipItemStyleSettings
import app.tip.TipSeparatorItem
import app.tip.TipTitleItem
import app.support.Analytics
import app.support.ResourceUtils
import app.support.ResourceUtils.dpToPx
import app.support.ResourceUtils.getColor as resColor
import app.support.ResourceUtils.getDrawable as resDrawable
import app.ui.widgets.buildDialog
import app.ui.widgets.setVisibilityByFlags
import app.ui.widgets.showToast

/**
 * Screen displaying the available offerwalls.
 */
class OfferwallsFragment : BaseBindingFragment<FragmentOfferwallsBinding>(
    R.layout.layout_swipe_list,
    WithdrawalTexts.upperSupportText
), OfferAdapter.OfferCallback {

    /**
     * A named object implements the inflate function, so every read of bindingInflater returns
     * this one instance.
     */
    private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOfferwallsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentOfferwallsBinding = FragmentOfferwallsBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Assigned in onAttach, which runs before bindContent, onResume and the callbacks that read
     * it. Any read before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var offerManager: OfferProviderManager

    /**
     * Kept so that onDestroy can remove the same providerListener that bindContent added.
     */
    private var unityAdsController: UnityAdsAdapter? = null
    /**
     * Stays false until GridLayoutListener attaches the layout manager and adapter. While it is
     * false, updateOffers keeps the progress bar visible even when offers exist.
     */
    private var gridReady = false
    /**
     * Used only in the row-height formula in GridLayoutListener. The column count for the layout
     * manager is passed in separately.
     */
    private var spanCount = 3
    /**
     * A pixel value, used both for the item decoration and for the space subtracted in the
     * row-height formula.
     */
    private var spacing = dpToPx(8)
    /**
     * A snapshot of the manager's available providers, replaced on every updateOffers call.
     */
    private var offers: List<OfferAdapter> = emptyList()

    /**
     * Built together with the fragment but attached to the list only in GridLayoutListener. Taps
     * reach onOfferClick with force left false.
     */
    private val adapter = OfferwallAdapter { onOfferClick(it) }

    /**
     * Registered on the controller in bindContent and removed in onDestroy. Each of its three
     * events calls notifyStateChanged.
     */
    private val providerListener = object : PlacementListener {
        override fun onPlacementFailed() {
            notifyStateChanged()
        }

        override fun onPlacementShowFailed() {
            notifyStateChanged()
        }

        override fun onPlacementCompleted() {
            notifyStateChanged()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOfferwallsBinding
        get() = BindingInflater

    override fun onBindingCreated(binding: FragmentOfferwallsBinding, view: View, savedInstanceState: Bundle?) =
        binding.bindContent(view, savedInstanceState)

    private fun FragmentOfferwallsBinding.bindContent(
        view: View,
        savedInstanceState: Bundle?
    ) {
        WithdrawalTexts.upperSupportText?.let { setScreenTitle(it) }
        unityAdsController =
                offerManager.getProvider(OfferProvider.UNITYADS) as UnityAdsAdapter
        unityAdsController?.addListener(providerListener)

        // A landscape screen gets 4 columns; any other orientation gets 2.
        val columns = if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        )
            4
        else
            2

        adapter.updateState(LoadingListAdapter.AdapterState.ITEMS)
        // The grid cannot be built yet, because the row height depends on the list's measured
        // height. The listener waits for layout and removes itself once that height is known.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            GridLayoutListener(this, columns)
        )

        // A pull refresh rebuilds the list from the manager's current providers without waiting,
        // then stops the spinner.
        refreshLayout.setOnRefreshListener { refreshOffers(this) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws if the manager singleton has not been created yet.
        offerManager = OfferProviderManager.getInstance()!!
        offerManager.setUiAttached(true)
        // This fragment is the OfferCallback, so registering it here is what routes onReady,
        // onReadyStateChanged and onOpened to this screen.
        offerManager.addCallback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        visibleMenuItems().addAll(ScreenRegistry.instance.defaultMenuItems())
    }

    /**
     * The manager is shared by the whole app, so this screen only takes its listeners back.
     */
    override fun onDestroy() {
        // The controller listener and the callback are removed, and the attached flag is cleared,
        // before super.onDestroy.
        unityAdsController?.removeListener(providerListener)
        offerManager.removeCallback(this)
        offerManager.setUiAttached(false)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        offerManager.removeCallback(this)
    }

    override fun onPause() {
        // The manager hears about pause and stop before super, and about start and resume after
        // super.
        offerManager.onPause(requireActivity())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        offerManager.onResume(requireActivity())
        // Resume runs in this order: refresh the manager, rebuild the grid, reset isOfferOpened,
        // then start loading any providers that are not ready.
        offerManager.refresh()
        updateOffers(binding)
        // Coming back to this screen counts as the end of any offer that was opened.
        isOfferOpened = false
        startProviders()
    }

    override fun onStart() {
        super.onStart()
        offerManager.onStart(requireActivity())
    }

    override fun onStop() {
        offerManager.onStop(requireActivity())
        super.onStop()
    }

    private fun notifyStateChanged() {}

    /**
     * The force flag skips the confirmation check. It is set only when the confirmation dialog
     * re-enters this method.
     */
    private fun onOfferClick(offer: OfferwallDataItem, force: Boolean = false) {
        // A non-null result means the device is offline and a retry prompt is showing. Its
        // tryAgain calls back into this method with the same offer and force.
        val launchOffers = showRetryIfOfflineFragment(tryAgain = { onOfferClick(offer, force) })
        if (launchOffers != null) {
            return
        }
        val provider = offerManager.getProvider(offer.kind)
        // checkAdjoeRate returns false when it shows its dialog, which stops this call. If the
        // provider is null, nothing happens.
        if (force || checkAdjoeRate(offer)) {
            provider?.let { offerAdapter ->
                val intent = offerAdapter.createIntent(activity)
                // For an uninitialized provider, an error event is logged, a toast is shown and
                // the flag is cleared.
                if (offerAdapter.initialized) {
                    isOfferOpened = true
                    // If the provider supplies an intent, it is started. Otherwise the provider's
                    // own show is used.
                    if (intent != null) {
                        context?.let { ClipboardHelper.startActivitySafely(it, intent) }
                    } else {
                        val appState = ProcessLifecycleOwner.get().lifecycle.currentState
                        // show is tried only while the process is at least STARTED. Otherwise
                        // nothing opens and the flag is reset.
                        if (appState.isAtLeast(Lifecycle.State.STARTED)) {
                            if (!offerAdapter.show(requireActivity())) {
                                isOfferOpened = false
                                showToast(R.string.offerwall_not_loaded)
                            }
                            // For this one kind the flag is cleared even after a successful show.
                            if (offer.kind == OfferProvider.TAPRESEARCH) {
                                Logger.log("Do not turn buttons off for Bronze task")
                                isOfferOpened = false
                            }
                        } else {
                            isOfferOpened = false
                        }
                    }
                    // The success event is logged after either launch path, including a show that
                    // returned false or a process below STARTED.
                    Analytics.logEvent("show_offers_" + offerAdapter.analyticsKey())
                } else {
                    Analytics.logEvent(
                        "show_offers_" + offerAdapter.analyticsKey() + "_error"
                    )
                    showToast(R.string.offerwall_not_loaded)
                    isOfferOpened = false
                }
            }
        }
    }

    private fun startProviders() {
        // Iterates over a copy of the manager's list. Only initialized providers that are neither
        // loading nor ready are asked to load.
        val providers = ArrayList(offerManager.getAvailableProviders())
        for (offerAdapter in providers) {
            if (offerAdapter.initialized) {
                if (!(offerAdapter.loading || offerAdapter.isContentReady)) {
                    offerAdapter.load(requireActivity())
                }
            }
        }
    }

    /**
     * If the configured tip text is not blank, it is formatted and opened as a URL. Otherwise a
     * dialog is built: a title, a separator, then image groups read from the array resource with
     * the "offerwall_hint_" prefix, whose titles are formatted by TitleFormatter.
     */
    private fun showOfferHint(v: View) {
        var text = AppConfigStore.offerwallsTipText
        // A blank string is treated like a missing one, so the dialog is shown instead.
        if (text.isNullOrBlank()) {
            text = null
        }
        if (text != null) {
            ClipboardHelper.openUrl(
                requireContext(),
                WithdrawalTexts.formatIdentifier(text)
            )
        } else {
            val hintItems = ArrayList<TipItem>()
            val titleSettings = TipItemStyleSettings(
                textColor = resColor(R.color.colorPrimary),
                bulletTextColor = resColor(R.color.colorAccent),
                imageBackground = R.drawable.ic_payment_question
            )

            hintItems.add(
                TipTitleItem(
                    ResourceUtils.getString(R.string.offerwall_hint_title),
                    itemStyle = titleSettings
                )
            )
            hintItems.add(TipSeparatorItem(TipItemStyleSettings(backgroundColor = resColor(R.color.mailCountLabel))))
            hintItems.addAll(
                buildImageGroups(
                    R.array.offerwall_hint_groups,
                    "offerwall_hint_",
                    TitleFormatter,
                    titleSettings
                )
            )

            requireContext().showDialog(
                hintItems,
                resColor(R.color.offerwall_hint_link),
                resDrawable(R.drawable.ic_payment_info)
            )
        }
    }

    private fun updateOffers(binding: FragmentOfferwallsBinding) {
        offers = ArrayList(offerManager.getAvailableProviders())

        val hasOffers = offers.isNotEmpty()
        // Example: with no offers, the progress bar shows and the title and list are hidden. With
        // offers but gridReady still false, the list shows and the progress bar stays visible.
        setVisibilityByFlags(binding.progressBar, !hasOffers || !gridReady)
        setVisibilityByFlags(binding.titleText, hasOffers)
        setVisibilityByFlags(binding.recyclerView, hasOffers)

        binding.emptyText.text = WithdrawalTexts.pendingLabel
        binding.emptyText.setOnClickListener { showOfferHint(it) }
        // The empty-text view depends only on the config flag, not on whether any offers exist.
        setVisibilityByFlags(
            binding.emptyText,
            !AppConfigStore.isOfferwallsEnabled
        )

        val validOffers = ArrayList<OfferAdapter>()
        // A provider is kept only if it has an entry in providerLabels and is neither disabled nor
        // hidden. Kinds missing from that map never appear.
        offers
            .filterTo(validOffers) {
                val info = providerLabels[it.provider]
                info != null && !it.isDisabled && !it.isHidden()
            }

        val gridItems = ArrayList<OfferwallDataItem>()
        // label.first is a string resource and label.second a drawable resource. The current
        // isContentReady is copied into each item.
        validOffers.mapNotNullTo(gridItems) {
            val provider = it.provider
            providerLabels[provider]?.let { label ->
                OfferwallDataItem(
                    provider,
                    ResourceUtils.getString(label.first),
                    label.second,
                    it.isContentReady
                )
            }
        }

        adapter.updateItems(gridItems)

        // The divider shows only when the list's content is taller than its visible height, that
        // is, when the list can scroll.
        setVisibilityByFlags(binding.divider, binding.recyclerView.computeVerticalScrollRange() > binding.recyclerView.height, true)
    }

    /**
     * Returns true to let the click go ahead. For the kind compared below, when a playback
     * position exists, it shows a confirmation dialog instead and returns false.
     */
    private fun checkAdjoeRate(offer: OfferwallDataItem): Boolean {
        val percent = TwitchPlayerManager.playbackPosition
        if (offer.kind == OfferProvider.ADJOE && percent != null) {
            buildDialog(R.style.AlertDialogTheme) {
                // Local to this dialog, so a dismiss that follows a confirm leaves isOfferOpened
                // alone. Only a dismiss without confirming clears it.
                var confirmed = false

                setTitle(ResourceUtils.getString(R.string.adjoe_rate_title))
                setMessage(WithdrawalTexts.formatPercentLabel(percent))
                addPositiveButtonText(
                    ResourceUtils.getString(R.string.adjoe_rate_confirm)
                ) {
                    confirmed = true
                    // Re-entering with force=true skips this check, so the dialog does not reopen.
                    onOfferClick(offer, true)
                }
                setOnDismissListener {
                    if (!confirmed) {
                        isOfferOpened = false
                    }
                }
            }.show()
            return false
        }
        return true
    }

    /**
     * One-shot listener that builds the grid once the list has been measured, then marks the grid
     * ready.
     */
    private inner class GridLayoutListener(
        private val binding: FragmentOfferwallsBinding,
        private val columns: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // A height of 0 means the list has not been laid out yet, so the listener stays
            // registered for the next pass.
            if (binding.recyclerView.height != 0) {
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutManager = SpanGridLayoutManager(requireContext(), columns)
                // Example: with a height of 1000 px, spacing of 16 px and spanCount 3, the row
                // height is (1000 − 96) / 3.5 = 258.28, truncated to 258.
                layoutManager.setPrimaryHeight(
                    ((binding.recyclerView.height - (2 * spacing * spanCount)) / (spanCount + 0.5)).toInt()
                )
                layoutManager.setFallbackHeight(dpToPx(145))
                binding.recyclerView.setLayoutManager(layoutManager)
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
                binding.recyclerView.setAdapter(adapter)
                // gridReady is set before the refresh so that updateOffers can hide the progress
                // bar.
                gridReady = true
                updateOffers(binding)
            }
        }
    }

    /**
     * On success the provider is asked to load and prepare. In either case the grid is then
     * rebuilt on the fragment's scope.
     */
    override fun onReady(provider: OfferAdapter, done: Boolean) {
        Logger.log("initialization one of provider(${provider.name}) done with success=$done")
        if (done) {
            Logger.log("provider(${provider.name}) starts preparing")
            provider.load(requireActivity())
            provider.prepare(requireActivity())
        }
        launchInScope {
            // Providers can answer before the view exists or after it is gone.
            if (view != null) updateOffers(binding)
        }
    }

    override fun onReadyStateChanged(provider: OfferAdapter, success: Boolean) {
        Logger.log("provider(${provider.name}) has available offerwall")
        launchInScope {
            // Providers can answer before the view exists or after it is gone.
            if (view != null) updateOffers(binding)
        }
    }

    /**
     * The state argument is not read. Every open only triggers a rebuild.
     */
    override fun onOpened(provider: OfferAdapter, state: Boolean) {
        Logger.log("provider(${provider.name}) send onOpened")

        launchInScope {
            // Providers can answer before the view exists or after it is gone.
            if (view != null) updateOffers(binding)
        }
    }

    private fun refreshOffers(binding: FragmentOfferwallsBinding) {
        updateOffers(binding)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Fills format placeholders for group indexes 0, 2, 4 and 6. Any other index returns the group
     * string unchanged, so each string's placeholders must match the arguments given here.
     */
    private object TitleFormatter : (Pair<Int, String>) -> String {
        override fun invoke(group: Pair<Int, String>): String {
            return when (group.first) {
                0 -> String.format(
                    group.second,
                    WithdrawalTexts.upperSupportText,
                    if (AppConfigStore.defaultFlagC == true) CurrencyUtils.formatCount(
                        1,
                        false
                    ) else CurrencyUtils.getCurrencyPlural(),
                    ResourceUtils.getString(R.string.offerwall_hint_min_subtitle),
                    ResourceUtils.getString(R.string.offerwall_hint_any_subtitle)
                )
                2 -> String.format(group.second, CurrencyUtils.currencyDefault)
                4 -> String.format(
                    group.second,
                    CurrencyUtils.currencyDefault,
                    CurrencyUtils.currencyDefault
                )
                6 -> String.format(group.second, CurrencyUtils.currencyWord)
                else -> group.second
            }
        }
    }

    companion object {
        /**
         * Maps each shown provider kind to a pair of (title string resource, icon drawable
         * resource). updateOffers looks up this map both to filter providers and to build the grid
         * items.
         */
        private val providerLabels = mapOf(
            OfferProvider.TAPJOY to (R.string.offerwall_tapjoy to R.drawable.offerwall_tapjoy),
            OfferProvider.FYBER to (R.string.offerwall_fyber to R.drawable.offerwall_fyber),
            OfferProvider.MINI_GAMES to (R.string.offerwall_mini_games to R.drawable.offerwall_mini_games),
            OfferProvider.AYET to (R.string.offerwall_ayet to R.drawable.offerwall_ayet),
            OfferProvider.ADJOE to (R.string.offerwall_adjoe to R.drawable.offerwall_adjoe),
            OfferProvider.ADGATE to (R.string.offerwall_adgate to R.drawable.offerwall_adgate),
            OfferProvider.POLLFISH to (R.string.offerwall_pollfish to R.drawable.offerwall_pollfish),
            OfferProvider.TAPRESEARCH to (R.string.offerwall_tapresearch to R.drawable.offerwall_tapresearch),
            OfferProvider.NORRAVIA to (R.string.offerwall_norravia to R.drawable.offerwall_norravia)
        )

        /**
         * Lives in the companion, so one value is shared by every instance of this fragment and
         * outlives any single screen.
         */
        var isOfferOpened = false

        /**
         * Creates the fragment through its public no-argument constructor by reflection.
         */
        fun createFragment(): OfferwallsFragment {
            return OfferwallsFragment::class.java.getConstructor().newInstance()
        }
    }

}
