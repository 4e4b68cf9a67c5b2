/*
 * Adapts Tapjoy to the OfferAdapter contract for both offerwall and video. Initialization runs as
 * a chain: connect, then set the user id, then notify success, and a failure at either step
 * reports failure. Two placements, named "offerwall" and "check_videos", are requested separately
 * with this adapter as their listener. The placement callbacks tell them apart by object identity.
 * Activity start and stop are passed on to Tapjoy, and the privacy flags come from
 * OfferwallConfig.gdprProvider.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPrivacyPolicy
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.TJStatus
import com.tapjoy.Tapjoy
import offerwall.OfferwallConfig
import logging.Logger
import offerwall.OfferAdapter
import provider.OfferProvider

class TapjoyAdapter : OfferAdapter(), TJPlacementListener, TJSetUserIDListener {

    /**
     * The last key and user seen, compared on the next initialization and in configurationChanged.
     */
    private var sdkKey: String? = null
    private var userId: String? = null

    override val provider = OfferProvider.TAPJOY

    /**
     * Replaced on every loadOfferwall. Callbacks for an older placement object match neither field
     * and only reach onAdapterChanged.
     */
    private var offerwallPlacement: TJPlacement? = null
    private var videoPlacement: TJPlacement? = null

    override fun hasOfferwall() = true

    override fun isAvailable() = offerwallPlacement?.isContentReady == true

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        initializeTapjoy(context, userId, configuration!!["sdkKey"])
    }

    private fun initializeTapjoy(activity: Activity, userId: String?, sdkKey: String?) {
        // a changed key or user requires a new connect
        val needSetUserId = this.sdkKey != sdkKey || this.userId != userId
        // Assigned only after the comparison above, which must see the previous values.
        this.sdkKey = sdkKey
        this.userId = userId
        Logger.log("start Tapjoy connect")
        // On the first call, the stored null key differs from any non-null key, so connect runs.
        // Later calls with the same key and user skip straight to success while Tapjoy is
        // connected.
        if (Tapjoy.isConnected() && !needSetUserId) notifyInitialized(true)
        else {
            // Success arrives later through connectListener and then onSetUserIDSuccess.
            Tapjoy.connect(activity, sdkKey, null, connectListener)
            // Privacy flags are set right after the connect call, without waiting for its result.
            configurePrivacy()
        }
    }

    private val connectListener = object : TJConnectListener {
        override fun onConnectSuccess() {
            Logger.log("Tapjoy connect success")
            // Uses the userId stored by initializeTapjoy, and the adapter itself receives the
            // result.
            Tapjoy.setUserID(userId, this@TapjoyAdapter)
        }

        override fun onConnectFailure() {
            Logger.log("Tapjoy connect failure")
            notifyInitialized(false)
        }
    }

    private fun configurePrivacy() {
        TJPrivacyPolicy.getInstance().apply {
            // Both the GDPR subject flag and the consent flag come from the same provider value:
            // true maps to TRUE and false to FALSE.
            setSubjectToGDPR(OfferwallConfig.gdprProvider().takeIf { it }?.let {
                TJStatus.TRUE
            } ?: TJStatus.FALSE)
            setUserConsent(OfferwallConfig.gdprProvider().takeIf { it }?.let {
                TJStatus.TRUE
            } ?: TJStatus.FALSE)
        }
    }

    override fun onStart(activity: Activity) {
        Tapjoy.onActivityStart(activity)
    }

    override fun release() {

    }

    override fun createIntent(activity: Activity?): Intent? {
        return null
    }

    override
    fun hasVideo(): Boolean {
        return true
    }

    override fun isVideoReady(): Boolean {
        return videoPlacement?.isContentReady == true
    }

    override fun loadOfferwall(activity: Activity) {
        // A new placement object replaces the previous one on each call, and the loading
        // notification fires immediately.
        offerwallPlacement = Tapjoy.getPlacement("offerwall", this)
        offerwallPlacement!!.requestContent()
        notifyOfferwallLoading(true)
    }

    override fun show(context: Activity): Boolean {
        // Returns true whenever a placement exists, even if its content is not ready; isAvailable
        // is the readiness check.
        return if (offerwallPlacement != null) {
            offerwallPlacement!!.showContent()
            true
        } else false
    }

    override fun onStop(activity: Activity) {
        Tapjoy.onActivityStop(activity)
    }

    override fun onResume(activity: Activity) {
        // nothing
    }

    override fun loadVideo(activity: Activity) {
        // Unlike the offerwall, no loading notification is sent for video.
        videoPlacement = Tapjoy.getPlacement("check_videos", this)
        videoPlacement!!.requestContent()
    }

    override fun onPause(activity: Activity) {
        // nothing
    }

    override fun onRequestSuccess(placement: TJPlacement) {

    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        // Identity comparison routes the failure to the video or offerwall state.
        if (placement === videoPlacement) {
            notifyVideoAvailable(placement.isContentAvailable)
        } else if (placement === offerwallPlacement){
            notifyOfferwallLoading(false)
            notifyOfferwallAvailable(placement.isContentAvailable)
        }
    }

    override fun onContentReady(placement: TJPlacement) {
        if (placement === videoPlacement) {
            Logger.log("Tapjoy video content ready")
            notifyVideoAvailable(placement.isContentAvailable)
        } else if (placement === offerwallPlacement) {
            Logger.log("Tapjoy offerwall content ready")
            notifyOfferwallLoading(false)
            notifyOfferwallAvailable(placement.isContentAvailable)
        }
        // Called for every ready placement, including one that matches neither field.
        callback.onAdapterChanged(this)
    }

    override fun onContentShow(placement: TJPlacement) {

    }

    override fun onContentDismiss(placement: TJPlacement) {

    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {

    }

    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {

    }

    override fun onClick(placement: TJPlacement) {

    }

    override fun onSetUserIDSuccess() {
        Logger.log("Tapjoy set user id success")
        notifyInitialized(true)
    }

    override fun onSetUserIDFailure(error: String) {
        Logger.log("Tapjoy set user id failure")
        // Reuses the connect failure path, so a user-id failure also reports initialization as
        // failed.
        connectListener.onConnectFailure()
    }

    /**
     * Only sdkKey is compared here; a changed user alone returns false, even though
     * initializeTapjoy would connect again for it.
     */
    override fun configurationChanged(configuration: Map<String, String?>?) =
        sdkKey == null || sdkKey != configuration!!["sdkKey"]

}
