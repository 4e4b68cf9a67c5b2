package com.ixritec.common.network.models.main

import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse

/**
 * Account payload; the config part (pay systems, chest, twitch, bonus) comes from
 * AppConfigBaseResponse.
 */
class MainUserResponse : AppConfigBaseResponse() {

    /** The session that sign-up opens; the app sends it with each call. */
    val sessionId: String? = null

    val user: MainUserDto? = null

    val userName: String? = null

    val gained: String? = null

    val gainedRef: String? = null

    /**
     * Fractional amount: WidgetManager rounds it up for required and compares it with the floored
     * user balance.
     */
    val balanceAmount: Double? = null

    val millisToNextChest: Long? = null

    val minSum: Long? = null

    val events: List<EventDto>? = null

    val infoMessage: InfoMessageDto? = null

    val cybersportUser: CybersportUserResponse? = null
}
