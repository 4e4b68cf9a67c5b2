/*
 * A single streamer entry with ids, display name, icon, Twitch id, channel link and a
 * CybersportUserState.
 */
package com.ixritec.common.network.models.cybersport

import com.ixritec.common.network.models.base.BaseResponse

data class CybersportUserResponse(
    val uid: String,
    val name: String,
    val iconUrl: String,
    val twitchId: String,
    val channelUrl: String,
    val state: CybersportUserState
) : BaseResponse()
