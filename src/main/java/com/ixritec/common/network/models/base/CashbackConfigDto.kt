/*
 * Cashback percent and count, both nullable with zero defaults.
 */
package com.ixritec.common.network.models.base

data class CashbackConfigDto(
    val percent: Double? = 0.0,
    val count: Long? = 0,
)
