package com.ixritec.common.network.models.cybersport

/**
 * Registers the user's Twitch channel by its full URL.
 */
data class CybersportStartUsingRequest(
    val url: String,
)
