/*
 * Common error fields shared by every response type, where hasException only tests exception for
 * null.
 */
package com.ixritec.common.network.models.base

open class BaseResponse {

    open val exception: IxriTecException? = null

    val isNetworkException: Boolean? = null

    val hasException: Boolean
        get() = exception != null
}
