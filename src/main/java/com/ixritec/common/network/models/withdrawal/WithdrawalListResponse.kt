/*
 * Wraps a possibly null list of withdrawal records in the shared base response.
 */
package com.ixritec.common.network.models.withdrawal

import com.ixritec.common.network.models.base.BaseResponse

data class WithdrawalListResponse(
        val data: List<WithdrawalDto>?) : BaseResponse()
