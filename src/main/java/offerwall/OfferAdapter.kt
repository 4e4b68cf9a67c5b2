package offerwall

import android.app.Activity
import android.content.Intent
import provider.OfferProvider

/**
 * Base of every offerwall and ad provider adapter that OfferProviderManager drives. An adapter is
 * set going by requestOffers (which initializes its SDK), reports what happens through the
 * callbacks handed over there, loads its content with load and opens it with show or createIntent.
 */
abstract class OfferAdapter {

    /**
     * Provider events. onReady: the initialization ended (state = success); onReadyStateChanged:
     * the content (offerwall or ad) became ready or not; onOpened: the content is showing.
     */
    interface OfferCallback {
        fun onReady(provider: OfferAdapter, state: Boolean) = Unit

        fun onReadyStateChanged(provider: OfferAdapter, state: Boolean)

        fun onOpened(provider: OfferAdapter, state: Boolean) = Unit

        /** An intent that opens the content has arrived. */
        fun onIntentReady(provider: OfferAdapter) = onReadyStateChanged(provider, true)

        /** Something about the adapter changed; its current readiness is reported. */
        fun onAdapterChanged(provider: OfferAdapter) =
            onReadyStateChanged(provider, provider.isContentReady)
    }

    /** Extra parameters of an offer request; no adapter reads any yet. */
    class RequestParams

    abstract val provider: OfferProvider
    open val rewardable: Boolean = false
    open val ready: Boolean = false
    open val canShow: Boolean = true
    open val isShowing: Boolean get() = false

    /** Display name, from OfferwallConfig.offerwallNames. */
    var name: String = ""

    /** Set once the manager has requested this adapter with a configuration. */
    var active = false
    var loading = false
    var expired = false
    var ineligible = false
    private var disabled = false
    private var completed = false
    private var initAnswered = false
    /**
     * Empty until requestOffers hands over the list, so earlier events reach nobody.
     */
    private var callbacks: List<OfferCallback?> = emptyList()

    /** Relays each event to every callback handed over with requestOffers. */
    val callback: OfferCallback = object : OfferCallback {
        private fun each(action: (OfferCallback) -> Unit) {
            // Read once, so a requestOffers that swaps the list mid-relay does not mix two lists.
            val list = callbacks
            // The snapshot is taken under the list's own monitor and then iterated unlocked, so a
            // callback may change the list; null entries are skipped.
            synchronized(list) { list.toList() }.forEach { it?.let(action) }
        }

        override fun onReady(provider: OfferAdapter, state: Boolean) =
            each { it.onReady(provider, state) }

        override fun onReadyStateChanged(provider: OfferAdapter, state: Boolean) =
            each { it.onReadyStateChanged(provider, state) }

        override fun onOpened(provider: OfferAdapter, state: Boolean) =
            each { it.onOpened(provider, state) }
    }

    /** Setting it ends an initialization: the callbacks hear onReady with the value. */
    var initialized = false
        set(value) {
            field = value
            // Set for false too, so isStarted can tell a failed initialization from one that has
            // not answered yet.
            initAnswered = true
            // Fires on every assignment, even when the value is unchanged.
            callback.onReady(this, value)
        }

    /** Setting it tells the callbacks whether the content is ready. */
    var available = false
        set(value) {
            field = value
            // Every assignment notifies, even an unchanged value.
            callback.onReadyStateChanged(this, value)
        }

    val isSupported: Boolean get() = initialized

    /** True when an initialization ran to its end without making the provider supported. */
    val isStarted: Boolean get() = initAnswered && !initialized
    val isDisabled: Boolean get() = disabled
    /**
     * Needs both a request from the manager and a successful initialization.
     */
    val isLoaded: Boolean get() = active && initialized
    /**
     * Goes through isAvailable so a subclass override counts; onAdapterChanged reports this value.
     */
    val isContentReady: Boolean get() = isAvailable()

    abstract fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?)

    /** True when the configuration differs from the one the adapter was initialized with. */
    open fun configurationChanged(configuration: Map<String, String?>?): Boolean = true

    open fun isAvailable(): Boolean = available

    open fun hasOfferwall(): Boolean = true

    open fun hasVideo(): Boolean = false

    open fun isVideoReady(): Boolean = false

    /** An intent that opens the content, or null when show opens it. */
    open fun createIntent(activity: Activity?): Intent? = null

    open fun show(context: Activity): Boolean = false

    open fun showAd(activity: Activity?) = Unit

    /**
     * A null activity loads nothing.
     */
    open fun load(activity: Activity?) {
        activity?.let { loadOfferwall(it) }
    }

    open fun loadOfferwall(activity: Activity) = Unit

    open fun loadVideo(activity: Activity) = Unit

    /** Loads the video content of adapters that have one. */
    fun prepare(activity: Activity) {
        // Adapters without video, or with a video already ready, load nothing here.
        if (hasVideo() && !isVideoReady()) loadVideo(activity)
    }

    fun requestOffers(
        context: Activity,
        userId: String,
        configuration: Map<String, String>?,
        callbacks: List<OfferCallback?>,
        requestParams: RequestParams?
    ) {
        // The callbacks are in place before initialize, so events it fires at once still reach
        // them.
        this.callbacks = callbacks
        active = true
        // Only the answer is reset; initialized keeps its earlier value until this initialization
        // sets it.
        initAnswered = false
        initialize(context, userId, configuration)
    }

    /** Providers the configuration does not switch on stay disabled. */
    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    fun canShow(): Boolean = canShow

    fun isCompleted(): Boolean = completed

    /**
     * Any one of the three flags hides the adapter.
     */
    fun isHidden(): Boolean = ineligible || expired || completed

    fun isBusy(): Boolean = loading || isShowing

    fun isReadyToShow(): Boolean = ready

    /**
     * Kotlin's lowercase() uses the root locale, so the key does not change with the device
     * language.
     */
    fun analyticsKey(): String = provider.name.lowercase()

    fun updateReady(ready: Boolean) = callback.onReadyStateChanged(this, ready)

    fun notifyInitialized(success: Boolean) {
        initialized = success
    }

    fun notifyOfferwallAvailable(available: Boolean) {
        this.available = available
    }

    fun notifyOfferwallLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Reports video readiness to the callbacks without touching available.
     */
    fun notifyVideoAvailable(available: Boolean) = updateReady(available)

    fun notifyCompleted(completed: Boolean) {
        this.completed = completed
    }

    open fun onCreate(activity: Activity?) = Unit

    open fun onDestroy(activity: Activity?) = Unit

    open fun onStart(activity: Activity) = Unit

    open fun onStop(activity: Activity) = Unit

    open fun onResume(activity: Activity) = Unit

    open fun onPause(activity: Activity) = Unit

    open fun release() = Unit
}
