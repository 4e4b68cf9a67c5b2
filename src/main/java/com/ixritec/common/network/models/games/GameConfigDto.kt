/*
 * Game setup with the regular levels and a list of extra levels that may be null.
 */
package com.ixritec.common.network.models.games

data class GameConfigDto(
    val levels: List<GameLevelDto>,
    val extraLevels: List<GameLevelDto>?
)
