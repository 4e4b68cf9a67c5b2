package adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ads.AdClient
import app.ads.ConnectivityMonitor
import offerwall.OfferAdapter
import provider.OfferProvider
import java.util.UUID

/**
 * The AdGem offerwall, opened as its web wall: AdClient builds the wall address with the device
 * and user parameters (config key baseUrl overrides the API address). Ready while online.
 */
class AdGemAdapter : OfferAdapter() {

    /**
     * Null until initialize runs; isAvailable and createIntent treat that as not ready.
     */
    private var client: AdClient? = null
    private var monitor: ConnectivityMonitor? = null
    private var baseUrl: String? = null
    /**
     * One id per adapter instance, read through the lambda, so every wall address built here
     * shares it while the salt in createIntent changes on each opening.
     */
    private val sessionId = UUID.randomUUID().toString()

    override val provider = OfferProvider.ADGEM

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        // A missing key and a null value both fall back to the default, the same rule
        // configurationChanged uses, so an unchanged config compares equal.
        baseUrl = configuration?.get("baseUrl") ?: DEFAULT_BASE_URL
        val client = AdClient(context, { sessionId }, baseUrl)
        // A null user id is sent as an empty player_id rather than left out.
        client.setExtraFields(mapOf("player_id" to (userId ?: "")))
        this.client = client
        monitor = ConnectivityMonitor.getInstance(context)
        initialized = true
        // Taken from connectivity at this moment; isAvailable() checks again on each call.
        available = isAvailable()
    }

    /**
     * Reports a change until initialize has built a client.
     */
    override fun configurationChanged(configuration: Map<String, String?>?): Boolean =
        client == null || baseUrl != (configuration?.get("baseUrl") ?: DEFAULT_BASE_URL)

    override fun isAvailable(): Boolean = client != null && monitor?.isConnected == true

    /** The wall page, opened in the browser; a fresh salt for each opening. */
    override fun createIntent(activity: Activity?): Intent? {
        val client = client ?: return null
        val url = client.buildWallUrl(UUID.randomUUID().toString())
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    private companion object {
        const val DEFAULT_BASE_URL = "https://api.adgem.com/v1/"
    }
}
