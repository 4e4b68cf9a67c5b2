package com.ixritec.common.network.models.main

/**
 * Server event shown to the user as a dialog; type is matched against EventTypes.type().
 */
data class EventDto(
    val isHidden: Boolean? = null,
    val type: Int = 0,
    val clientId: String? = null,
    val message: String? = null,
    val extra: EventExtraDto? = null,
)
