package com.ixritec.common.network.models.others

import com.ixritec.common.network.models.base.BaseResponse

/**
 * type is "REF_CODE" for a referral code; anything else is a gift code.
 */
class BonusCodeUseResponse : BaseResponse() {

    /**
     * Compared as a string; null also falls to the gift-code branch.
     */
    val type: String? = null
}
