/*
 * Holds a started game session with its nested mission and event list; only events is a var and
 * can be reassigned.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GameSessionStartResponse(
    val id: Int,
    val mission: GamesMissionDto,
    val level: Int,
    val score: Double,
    val state: GameSessionState,
    val startTime: Long,
    val gamesCount: Int,
    var events: List<GameEventDto>,
) : BaseResponse()
