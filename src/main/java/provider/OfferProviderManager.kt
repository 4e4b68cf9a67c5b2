/*
 * Holds one adapter per offer source and drives them as a group. Lifecycle calls reach every
 * adapter. requestOffers enables the sources named in a config and starts their requests.
 * Listeners added with addCallback hear about readiness and opening. Config keys are matched to
 * adapters by enum constant name, and unknown keys are skipped. showOfferWall acts only on the
 * adapter chosen with setSelectedProvider, and getAvailableProviders keeps sources that are
 * enabled, loaded and not completed. Every loop over the listener list in this class locks on the
 * list, and the companion keeps one shared instance.
 */
package provider

import android.app.Activity
import ads.adapters.AdGateAdapter
import adapters.AdGemAdapter
import adapters.AdJoeAdapter
import ads.adapters.AyetAdapter
import ads.adapters.FyberAdapter
import adapters.MiniGamesAdapter
import adapters.MonlixAdapter
import ads.adapters.PollfishAdapter
import ads.adapters.TapResearchAdapter
import ads.adapters.TapjoyAdapter
import ads.adapters.UnityAdsAdapter
import com.tapjoy.TJPlacementManager
import com.tapjoy.TapjoyConnectCore
import offerwall.OfferAdapter
import offerwall.OfferAdapter.OfferCallback
import offerwall.OfferwallConfig

class OfferProviderManager() {
    /**
     * Filled in init. PLANB has no adapter, so findProvider and getProvider return null for it.
     * NORRAVIA maps to MonlixAdapter.
     */
    private val providers: MutableMap<OfferProvider, OfferAdapter>
    /**
     * Entries may be null, and every loop here skips null ones. Loops in this class synchronize on
     * this list.
     */
    private val callbacks = ArrayList<OfferCallback?>()
    private var selectedProvider: OfferAdapter? = null
    /**
     * Set by setDisabled, and by setSelectedProvider, which sets it true when the name is null.
     * Read through isDisabled.
     */
    private var disabled = false
    /**
     * The user id from the previous requestOffers call. A different id forces every known provider
     * named in the config to request again, disabled or not.
     */
    private var lastUserId = ""
    private var loggingEnabled = false
    private var uiAttached = false

    init {
        providers = mutableMapOf<OfferProvider, OfferAdapter>()

        providers[OfferProvider.TAPJOY] = TapjoyAdapter()
        providers[OfferProvider.FYBER] = FyberAdapter()
        providers[OfferProvider.MINI_GAMES] = MiniGamesAdapter()
        providers[OfferProvider.ADJOE] = AdJoeAdapter()
        providers[OfferProvider.ADGEM] = AdGemAdapter()
        providers[OfferProvider.ADGATE] = AdGateAdapter()
        providers[OfferProvider.AYET] = AyetAdapter()
        providers[OfferProvider.TAPRESEARCH] = TapResearchAdapter()
        providers[OfferProvider.UNITYADS] = UnityAdsAdapter()
        providers[OfferProvider.NORRAVIA] = MonlixAdapter()
        providers[OfferProvider.POLLFISH] = PollfishAdapter()

        // Every adapter starts inactive.
        for (adapter in providers.values) {
            adapter.active = false
        }
    }

    fun setLoggingEnabled(loggingEnabled: Boolean) {
        this.loggingEnabled = loggingEnabled
    }

    /**
     * For each known provider named in config, calls every listener's onReady with that provider
     * and its isSupported value.
     */
    private fun pushConfig(config: Map<String, Map<String, String>>) {
        for (providerName in config.keys) {
            val provider = findProvider(providerName)
            if (provider != null) {
                synchronized(callbacks) {
                    for (callback in callbacks) {
                        callback?.onReady(provider, provider.isSupported)
                    }
                }
            }
        }
    }

    /**
     * True when every known named provider is either disabled or has isStarted differing from
     * isSupported. For example, started true and supported false counts as ready, but true and
     * true does not. Unknown names are ignored, so a config with no known names gives true.
     */
    private fun isReady(config: Map<String, Map<String, String>>): Boolean {
        var ready = true

        for (providerName in config.keys) {
            val provider = findProvider(providerName)

            if (provider == null) {
                continue
            }

            ready = ready && (provider.isDisabled ||
                    provider.isStarted != provider.isSupported)
        }

        return ready
    }

