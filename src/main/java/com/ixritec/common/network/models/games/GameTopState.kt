package com.ixritec.common.network.models.games

/**
 * No caller reads a value, so no constant is known yet; every server value parses as null.
 */
enum class GameTopState
