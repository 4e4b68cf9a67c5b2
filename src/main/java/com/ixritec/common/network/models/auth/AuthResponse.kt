/*
 * Session reply with two timestamps and a state code, plus the inherited error fields.
 */
package com.ixritec.common.network.models.auth

import com.ixritec.common.network.models.base.BaseResponse

data class AuthResponse(
    val sessionId: String,
    val validUntil: Long,
    val issuedAt: Long,
    val state: Int,
) : BaseResponse()
