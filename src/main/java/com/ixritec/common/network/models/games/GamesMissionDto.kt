/*
 * Describes a mission with its nested config; completedLevel can be reassigned, and it and the
 * last two fields may be null.
 */
package com.ixritec.common.network.models.games

data class GamesMissionDto(
    val id: Int,
    val code: Int,
    val name: String,
    val icon: String,
    val resourceUrl: String,
    val config: GameConfigDto,
    var completedLevel: Int?,
    val doubleRewardLevels: List<Int>?,
    val extraLevelsEnabled: Boolean?,
)
