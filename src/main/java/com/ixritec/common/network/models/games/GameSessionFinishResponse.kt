/*
 * Holds a finished game session: the start response's fields plus a nullable reward and
 * doubleRewardToken; only events can be reassigned.
 */
package com.ixritec.common.network.models.games

import com.ixritec.common.network.models.base.BaseResponse

data class GameSessionFinishResponse(
    val id: Int,
    val mission: GamesMissionDto,
    val level: Int,
    val score: Double,
    val state: GameSessionState,
    val reward: Double?,
    val startTime: Long,
    val gamesCount: Int,
    var events: List<GameEventDto>,
    val doubleRewardToken: String?,
) : BaseResponse()
