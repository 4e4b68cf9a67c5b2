/*
 * Optional settings block whose isConfigured requires both request and clientId to be non-null and
 * ignores the other fields.
 */
package com.ixritec.common.network.models.base

data class TwitchConfigDto(
    val request: String? = null,
    val clientId: String? = null,
    val cybersportEnabled: Boolean? = null,
    val loadingOnAppStart: Boolean? = null,
    val adFrequency: Int? = null,
) {

    val isConfigured: Boolean
        get() = request != null && clientId != null
}
