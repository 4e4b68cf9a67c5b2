package com.ixritec.common.network.models.games

/**
 * Body of the finish call; only the final score travels in it.
 */
data class GameSessionFinishRequest(
    val score: Double,
)
