package com.ixritec.common.network.models.promo

import com.ixritec.common.network.models.base.BaseResponse

/**
 * tracked false tells the app to drop its stored tracking id; null leaves it for a retry.
 */
class PromoTrackResponse : BaseResponse() {

    /**
     * Three states: true is tracked, false drops the id, null retries later.
     */
    val tracked: Boolean? = null
}
