package com.ixritec.common.network.models.blackmarket

/**
 * One row of the winners or losers top; percent is a fraction and time is in epoch millis.
 */
data class BlackmarketTopItemDto(
    val name: String? = null,
    val cost: Double = 0.0,
    val amount: Double = 0.0,
    val percent: Double = 0.0,
    val iconUrl: String? = null,
    val time: Long = 0,
)
