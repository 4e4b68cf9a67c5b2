package com.ixritec.common.network.models.main

/**
 * Info alert; title labels the button, and url (when not empty) is opened by it.
 */
data class InfoMessageDto(
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
)
