package com.ixritec.common.network.models.blackmarket

/**
 * prize names the prize kind (it picks the "blackmarket_win_<prize>" image); value is the amount.
 */
data class BlackmarketRewardDto(
    val winText: String? = null,
    val prize: String? = null,
    val value: Double? = null,
)