    /**
     * The lookup is case-sensitive. "TAPJOY" yields the Tapjoy adapter, while "tapjoy" has no
     * constant, so valueOf throws and null is returned.
     */
    private fun findProvider(name: String?): OfferAdapter? {
        try {
            return providers[OfferProvider.valueOf(name!!)]
        } catch (ex: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Does nothing unless a provider is selected, enabled and loaded. If that provider is already
     * showing, listeners get onOpened(provider, true) in place of a second show.
     */
    fun showOfferWall(context: Activity) {
        val provider = selectedProvider

        if (provider == null) {
            return
        }

        if (provider.isDisabled) return
        if (!provider.isLoaded) return
        // Check if provider is already showing
        if (!provider.isShowing) {
            provider.show(context)
        } else {
            synchronized(callbacks) {
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onOpened(selectedProvider!!, true)
                    }
                }
            }
        }
    }

    fun addCallback(callback: OfferAdapter.OfferCallback) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    /**
     * Failures are swallowed per adapter, so one throwing adapter does not stop the rest. The
     * other lifecycle methods below follow the same pattern.
     */
    fun onCreate(activity: Activity?) {
        for (adapter in providers.values) {
            try {
                adapter.onCreate(activity)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Providers with no entry in offerwallNames get an empty name.
     */
    fun applyNames() {
        // Keys come from the providers map, so PLANB gets no name here.
        for (entry in providers.entries) {
            val adapter = entry.value
            adapter.name = OfferwallConfig.offerwallNames[entry.key] ?: ""
        }
    }

    /**
     * A null config does nothing. Otherwise every provider is first marked disabled, then each
     * known provider named in config is marked again.
     */
    fun requestOffers(
        context: Activity, config: Map<String, Map<String, String>>?,
        requestParams: OfferAdapter.RequestParams?, userId: String, userRefCode: String
    ) {
        if (config == null) {
            return
        }

        for (adapter in providers.values) {
            adapter.setDisabled(true)
        }

        for (providerName in config.keys) {
            // An unknown name is skipped, and that provider stays disabled from the loop above.
            val provider = findProvider(providerName) ?: continue

            val providerConfig = config[providerName]
            var providerDisabled = true

            // A provider with a non-empty config stays disabled only if it is TapResearch with
            // its survey completed; an empty or missing config keeps it disabled.
            if (providerConfig != null && providerConfig.isNotEmpty()) {
                providerDisabled =
                    provider is TapResearchAdapter && provider.surveyCompleted
            }

            provider.setDisabled(providerDisabled)
            // AyetAdapter is identified by the referral code instead of the user id.
            val id =
                if (provider is AyetAdapter) userRefCode else userId

            // Requests when the provider is enabled and either unsupported or reports a changed
            // config. A user id that differs from the last call also forces a request, and this
            // holds even for a provider that is disabled.
            if ((!provider.isDisabled &&
                        (!provider.isSupported || provider.configurationChanged(providerConfig))) ||
                lastUserId != userId
            ) {
                // With logging on, the provider gets one wrapping callback instead of the listener
                // list. Its onReady publishes to listeners through pushConfig only once isReady
                // holds for the whole config. Its other events are forwarded to every listener.
                if (loggingEnabled) {
                    provider.requestOffers(context, id, providerConfig, listOf(object : OfferCallback {
                        override fun onReady(
                            provider: OfferAdapter,
                            state: Boolean
                        ) {
                            if (isReady(config)) {
                                pushConfig(config)
                            }
                        }

                        override fun onReadyStateChanged(
                            provider: OfferAdapter,
                            state: Boolean
                        ) {
                            synchronized(callbacks) {
                                for (callback in callbacks) {
                                    if (callback != null) {
                                        callback.onReadyStateChanged(provider, state)
                                    }
                                }
                            }
                        }

                        override fun onOpened(
                            provider: OfferAdapter,
                            state: Boolean
                        ) {
                            synchronized(callbacks) {
                                for (callback in callbacks) {
                                    if (callback != null) {
                                        callback.onOpened(provider, state)
                                    }
                                }
                            }
                        }
                    }), requestParams)
                } else {
                    provider.requestOffers(
                        context,
                        id,
                        providerConfig,
                        callbacks,
                        requestParams
                    ) // Requests offers from specific provider
                }
            }
        }

        // Updated only after the loop, so each provider in this call is compared against the
        // previous call's id.
        lastUserId = userId
    }

    fun onStart(activity: Activity) {
        for (adapter in providers.values) {
            try {
                adapter.onStart(activity)
            } catch (e: Throwable) {
            }
        }
    }

    fun onResume(activity: Activity) {
        for (adapter in providers.values) {
            try {
                adapter.onResume(activity)
            } catch (e: Throwable) {
            }
        }
    }

    fun onDestroy(activity: Activity?) {
        for (adapter in providers.values) {
            try {
                adapter.onDestroy(activity)
            } catch (e: Throwable) {
            }
        }
    }

    fun onPause(activity: Activity) {
        for (adapter in providers.values) {
            try {
                adapter.onPause(activity)
            } catch (e: Throwable) {
            }
        }
    }

    fun onStop(activity: Activity) {
        for (adapter in providers.values) {
            try {
                adapter.onStop(activity)
            } catch (e: Throwable) {
            }
        }
    }

    fun removeCallback(callback: OfferCallback) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    /**
     * A null name clears the selection and marks the manager disabled. An unknown name leaves the
     * manager enabled but with no selection, so showOfferWall then does nothing.
     */
    fun setSelectedProvider(selectedProviderName: String?) {
        disabled = selectedProviderName == null

        selectedProvider =
            if (selectedProviderName != null) this.findProvider(selectedProviderName) else null
    }

    /**
     * Keeps adapters that are enabled and loaded. It drops AdJoe once isCompleted() is true and
     * TapResearch once its survey is completed.
     */
    fun getAvailableProviders(): ArrayList<OfferAdapter> {
        val list = ArrayList<OfferAdapter>()

        for (adapter in this.providers.values) {
            val completed = ((adapter is AdJoeAdapter) && adapter.isCompleted())
                    || ((adapter is TapResearchAdapter) &&
                    adapter.surveyCompleted)
            if (!adapter.isDisabled && !completed && adapter.isLoaded) {
                list.add(adapter)
            }
        }

        return list
    }

    /** Whether a screen that lists the providers is showing. */
    fun setUiAttached(attached: Boolean) {
        uiAttached = attached
    }

    /**
     * While a screen lists the providers, tells every listener the current readiness of each
     * available provider again.
     */
    fun refresh() {
        if (!uiAttached) return
        for (adapter in getAvailableProviders()) {
            // Copies the listeners under the lock, then calls them outside it. A listener that
            // adds or removes callbacks therefore does not disturb this iteration.
            synchronized(callbacks) { callbacks.toList() }.forEach {
                it?.onReadyStateChanged(adapter, adapter.isContentReady)
            }
        }
    }

    fun setDisabled(disallowed: Boolean) {
        this.disabled = disallowed
    }

    val isDisabled: Boolean
        get() = disabled

    /**
     * Dismisses Tapjoy content only while Tapjoy reports a full-screen view open.
     */
    fun closeTapjoyContent() {
        if (TapjoyConnectCore.isFullScreenViewOpen()) {
            TJPlacementManager.dismissContentShowing(true)
        }
    }

    /**
     * Unsupported adapters are skipped whatever their other state. For each enabled adapter that
     * canShow, loads content if it is not ready; otherwise tells every listener
     * onReadyStateChanged(adapter, true).
     */
    fun checkReadyAndNotify(context: Activity) {
        for (adapter in providers.values) {
            if (!adapter.isSupported) continue
            if (!adapter.isDisabled && adapter.canShow()) {
                if (!adapter.isContentReady) {
                    adapter.load(context)
                } else {
                    synchronized(callbacks) {
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onReadyStateChanged(adapter, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for PLANB, which has no adapter.
     */
    fun getProvider(providerType: OfferProvider): OfferAdapter? {
        try {
            return providers[providerType]
        } catch (ex: IllegalArgumentException) {
            return null
        }
    }

    companion object {
        private val TAG: String = OfferProviderManager::class.java.name
        /** The shared instance if one exists; getInstance() creates it. */
        @get:JvmName("currentInstance")
        var instance: OfferProviderManager? = null
            private set
        private var debugEnabled = false

        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }


        fun getDebugEnabled(): Boolean {
            return debugEnabled
        }

        /**
         * Creates the shared instance on the first call and returns it afterwards. The result is
         * never null, even though the type is nullable.
         */
        fun getInstance(): OfferProviderManager? {
            if (instance == null) {
                instance = OfferProviderManager()
            }
            return instance
        }
    }
}
