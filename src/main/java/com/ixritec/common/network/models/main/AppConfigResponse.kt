package com.ixritec.common.network.models.main

import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.base.CashbackConfigDto
import com.ixritec.common.network.models.base.OfferwallsTipConfigDto
import com.ixritec.common.network.models.base.TwitchConfigDto

/**
 * Remote settings; every field is nullable, so a missing key leaves null (a flag then reads as off).
 */
class AppConfigResponse : BaseResponse() {

    /**
     * Nullable flags need a check with == true, since null means off and a bare if will not
     * compile.
     */
    val agreementAvailable: Boolean? = null

    val showTip: Boolean? = null

    val twitchConfig: TwitchConfigDto? = null

    val cashbackConfig: CashbackConfigDto? = null

    val promoEnabled: Boolean? = null

    val featureEnabled: Boolean? = null

    val offerwallsTip: OfferwallsTipConfigDto? = null

    val offerwallsEnabled: Boolean? = null

    val localization: MainLocalization? = null

    val gameTitle: String? = null
}
