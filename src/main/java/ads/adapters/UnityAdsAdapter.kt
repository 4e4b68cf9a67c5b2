/*
 * Plays Unity Ads rewarded video for the single placement "rewardedVideo" and forwards the SDK's
 * load and show events to registered PlacementListeners. initializeUnityAds registers activity
 * lifecycle callbacks and starts the SDK. When initialization completes, the adapter becomes
 * visible and initialized and loads the placement. Readiness combines a loaded ad with no live
 * AdUnitActivity, and changes are pushed through updateReady. Load failures, finished shows and
 * show failures all request another load.
 */
package ads.adapters

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.placement.PlacementListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAds.UnityAdsInitializationError
import com.unity3d.ads.UnityAds.UnityAdsLoadError
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import com.unity3d.ads.UnityAds.UnityAdsShowError
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.ads.adunit.AdUnitActivity
import logging.Logger
import offerwall.OfferAdapter
import provider.OfferProvider

class UnityAdsAdapter : OfferAdapter() {
    private var gameId: String? = null
    /**
     * Mirrors loaded and is what isAvailable returns.
     */
    private var adAvailable = false
    private var loaded = false
    private var visible = false
    private var serverId: String? = null
    /**
     * False between creation and destruction of an AdUnitActivity, true otherwise, as tracked by
     * lifecycleCallbacks.
     */
    private var adUnitActive = true

    /**
     * Only true once SDK initialization has completed.
     */
    override val canShow get() = visible
    override val provider = OfferProvider.UNITYADS
    override val rewardable = true

    /**
     * For example, a loaded ad while an AdUnitActivity is open gives false until that activity is
     * destroyed.
     */
    override val ready get() = loaded && adUnitActive

    /**
     * Used for load and show and to match loaded callbacks.
     */
    private val placementId = "rewardedVideo"

    override fun initialize(
        context: Activity,
        token: String?,
        params: Map<String, String?>?
    ) {
        initializeUnityAds(context, token, params!!["appId"])
    }

    override fun load(activity: Activity?) {
        // The activity is ignored; results arrive at the shared AdsListener.
        UnityAds.load(placementId, this.listener)
    }

    /**
     * Returns true without playing anything; playback goes through showAd.
     */
    override fun show(context: Activity) = true

    inner class AdsListener : IUnityAdsLoadListener, IUnityAdsShowListener {

        /**
         * Every add, remove and iteration takes this list's lock.
         */
        private val listeners = arrayListOf<PlacementListener>()

        fun removeListener(listener: PlacementListener) {
            synchronized(listeners) { listeners.remove(listener) }
        }

        fun addListener(listener: PlacementListener) {
            // Duplicates are skipped, so each listener hears each event once.
            if (!listeners.contains(listener))
                synchronized(listeners) { listeners.add(listener) }
        }

        override fun onUnityAdsAdLoaded(placementId: String?) {
            // Loaded only when the callback's id equals this placement; any other id clears the
            // flag.
            loaded = placementId == this@UnityAdsAdapter.placementId
            adAvailable = loaded
            updateReady(ready)

            // With a null id the flags are still updated but no listener is told.
            placementId ?: return
            synchronized(listeners) {
                listeners.forEach { it.onPlacementLoaded(placementId) }
            }
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String?,
            error: UnityAdsLoadError?,
            message: String?
        ) {
            loaded = false
            adAvailable = false
            updateReady(ready)

            // Asks for another load right away, before listeners hear of the failure.
            load(null)

            synchronized(listeners) {
                listeners.forEach { it.onPlacementFailed() }
            }
        }

        override fun onUnityAdsShowStart(placementId: String?) {
            placementId ?: return
            synchronized(listeners) {
                listeners.forEach { it.onPlacementShown() }
            }
        }

        /**
         * Clicks are ignored.
         */
        override fun onUnityAdsShowClick(placementId: String?) = Unit

        override fun onUnityAdsShowComplete(
            placementId: String?,
            state: UnityAdsShowCompletionState?
        ) {
            synchronized(listeners) {
                listeners.forEach {
                    // A null state maps to onPlacementShowFailed and COMPLETED maps to
                    // onPlacementCompleted; any other state notifies nothing.
                    when (state) {
                        null -> it.onPlacementShowFailed()
                        UnityAdsShowCompletionState.COMPLETED -> it.onPlacementCompleted()
                        UnityAdsShowCompletionState.SKIPPED -> it.onPlacementSkipped()
                        else -> Unit
                    }
                }
            }

            // The next ad is requested only after every listener has been notified.
            load(null)
        }

        override fun onUnityAdsShowFailure(
            placementId: String?,
            error: UnityAdsShowError?,
            message: String?
        ) {
            // A show failure requests a new load and then reports it to every listener.
            load(null)
            synchronized(listeners) {
                listeners.forEach { it.onPlacementShowFailed() }
            }
        }
    }

    /**
     * One instance serves both load and show calls, so registered listeners receive both kinds of
     * events.
     */
    private val listener = AdsListener()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Exact class comparison, so subclasses of AdUnitActivity do not match.
            if (activity.javaClass == AdUnitActivity::class.java) {
                adUnitActive = false
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass == AdUnitActivity::class.java) {
                adUnitActive = true
                // Pushes readiness again so its receivers see it come back once the ad screen is
                // gone.
                updateReady(ready)
            }
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit
    }

    fun addListener(listener: PlacementListener) = this.listener.addListener(listener)
    fun removeListener(listener: PlacementListener) {
        this.listener.removeListener(listener)
    }
    fun getLifecycleCallbacks() = this.lifecycleCallbacks

    override fun createIntent(activity: Activity?): Intent? {
        return null
    }

    override fun showAd(activity: Activity?) {
        // Returns silently when no ad is loaded or an ad activity is still alive.
        if (!ready) return

        // The token given at initialization is committed as the server id before the show call.
        val playmeta = com.unity3d.ads.metadata.PlayerMetaData(activity)
        playmeta.setServerId(serverId)
        playmeta.commit()

        UnityAds.show(activity, placementId, UnityAdsShowOptions(), listener)
    }

    override fun isAvailable(): Boolean {
        return adAvailable
    }

    fun initializeUnityAds(activity: Activity?, uuid: String?, gameId: String?) {
        this.gameId = gameId
        this.serverId = uuid
        // Registered once: adUnitActive follows the ad activity from now on.
        activity?.application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // Unregistering first keeps a repeated initialize from registering the same callbacks
        // twice.
        activity?.application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        val initListener = object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                visible = true
                initialized = true
                // As the SDK asks: the placement's ad is loaded once initialization completed.
                load(activity)
            }

            override fun onInitializationFailed(error: UnityAdsInitializationError?, message: String?) {
                // Only initialized is cleared; visible keeps its earlier value.
                Logger.log("cant initialize UnityAds cause ${error?.name}: $message")
                initialized = false
            }
        }

        // The false argument disables test mode; a null activity passes a null context.
        UnityAds.initialize(
            activity?.applicationContext,
            gameId,
            false,
            initListener
        )
    }
}
