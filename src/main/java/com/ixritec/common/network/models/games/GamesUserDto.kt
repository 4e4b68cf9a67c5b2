/*
 * Holds read-only user fields; both balances are typed as String rather than a number.
 */
package com.ixritec.common.network.models.games

data class GamesUserDto(
    val id: Int,
    val refCode: String,
    val appName: String,
    val iconUrl: String,
    val balanceInCurrency: String,
    val secondaryBalanceInCurrency: String,
)
