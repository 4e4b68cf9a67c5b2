/*
 * Request body that wraps one FbAuthCredentialsDto under the credentials key.
 */
package com.ixritec.common.network.models.auth

data class FbAuthRequest(
    val credentials: FbAuthCredentialsDto,
)
