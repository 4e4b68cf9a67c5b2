/*
 * A leaderboard user shown by its refCode, with an iconUrl that may be null.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardUserDto(
    val refCode: String,
    val iconUrl: String?
)
