package com.ixritec.common.network.models.blackmarket

/**
 * Outcome of a played card; BlackmarketSecretCardDto.result stays null before that.
 */
enum class BlackmarketTryResult {
    WON,
    LOSE
}
