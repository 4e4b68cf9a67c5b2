package com.ixritec.common.network.models.games

/**
 * Carries the token from a passed level's event to claim the doubled reward.
 */
data class GameDoubleRewardRequest(
    val doubleRewardToken: String,
)
