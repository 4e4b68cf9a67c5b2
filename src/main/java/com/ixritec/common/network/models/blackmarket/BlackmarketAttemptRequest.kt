package com.ixritec.common.network.models.blackmarket

/**
 * Body of the blackmarket try call; the pay system is the one the info call was made for.
 */
data class BlackmarketAttemptRequest(
    val paySystemId: Long,
)
