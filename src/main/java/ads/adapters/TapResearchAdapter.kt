/*
 * Wraps a TapResearch survey placement as an offerwall adapter. initialize configures the SDK and
 * reports success at once, then requests the placement. The SDK answers through onPlacementReady,
 * which either stores the placement or only ends loading. surveyPlacement is the shared state: it
 * is written only in that callback and read by isAvailable and show. surveyCompleted latches to
 * true and is never reset here.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import com.tapr.sdk.PlacementListener
import com.tapr.sdk.TRPlacement
import com.tapr.sdk.TapResearch
import offerwall.OfferAdapter
import provider.OfferProvider

class TapResearchAdapter : OfferAdapter(), PlacementListener {

    override val provider = OfferProvider.TAPRESEARCH

    /**
     * Set to true only on placement code 4.
     */
    var surveyCompleted = false
        private set

    private var userId: String? = null
    private var apiKey: String? = null
    private var placementId: String? = null
    private var surveyPlacement: TRPlacement? = null

    override fun hasOfferwall() = true

    /**
     * Stays false until onPlacementReady has stored a placement.
     */
    override fun isAvailable() = surveyPlacement?.isSurveyWallAvailable == true

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        this.apiKey = configuration!!["apiKey"]
        this.placementId = configuration["placementId"]
        this.userId = userId
        TapResearch.configure(apiKey, context)
        if (userId != null) tapResearch.setUniqueUserIdentifier(userId)
        // Initialization is reported as successful before any placement reply arrives.
        notifyInitialized(true)
        // No new request while a stored wall is available. A null placementId sends no request and
        // gives no loading notification.
        if (surveyPlacement?.isSurveyWallAvailable != true) {
            placementId?.let {
                tapResearch.initPlacement(it, this)
                notifyOfferwallLoading(true)
            }
        }
    }

    override fun show(context: Activity): Boolean {
        // Opens the wall and returns true only when a placement is stored and its wall is
        // available; otherwise it returns false without showing anything.
        return surveyPlacement?.takeIf { it.isSurveyWallAvailable }?.apply {
            showSurveyWall(null)
        } != null
    }

    override fun createIntent(activity: Activity?): Intent? {
        return null
    }

    override fun hasVideo(): Boolean {
        return false
    }

    override fun isVideoReady(): Boolean {
        return false
    }

    override
    fun loadOfferwall(activity: Activity) {
        // Keeps the base behaviour, then uses the same request guard as initialize.
        super.loadOfferwall(activity)
        if (surveyPlacement?.isSurveyWallAvailable != true) {
            placementId?.let {
                tapResearch.initPlacement(it, this)
                notifyOfferwallLoading(true)
            }
        }
    }

    /**
     * Looked up on every use; initialize calls TapResearch.configure before the first use.
     */
    private val tapResearch: TapResearch get() = TapResearch.getInstance()

    override fun configurationChanged(configuration: Map<String, String?>?): Boolean {
        // True when no apiKey is stored yet or when apiKey or placementId differs.
        return apiKey == null || !(apiKey == configuration!!["apiKey"] && placementId == configuration["placementId"])
    }

    override fun onPlacementReady(placement: TRPlacement?) {
        // A null placement is ignored and sends no notifications.
        placement?: return
        when (placement.placementCode) {
            // This branch leaves surveyPlacement unchanged, yet reports the wall as unavailable.
            4 -> {
                surveyCompleted = true
                notifyOfferwallLoading(false)
                notifyCompleted(true)
                notifyOfferwallAvailable(false)
            }
            -1 -> {
                // placement code -1 stores no placement; only the request has ended
                notifyOfferwallLoading(false)
            }
            else -> {
                // Every other code stores the placement; availability is then read back through
                // isAvailable from that placement.
                surveyPlacement = placement
                notifyOfferwallLoading(false)
                notifyOfferwallAvailable(isAvailable())
            }
        }
    }
}
