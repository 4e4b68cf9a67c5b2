package adapters

import android.app.Activity
import app.offers.NorraviaOffers
import offerwall.OfferAdapter
import provider.OfferProvider

/**
 * The embedded Norravia offerwall module (config keys appId and zoneId): initializing sets up
 * NorraviaOffers for the user, showing it opens the module's own screens.
 */
class MonlixAdapter : OfferAdapter() {

    private var appId: String? = null
    private var zoneId: String? = null

    override val provider = OfferProvider.NORRAVIA

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        appId = configuration?.get("appId")
        zoneId = configuration?.get("zoneId")
        // Without an app id the module cannot open, so the adapter stays uninitialized.
        val appId = appId
        // The local copy above lets this check smart-cast the property.
        if (appId != null) {
            val builder = NorraviaOffers.Builder().setAppId(appId)
            // The user id is set only when present.
            userId?.let { builder.setUserId(it) }
            builder.build(context)
        }
        // Only appId decides readiness; a null zoneId still counts as ready.
        initialized = appId != null
        available = initialized
    }

    override fun configurationChanged(configuration: Map<String, String?>?): Boolean =
        appId == null || !(appId == configuration?.get("appId") && zoneId == configuration?.get("zoneId"))

    override fun show(context: Activity): Boolean {
        // zoneId is passed through as-is, null included.
        NorraviaOffers.openOffers(context, zoneId)
        return true
    }
}
