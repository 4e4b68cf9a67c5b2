/*
 * Credential holder in which fbToken is required, while fcmToken and advertisingId may be null.
 */
package com.ixritec.common.network.models.auth

data class FbAuthCredentialsDto(
    val fbToken: String,
    val fcmToken: String?,
    val advertisingId: String?,
)
