package com.ixritec.common.network.models.tips

/**
 * One tip row; exactly one flag is expected to be set, and text is needed for all but a separator.
 */
data class TipItemDto(
    val isTitle: Boolean = false,
    val isSubtitle: Boolean = false,
    val isSeparator: Boolean = false,
    val isBullet: Boolean = false,
    val isImage: Boolean = false,
    val text: String? = null,
)
