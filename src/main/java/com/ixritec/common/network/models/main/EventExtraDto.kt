package com.ixritec.common.network.models.main

/**
 * Optional extras of an event; actionLabel overrides the user's default label.
 */
data class EventExtraDto(
    val actionLabel: String? = null,
)
