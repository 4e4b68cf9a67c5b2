package com.ixritec.common.network.models.withdrawal

/**
 * Body of the create withdrawal call: the chosen pay system and the amount in hundredths, paid
 * from the balance.
 */
class WithdrawalCreateRequest(val paySystemId: Long, val amount: Long)
