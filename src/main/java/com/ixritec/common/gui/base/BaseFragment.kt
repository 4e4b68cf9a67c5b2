package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ads.AdState
import ads.OfferStateListener
import ads.RewardedAdManager
import app.api.Network
import app.config.AppConfigStore
import app.profile.ProfileManager
import com.ixritec.common.gui.activities.PromoActivity
import app.profile.UpdateResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import provider.OfferProviderManager

/**
 * Base of the app's screens: the plugins that follow the screen (plugins()), profile updates
 * (onProfileDataChanged), the rewarded video of the placements in unityStates
 * (handleUnityStateChanges, isVideoEnabled, requestVideoAd) and coroutine helpers bound to the
 * screen's lifecycle.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int, val title: String?) :
    Fragment(layoutId), OfferStateListener {

    private val plugins = mutableListOf<Continuation>()

    /** Placements whose rewarded-ad states this screen follows; none means no video ad. */
    protected val unityStates = mutableListOf<String>()

    private var adManager: RewardedAdManager? = null

    fun plugins(): MutableList<Continuation> = plugins

    private val menuItems = mutableListOf<Int>()

    /** Ids of the menu items this screen shows. */
    fun visibleMenuItems(): MutableList<Int> = menuItems

    /** Shows title as the screen's title, in the activity's bar. */
    fun setScreenTitle(title: String) {
        activity?.title = title
    }

    /** True while the rewarded video can be shown now. */
    val isVideoEnabled: Boolean
        get() = adManager?.canShowAd() == true

    fun offerProviderManager(): OfferProviderManager = OfferProviderManager.getInstance()!!

    /**
     * Called once the screen's views are bound: follows profile updates, attaches the video ad
     * when placements are followed, then hands the view to every plugin.
     */
    open fun onActivityViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // A cleared result (null) is skipped.
        ProfileManager.getUpdateResult().observe(viewLifecycleOwner) { result -> result?.let { onProfileDataChanged(it) } }
        if (unityStates.isNotEmpty() && adManager == null && activity is BaseActivity) {
            adManager = RewardedAdManager(activity, offerProviderManager()).also {
                plugins.add(it)
                it.registerController()
                it.addListener(this)
            }
        }
        plugins.forEach { it.onViewCreated(activity, view, savedInstanceState) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        plugins.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onDestroyView() {
        plugins.forEach { it.onDestroyView() }
        // The video ad is attached with the view (onActivityViewCreated), so it goes with it.
        adManager?.let {
            it.removeListener(this)
            it.unregisterController()
            plugins.remove(it)
        }
        adManager = null
        super.onDestroyView()
    }

    override fun onDetach() {
        plugins.forEach { it.onDetach() }
        super.onDetach()
    }

    /** Each refreshed profile (ProfileManager.updateProfile) while the view exists. */
    open fun onProfileDataChanged(data: UpdateResult) = Unit

    /** The rewarded-ad states recorded since the last call, oldest first. */
    open fun handleUnityStateChanges(changedStates: List<AdState>) = Unit

    override fun onStatesChanged(adStates: List<AdState>) = handleUnityStateChanges(adStates)

    fun requestVideoAd() {
        adManager?.startAd()
    }

    /** The promo (action) button: the server's promo offer when promos are on, else the selected offerwall. */
    open fun onPromoClickInternal() {
        if (!AppConfigStore.isPromoEnabled) return offerProviderManager().showOfferWall(requireActivity())
        loadData({ Network.getPromoOffer() }) { offer ->
            if (offer != null) startActivity(PromoActivity.createIntent(context, offer))
            else offerProviderManager().showOfferWall(requireActivity())
        }
    }

    /** Arguments for a navigation to destinationId; callers add their own values. */
    fun createBundle(destinationId: Int): Bundle = bundleOf("destinationId" to destinationId)

    private val scope: CoroutineScope
        get() = (if (view != null) viewLifecycleOwner else this).lifecycleScope

    /**
     * Runs block on the main thread while the screen (its view, when there is one) lives: at once
     * when called there, so that a view that goes before its lifecycle starts leaves no block behind.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Main.immediate) { block() }

    /** Runs block off the main thread while the screen lives. */
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.IO) { block() }

    /** Runs fetch off the main thread, then onResult on it, while the screen lives. */
    fun <T> loadData(fetch: suspend () -> T, onResult: (T) -> Unit): Job =
        scope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) { fetch() }
            onResult(result)
        }
}
