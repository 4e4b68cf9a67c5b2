package com.ixritec.common.network.models.games

/**
 * Empty body of the cancel call; the game id travels in the path.
 */
class GameSessionCancelRequest
