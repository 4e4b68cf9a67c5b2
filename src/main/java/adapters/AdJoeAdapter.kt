package adapters

import android.app.Activity
import android.content.Intent
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeInitialisationListener
import offerwall.OfferAdapter
import provider.OfferProvider

/**
 * The adjoe playtime offerwall (config key sdkHash): the SDK is initialized for the user and its
 * offerwall is opened through the intent the SDK hands out.
 */
class AdJoeAdapter : OfferAdapter() {

    private var sdkHash: String? = null

    override val provider = OfferProvider.ADJOE

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        sdkHash = configuration?.get("sdkHash")
        Adjoe.init(context, sdkHash, Adjoe.Options().setUserId(userId), object : AdjoeInitialisationListener {
            override fun onInitialisationFinished() {
                // The flags are set only from the SDK's success callback, so they stay as they
                // were until it reports back.
                initialized = true
                available = true
            }

            override fun onInitialisationError(exception: Exception?) {
                // An error clears only initialized; available keeps its previous value.
                initialized = false
            }
        })
    }

    /**
     * A stored null hash always counts as a change, including when the new config has no hash
     * either.
     */
    override fun configurationChanged(configuration: Map<String, String?>?): Boolean =
        sdkHash == null || sdkHash != configuration?.get("sdkHash")

    /**
     * Reads the SDK's own state rather than the available flag.
     */
    override fun isAvailable(): Boolean = Adjoe.isInitialized()

    /** Null when the SDK cannot hand out its offerwall (not initialized or failing). */
    override fun createIntent(activity: Activity?): Intent? {
        // The SDK needs an activity; without one there is no intent.
        activity ?: return null
        return try {
            Adjoe.getOfferwallIntent(activity)
        } catch (e: Exception) {
            null
        }
    }
}
