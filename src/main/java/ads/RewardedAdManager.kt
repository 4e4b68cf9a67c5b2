/*
 * Tracks one rewarded video ad provider and reports each state change to registered listeners.
 * Ready-state callbacks from the provider manager and placement events from the adapter both go
 * through recordState, which appends to a pending list and flushes it to listeners whenever any
 * are registered. The pending list lives in the companion object, so every instance shares it and
 * it outlives a single manager. Until onViewCreated looks up the adapter, canShowAd returns false,
 * isIdle returns true and startAd only records AD_WATCHING.
 */
package ads

import ads.adapters.UnityAdsAdapter
import offerwall.OfferAdapter
import provider.OfferProvider
import provider.OfferProviderManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import app.currency.ThreadSafeSet
import app.placement.PlacementListener
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.gui.base.Continuation

class RewardedAdManager(
    baseActivity: BaseActivity,
    private val offerManager: OfferProviderManager,
) : Continuation() {

    private var baseActivity: BaseActivity? = baseActivity
    private var unityAdapter: UnityAdsAdapter? = null
    private var currentState: AdState = AdState.NOT_READY_TO_SHOW
    private val listeners = ThreadSafeSet<OfferStateListener>()

    // Pending states are kept until at least one listener has received them.
    private fun dispatchPendingStates() {
        synchronized(pendingStates) {
            // Listeners get a copy, so the clear below does not empty the list they were handed.
            pendingStates.toMutableList().let { statesToDispatch ->
                if (statesToDispatch.isNotEmpty() && listeners.hasItems) {
                    // Every listener gets the same batch, and the queue is cleared only after all
                    // have been called; with no listeners the states stay queued for the next
                    // addListener.
                    listeners.forEachItem {
                        it.onStatesChanged(adStates = statesToDispatch)
                    }
                    pendingStates.clear()
                }
            }
        }
    }

    private fun recordState(adState: AdState) {
        currentState = adState
        pendingStates.add(adState)

        dispatchPendingStates()
    }

    override fun onDetach() {
        baseActivity = null
    }

    fun registerController() {
        offerManager.addCallback(controllerListener)
    }

    fun unregisterController() {
        offerManager.removeCallback(controllerListener)
    }

    fun removeListener(listener: OfferStateListener) {
        // While an ad is playing, removal is ignored, so the listener still gets the skipped,
        // failed or completed result.
        if (currentState != AdState.AD_WATCHING) {
            listeners.remove(listener)
            unityAdapter?.removeListener(placementListener)
        }
    }

    override fun onViewCreated(
        activity: Activity,
        view: View,
        savedInstanceState: Bundle?
    ) {
        offerManager.setLoggingEnabled(true)
        unityAdapter =
            offerManager.getProvider(OfferProvider.UNITYADS) as UnityAdsAdapter
        // Listeners added before the adapter was known still need its placement events.
        if (listeners.hasItems) unityAdapter?.addListener(placementListener)
    }

    /**
     * True when no adapter is known yet, or when the adapter is not busy.
     */
    fun isIdle(): Boolean = unityAdapter?.isBusy() != true

    fun onWaitingTimeout() {
        recordState(AdState.AD_WAITING_TIMEOUT)
    }

    fun startAd() {
        recordState(AdState.AD_WATCHING)
        // The state is recorded before showing, and after onDetach the activity passed here is
        // null.
        unityAdapter?.showAd(baseActivity)
    }

    fun canShowAd(): Boolean =
        unityAdapter?.let { !it.isBusy() && it.isReadyToShow() } == true

    fun addListener(listener: OfferStateListener) {
        listeners.add(listener)
        // Each call registers the same placementListener object again, then replays any queued
        // states to the listeners.
        unityAdapter?.addListener(placementListener)
        dispatchPendingStates()
    }

    private val placementListener = object : PlacementListener {
        override fun onPlacementSkipped() {
            recordState(AdState.AD_SKIPPED)
        }

        override fun onPlacementShowFailed() {
            recordState(AdState.AD_ERROR)
        }

        override fun onPlacementCompleted() {
            recordState(AdState.AD_WATCHED)
        }
    }

    private val controllerListener = object : OfferAdapter.OfferCallback {
        override fun onReadyStateChanged(provider: OfferAdapter, ready: Boolean) {
            // Only the Unity adapter's readiness changes the recorded state; other providers are
            // ignored.
            if (provider is UnityAdsAdapter) {
                recordState(
                    if (ready) AdState.READY_TO_SHOW else AdState.NOT_READY_TO_SHOW
                )
            }
        }

        override fun onOpened(provider: OfferAdapter, show: Boolean) {
        }
    }

    companion object {
        /**
         * Starts with NOT_READY_TO_SHOW, so the first listener added receives it ahead of any
         * later states.
         */
        private val pendingStates = mutableListOf(AdState.NOT_READY_TO_SHOW)
    }
}
