package com.ixritec.common.network.models.games

/**
 * Constant names must match the server strings exactly, LOSE included.
 */
enum class GameSessionState {
    STARTED,
    WON,
    LOSE
}
