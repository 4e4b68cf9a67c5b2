/*
 * Base response that adds a required client version and an update URL, each read from a JSON key
 * that differs from its Kotlin name.
 */
package com.ixritec.common.network.models.base

import com.google.gson.annotations.SerializedName as JsonName

open class AppApiVersioningBaseResponse : BaseResponse() {

    @JsonName("currentClientVersion")
    val apiRequiresClientVersion: Int = 0

    @JsonName("appUrl")
    val appUpdateUrl: String? = null
}
