/*
 * Holds app-wide settings: fixed constants, default flags taken from DebugFlags, store URLs, and
 * server-driven values that applyConfig copies from an AppConfigResponse into private fields
 * behind read-only getters. Until applyConfig runs, the server-driven booleans read false, Twitch
 * reads as off, and cashbackConfig throws. Besides filling the fields, applyConfig writes the
 * agreement flag to preferences and passes the same response on to CurrencyUtils.
 */
package app.config

import app.currency.CurrencyUtils
import com.ixritec.common.network.models.base.CashbackConfigDto
import com.ixritec.common.network.models.base.TwitchConfigDto
import com.ixritec.common.network.models.main.AppConfigResponse
import prefs.PrefKeys

object AppConfigStore {

    val isDisabledFlag = false

    val isDebug = false

    // The currency name takes feminine agreement (CurrencyUtils and WithdrawalTexts pick the plural form for it).
    const val IS_CURRENCY_NAME_FEMININE = false

    /** The app uses its light theme. */
    const val IS_WHITE_APP = true

    val defaultFlagA: Boolean? = DebugFlags.flagA
    val defaultFlagB: Boolean? = DebugFlags.flagB
    val defaultFlagC: Boolean? = DebugFlags.flagC

    val isFeatureEnabled: Boolean
        get() = featureEnabled

    val isPromoEnabled: Boolean
        get() = promoEnabled

    val isShowTip: Boolean
        get() = showTip

    val isOfferwallsEnabled: Boolean
        get() = offerwallsEnabled

    // Throws until applyConfig has delivered a cashback config
    val cashbackConfig: CashbackConfigDto
        get() = cashbackConfigOrNull ?: throw NotConfiguredException.instance

    /**
     * True only when a cashback config exists and both its count and percent are non-null;
     * checking it first avoids the throw from cashbackConfig.
     */
    val hasCashbackConfig: Boolean
        get() = cashbackConfigOrNull?.let { it.count != null && it.percent != null } ?: false

    /**
     * False both when no Twitch config has arrived and when cybersportEnabled is null.
     */
    val isTwitchEnabled: Boolean
        get() = twitchConfig?.cybersportEnabled == true

    var offerwallsTipText: String? = null
        private set

    private val appPackage = "com.minekopte.roblox"
    val marketUrl = "market://details?id=${appPackage}"
    val playStoreUrl = "https://play.google.com/store/apps/details?id=${appPackage}"

    private var featureEnabled = false
    private var promoEnabled = false
    private var twitchConfig: TwitchConfigDto? = null
    private var cashbackConfigOrNull: CashbackConfigDto? = null
    private var agreementAvailable = false
    private var showTip = false
    private var offerwallsEnabled = false

    fun applyConfig(appConfig: AppConfigResponse) {
        // Comparing with true turns a missing (null) flag into false.
        agreementAvailable = appConfig.agreementAvailable == true
        showTip = appConfig.showTip == true
        twitchConfig = appConfig.twitchConfig
        cashbackConfigOrNull = appConfig.cashbackConfig
        promoEnabled = appConfig.promoEnabled == true
        featureEnabled = appConfig.featureEnabled == true
        // Only the offerwall video id from the tip is kept, so this is null when the tip is
        // absent.
        offerwallsTipText = appConfig.offerwallsTip?.offerwallVideoId
        offerwallsEnabled = appConfig.offerwallsEnabled == true
        PrefKeys.agreementAvailable.setBoolean(agreementAvailable)
        CurrencyUtils.applyAppConfig(appConfig)
    }

}
