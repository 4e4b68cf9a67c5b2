/*
 * The current user's leaderboard entry: user, place, rating and reward, all non-null.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardCurrentUserDto(
    val user: GamesUserDto,
    val place: Int,
    val rating: Double,
    val reward: Double
)
