/*
 * Connects the Fyber SDK as an offer adapter whose offer wall arrives as an Intent.
 * initializeFyber starts the SDK with the app id and user token, passes the GDPR setting to the
 * privacy helper, and creates a Dispatcher that reports back through this adapter's Listener
 * methods. load dispatches a request. onIntent stores the returned intent and notifies callback,
 * while onRequestError drops it. show launches the stored intent, and availability means an intent
 * is held.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import offerwall.OfferwallConfig
import offerwall.OfferAdapter
import privacy.TapjoyPrivacyHelper
import provider.OfferProvider
import requests.Continuation
import requests.Dispatcher
import requests.Listener
import sdk.Fyber
import sdkconfig.SdkConfig

class FyberAdapter : OfferAdapter(), Listener {
    private var intent: Intent? = null
    private var appId: String? = null

    override val provider = OfferProvider.FYBER
    override val rewardable = false
    override val ready = false
    override val canShow = true

    private var dispatcher: Dispatcher? = null

    override fun load(activity: Activity?) {
        // dispatcher!! throws if initialize has not run yet.
        dispatcher!!.dispatch(activity)
        loading = true
    }

    override fun onRequestError(requestError: Continuation) {
        loading = false
        // Dropping the intent makes isAvailable and show report false; the inherited available
        // flag is left as it was.
        intent = null
    }

    override fun onIntent(intent: Intent) {
        this.intent = intent
        loading = false
        available = true
        // State is updated before the callback, so the receiver already sees isAvailable return
        // true.
        callback.onIntentReady(this)
    }

    override fun createIntent(activity: Activity?) = intent

    override fun initialize(context: Activity, token: String?, params: Map<String, String?>?) {
        initializeFyber(context, token, params!!["appId"])
    }

    fun initializeFyber(context: Activity, token: String?, appId: String?) {
        this.appId = appId
        SdkConfig.setEnabled(true)
        Fyber.`with`(appId, context)
            .withUserId(token)
            .start()

        val privacyEnabled = OfferwallConfig.gdprProvider()
        TapjoyPrivacyHelper.setGdprApplies(privacyEnabled, context)

        // A new dispatcher replaces any earlier one on each initialize, after the SDK has started.
        dispatcher = Dispatcher.create(this)
        // Set even when appId is null.
        initialized = true
    }

    override fun configurationChanged(params: Map<String, String?>?): Boolean {
        return appId == null || appId != params!!["appId"]
    }

    override fun show(context: Activity): Boolean {
        // The intent is kept after launching, so show can start it again until a request error
        // clears it.
        val intent = intent
        if (intent != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }

    override fun isAvailable(): Boolean {
        return intent != null
    }

}
