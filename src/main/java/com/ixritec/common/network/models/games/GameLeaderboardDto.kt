/*
 * A leaderboard made of ranked items, plus an entry for the current user that may be null.
 */
package com.ixritec.common.network.models.games

data class GameLeaderboardDto(
    val data: List<GameLeaderboardItemDto>,
    val userData: GameLeaderboardCurrentUserDto?
)
