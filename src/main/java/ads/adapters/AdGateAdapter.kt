/*
 * Wraps the AdGateMedia SDK as an offer adapter. initialize stores the app id and user token and
 * creates the SDK instance once. load asks the SDK, on the UI thread, to load the offer wall, and
 * the SDK's completion and error callbacks set the loading and available flags. Closing a shown
 * wall clears the completion flag and starts a fresh load. initialize must run before load or
 * show, because both dereference media with !!.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import com.adgatemedia.sdk.classes.AdGateMedia
import offerwall.OfferAdapter
import provider.OfferProvider
import java.util.HashMap

class AdGateAdapter : OfferAdapter() {
    private var media: AdGateMedia? = null
    private var userId: String? = null
    private var appId: String? = null
    /**
     * Set by the SDK completion callback and cleared on error or close; isAvailable reads it.
     */
    private var offerCompleted = false

    override val provider = OfferProvider.ADGATE
    override val rewardable = false
    override val ready = false
    override val canShow = true

    private fun loadOfferWall(activity: Activity) {
        loading = true
        // The first lambda is the completion callback and the trailing one the error callback.
        // appId!! throws if initialize received no appId, and the empty map passes no extra
        // parameters.
        media!!.loadOfferWall(activity, appId!!, userId, HashMap<String, String>(), {
            onOfferCompleted()
        }) { error ->
            onOfferWallError(error)
        }
    }

    private fun onOfferWallClosed(activity: Activity) {
        offerCompleted = false
        available = false
        load(activity)
    }

    private fun onOfferCompleted() {
        offerCompleted = true
        loading = false
        available = true
    }

    private fun onOfferWallError(error: String?) {
        offerCompleted = false
        loading = false
        available = false
    }

    override fun initialize(context: Activity, token: String?, params: Map<String, String?>?) {
        initializeSdk(context, token, params!!["appId"])
    }

    override fun configurationChanged(params: Map<String, String?>?): Boolean {
        // True when no app id is stored yet or params hold a different one, for example stored "a"
        // against "b"; params!! throws on a null map.
        return appId == null || appId != params!!["appId"]
    }

    override fun createIntent(activity: Activity?): Intent? {
        return null
    }

    override fun load(activity: Activity?) {
        // A null activity loads nothing and leaves loading untouched.
        activity?.runOnUiThread {
            loadOfferWall(activity)
        }
    }

    override fun show(context: Activity): Boolean {
        media!!.showOfferWall(context, { onOfferWallClosed(context) })
        return true
    }

    override fun isAvailable(): Boolean {
        return media != null && offerCompleted
    }

    fun initializeSdk(context: Activity, token: String?, appId: String?) {
        this.appId = appId
        this.userId = token

        // The SDK is set up only once per adapter, so later calls update just appId and userId.
        if (media == null) {
            AdGateMedia.initializeSdk(context)
            val instance = AdGateMedia.getInstance()
            instance.setDebugMode(false)
            media = instance
        }
        // initialized follows whether an app id was given, even when media already exists.
        initialized = appId != null
    }
}
