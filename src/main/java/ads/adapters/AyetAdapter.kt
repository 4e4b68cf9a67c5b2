/*
 * Connects the Ayet publisher SDK to the OfferAdapter contract. Initialization starts the SDK only
 * when it is not yet initialized, and its balance-initialized callback reports initialization and
 * offerwall availability together. The offerwall is opened directly by placement, with no load
 * step and no video. The stored appId and placement let configurationChanged decide whether a new
 * initialization is needed.
 */
package ads.adapters

import android.app.Activity
import android.content.Intent
import com.ayetstudios.publishersdk.AyetSdk
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback
import com.ayetstudios.publishersdk.messages.SdkUserBalance
import offerwall.OfferAdapter
import provider.OfferProvider

class AyetAdapter : OfferAdapter() {

    private var appId: String? = null
    private var placement: String? = null

    override val provider get() = OfferProvider.AYET

    override fun hasOfferwall() = true

    override fun isAvailable() = AyetSdk.isInitialized()

    override fun initialize(context: Activity, userId: String?, configuration: Map<String, String?>?) {
        // The configuration must be non-null, or the !! throws; a missing key only passes null on.
        initializeAyet(context, userId, configuration!!["appId"], configuration["appKey"], configuration["placement"])
    }

    fun initializeAyet(activity: Activity, userId: String?, appId: String?, appKey: String?, placement: String?) {
        // Stored before the initialized check, so a repeat call updates the ids that show and
        // configurationChanged read, even though the SDK is not started again.
        this.appId = appId
        this.placement = placement
        // If the SDK is already initialized, this call fires no notifications.
        if (!AyetSdk.isInitialized()) {
            AyetSdk.init(activity.application, userId, object : UserBalanceCallback {
                override fun initializationFailed() {
                    notifyInitialized(false)
                }

                override fun userBalanceChanged(sdkUserBalance: SdkUserBalance) {

                }

                override fun userBalanceInitialized(sdkUserBalance: SdkUserBalance) {
                    // Both notifications use the SDK's own initialized flag, not a fixed true.
                    val status = AyetSdk.isInitialized()
                    notifyInitialized(status)
                    notifyOfferwallAvailable(status)
                }
            }, appKey)
        }
    }

    override fun show(context: Activity): Boolean {
        AyetSdk.showOfferwall(context.application, placement)
        // Always reports success; nothing here checks whether the offerwall opened.
        return true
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

    override fun loadOfferwall(activity: Activity) {
        // nothing
    }

    override fun configurationChanged(configuration: Map<String, String?>?): Boolean {
        // True when no appId is stored yet or when appId or placement differs: the same appId with
        // a new placement gives true. The appKey is not compared.
        return appId == null || !(appId == configuration!!["appId"] && placement == configuration["placement"])
    }

}
