/*
 * Bonus amounts and a referrer percent, where each field defaults to 0 but may still hold null.
 */
package com.ixritec.common.network.models.base

data class BonusConfigDto(
    val referrerInviteBonus: Long? = 0,
    val referralInviteBonus: Long? = 0,
    val registrationBonus: Long? = 0,
    val withdrawalBonus: Long? = 0,
    val referrerCompletionPercent: Long? = 0,
)
