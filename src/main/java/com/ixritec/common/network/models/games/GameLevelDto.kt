/*
 * One level's score value, paired with its reward amount.
 */
package com.ixritec.common.network.models.games

data class GameLevelDto(
    val score: Double,
    val reward: Double
)
