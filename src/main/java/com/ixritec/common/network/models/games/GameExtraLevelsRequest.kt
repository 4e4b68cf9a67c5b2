package com.ixritec.common.network.models.games

/**
 * Empty body of the extra levels call; the game id travels in the path.
 */
class GameExtraLevelsRequest
