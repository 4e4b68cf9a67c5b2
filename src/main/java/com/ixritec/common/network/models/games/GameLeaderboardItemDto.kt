/*
 * One leaderboard row; user and rating may be null, while place and reward are non-null.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardItemDto(
    val user: GameLeaderboardUserDto?,
    val place: Int,
    val rating: Double?,
    val reward: Double
)
