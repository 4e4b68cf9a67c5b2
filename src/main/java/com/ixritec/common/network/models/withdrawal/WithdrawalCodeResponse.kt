package com.ixritec.common.network.models.withdrawal

import com.ixritec.common.network.models.base.BaseResponse

/**
 * Answer of the activate and take calls; callers only check it for success or an exception.
 */
class WithdrawalCodeResponse : BaseResponse()
