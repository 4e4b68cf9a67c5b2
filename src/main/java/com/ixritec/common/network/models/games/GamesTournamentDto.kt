/*
 * Holds a tournament's participant count, jackpot and timing values, all read-only.
 */
package com.ixritec.common.network.models.games

data class GamesTournamentDto(
    val id: Int,
    val participantsCount: Int,
    val jackpot: Double,
    val startTime: Long,
    val endTime: Long,
    val timeToEndMs: Long,
)
