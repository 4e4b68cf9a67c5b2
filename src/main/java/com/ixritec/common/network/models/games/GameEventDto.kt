/*
 * One game event, tagged by its Type. Several fields are var, so a built event can be changed
 * after it is created.
 */
package com.ixritec.common.network.models.games

data class GameEventDto(
    val type: Type,
    var showAd: Boolean,
    val level: Int?,
    val reward: Double?,
    var score: Double?,
    var gameCount: Int?,
    var resetGameProcess: Boolean,
    var doubleRewardToken: String? = null,
    var requiredToOpenExtraLevels: Boolean = false,
    var wasExtraChanceCalled: Boolean = false
) {
    /**
     * Kinds of game event; level, reward, score and gameCount are nullable, so an event may leave
     * them out.
     */
    enum class Type {
        START_LEVEL,
        FREQUENCY_REWARD,
        PASS_LEVEL,
        FAIL_LEVEL,
        MISSION_FINISHED,
        DOUBLE_REWARD_COMPLETED
    }
}
