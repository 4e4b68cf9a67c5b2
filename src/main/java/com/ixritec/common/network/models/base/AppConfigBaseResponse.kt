/*
 * App configuration reply built on the versioning and error fields of its parent classes. Gson
 * fills each property from JSON, and SerializedName maps the keys whose names differ. A missing
 * key leaves the property at its null default, so callers must null-check every value.
 */
package com.ixritec.common.network.models.base

import com.ixritec.common.network.models.main.MainLocalization
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.google.gson.annotations.SerializedName as JsonName

open class AppConfigBaseResponse : AppApiVersioningBaseResponse() {

    val twitchConfig: TwitchConfigDto? = null

    @JsonName("hasAgreement")
    val isUserAgreementReady: Boolean? = null

    @JsonName("providers")
    val offerProviders: Map<String, Map<String, String>>? = null

    @JsonName("offersProvider")
    val currentOfferProvider: String? = null

    @JsonName("ps")
    val paySystems: List<PaySystemDto>? = null

    val gameTitle: String? = null

    /**
     * Like cashbackConfig, showVideoAdsButton and tipDisabled, this property is deserialized but
     * cannot be read from outside this class.
     */
    @JsonName("tipConfig")
    private val offerwallsTipConfig: OfferwallsTipConfigDto? = null

    @JsonName("hasFreeLotteryAttempt")
    val hasFreeChestAttempt: Boolean? = null
    private val cashbackConfig: CashbackConfigDto? = null
    val bonusConfig: BonusConfigDto? = null
    private val showVideoAdsButton: Boolean? = null
    private val tipDisabled: Boolean? = null

    @JsonName("nextFreeLotteryAttempt")
    val nextFreeChestAttempt: Long? = null

    val localization: MainLocalization? = null
}
