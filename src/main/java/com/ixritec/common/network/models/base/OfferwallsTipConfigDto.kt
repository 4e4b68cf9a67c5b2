/*
 * Holds one optional video id, which is null when absent.
 */
package com.ixritec.common.network.models.base

data class OfferwallsTipConfigDto(
    val offerwallVideoId: String? = null,
)
