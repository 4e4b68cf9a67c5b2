package com.ixritec.common.network.models.main

/**
 * Sign-up body; advertisingId is filled in after create() and may stay null.
 */
class MainDeviceInfoSignUpRequest {

    var advertisingId: String? = null

    companion object {
        /**
         * advertisingId starts as null; callers set it once an id is known.
         */
        fun create(): MainDeviceInfoSignUpRequest = MainDeviceInfoSignUpRequest()
    }
}
