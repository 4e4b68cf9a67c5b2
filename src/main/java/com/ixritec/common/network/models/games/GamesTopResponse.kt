/*
 * Holds one tournament's state with the user, its leaderboard and a list of reward amounts; every
 * field is non-null and read-only.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GamesTopResponse(
    val id: Int,
    val user: GamesUserDto,
    val participantsCount: Int,
    val jackpot: Double,
    val startTime: Long,
    val leaderboard: GameLeaderboardDto,
    val timeToEndMs: Long,
    val rewards: List<Double>,
    val state: GameTopState,
    val totalReward: Double,
) : BaseResponse()
