package com.ixritec.common.network.models.main

/**
 * Promo offer; directLink false means url must be resolved first, trackingId -1 means none.
 */
class OfferDto {

    val title: String? = null

    val description: String? = null

    val disclaimer: String? = null

    val payment: String? = null

    val url: String? = null

    val iconUrl: String? = null

    val directLink: Boolean = true

    /**
     * -1 is the no-tracking value, so compare against it, not against zero.
     */
    val trackingId: Int = -1
}
