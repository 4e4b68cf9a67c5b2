package com.ixritec.common.network.models.promo

/**
 * The resolved offer address.
 */
data class PromoDirectLinkResponse(
    val link: String? = null,
)
