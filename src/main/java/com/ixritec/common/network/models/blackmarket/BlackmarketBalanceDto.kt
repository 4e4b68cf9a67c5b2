package com.ixritec.common.network.models.blackmarket

/**
 * Balance in hundredths: 12550 stands for 125.5.
 */
data class BlackmarketBalanceDto(
    val value: Long = 0,
)
