package com.ixritec.common.network.models.cashback

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Cashback progress: count of total tasks done; amount is the cashback that can be taken.
 */
class CashbackCommonResponse : BaseResponse() {

    /**
     * e.g. count 7 of total 10 leaves 3, the widget's cashback badge.
     */
    val total: Int = 0

    val count: Int = 0

    val percent: Double = 0.0

    val amount: Double = 0.0
}
