package com.ixritec.common.network.models.tips

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Two tip groups, account and other, and either list may be null.
 */
class TipItemsResponse : BaseResponse() {

    val accountTips: List<TipItemDto>? = null

    val otherTips: List<TipItemDto>? = null
}
