/*
 * Bundles the user, the mission list, the current tournament and reward totals in one response;
 * every field is non-null and read-only.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GamesSettingsResponse(
    val user: GamesUserDto,
    val missions: List<GamesMissionDto>,
    val tournament: GamesTournamentDto,
    val tournamentMinPoints: Double,
    val gamesCountToSpecialReward: Int,
    val specialReward: Int,
    val totalReward: Double,
) : BaseResponse()
