/*
 * Adapts the Pollfish survey SDK to the offer adapter contract. initializePollfish builds
 * parameters from the API key, the optional request UUID and this adapter as all three survey
 * listeners, then starts the SDK. Repeat calls with the same key and UUID are skipped while the
 * adapter is initialized and not expired. The listener callbacks keep surveyAvailable and the
 * inherited available flag in step and mark the user ineligible when Pollfish reports it. show
 * hands control straight to Pollfish.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.PollfishUserNotEligibleListener
import com.pollfish.callback.SurveyInfo
import offerwall.OfferAdapter
import provider.OfferProvider

class PollfishAdapter : OfferAdapter(), PollfishSurveyReceivedListener,
    PollfishUserNotEligibleListener, PollfishSurveyNotAvailableListener {
    /**
     * Sole source for isAvailable, set only by the Pollfish callbacks.
     */
    private var surveyAvailable = false
    private var requestUuid: String? = null
    private var apiKey: String? = null

    override val provider = OfferProvider.POLLFISH
    override val rewardable = false
    override val ready = false
    override val canShow = true

    /**
     * The uuid becomes the Pollfish request UUID; params!! throws on a null map.
     */
    override fun initialize(context: Activity, uuid: String?, params: Map<String, String?>?) {
        initializePollfish(context, uuid, params!!["apiKey"])
    }

    override fun createIntent(activity: Activity?): Intent? {
        return null
    }

    override fun show(context: Activity): Boolean {
        Pollfish.show(context)
        // Returns true whether or not a survey has been received.
        return true
    }

    override fun onPollfishSurveyNotAvailable() {
        surveyAvailable = false
        available = false
    }

    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        surveyAvailable = true
        available = true
    }

    override fun onUserNotEligible() {
        surveyAvailable = false
        // Nothing in this class clears ineligible again.
        ineligible = true
        available = false
    }

    override fun isAvailable(): Boolean {
        return surveyAvailable
    }

    fun initializePollfish(activity: Activity, requestUuid: String?, apiKey: String?) {
        // For example, a second call with the same key "k" and uuid "u" after success returns
        // here, while a changed uuid or an expired state rebuilds and reinitializes.
        if (this.apiKey == apiKey && this.requestUuid == requestUuid && !expired && initialized) return

        // Stored even when the key is null, so the next call compares against the latest values.
        this.apiKey = apiKey
        this.requestUuid = requestUuid

        // Without a key Pollfish is not started and the adapter reports uninitialized.
        if (apiKey == null) {
            initialized = false
            return
        }

        // Release, offerwall and reward modes are enabled, and this adapter receives the received,
        // not-eligible and not-available events.
        val builder = Params.Builder(apiKey)
            .releaseMode(true)
            .offerwallMode(true)
            .rewardMode(true)
            .pollfishSurveyReceivedListener(this)
            .pollfishUserNotEligibleListener(this)
            .pollfishSurveyNotAvailableListener(this)

        // requestUUID is applied only when one was given; otherwise the builder keeps its default.
        val params = (if (requestUuid != null) builder.requestUUID(requestUuid) else builder).build()
        Pollfish.initWith(activity, params)
        // Marked initialized right after initWith, before any survey callback arrives.
        initialized = true
    }

}
