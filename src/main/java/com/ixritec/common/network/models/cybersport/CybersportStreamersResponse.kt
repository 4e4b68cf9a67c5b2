/*
 * Server response that splits streamers into live and registered lists, plus one nullable
 * userStream entry.
 */
package com.ixritec.common.network.models.cybersport

import com.ixritec.common.network.models.base.BaseResponse

data class CybersportStreamersResponse(
    val live: List<CybersportUserResponse>,
    val registered: List<CybersportUserResponse>,
    val userStream: CybersportUserResponse?
) : BaseResponse()
