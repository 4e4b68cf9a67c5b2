/*
 * Carries a withdrawal's gift code status, optional expiry time and code text.
 */
package com.ixritec.common.network.models.withdrawal

data class WithdrawalGiftCodeDto(
        var state: WithdrawalGiftCodeStatus?,
        val expireTime: Long? = null,
        var code: String? = null)
