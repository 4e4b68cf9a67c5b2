package com.ixritec.common.network.models.blackmarket

/**
 * percent is a fraction (0.25 means 25 %); result stays null until the card has been played.
 */
data class BlackmarketSecretCardDto(
    val percent: Double = 0.0,
    val cost: Long = 0,
    val result: BlackmarketTryResult? = null,
)

/**
 * A card counts as active once the server has given it a result.
 */
fun BlackmarketSecretCardDto.isActive(): Boolean = result != null
