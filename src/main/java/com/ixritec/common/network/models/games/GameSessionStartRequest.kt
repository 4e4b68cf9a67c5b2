package com.ixritec.common.network.models.games

/**
 * Empty body of the start call; the game id travels in the path.
 */
class GameSessionStartRequest
