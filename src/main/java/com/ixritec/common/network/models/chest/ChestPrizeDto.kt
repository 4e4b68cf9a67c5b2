package com.ixritec.common.network.models.chest

/**
 * prizeType is one of NO_PRIZE, SMALL_PRIZE, MEDIUM_PRIZE, BIG_PRIZE or JACKPOT; amount is in
 * hundredths.
 */
data class ChestPrizeDto(
    val prizeType: String = "",
    val amount: Long = 0,
)
