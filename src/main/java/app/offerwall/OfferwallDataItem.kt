/*
 * Holds one offerwall row: provider, label, icon resource and availability.
 */
package app.offerwall

import provider.OfferProvider

data class OfferwallDataItem(
    val kind: OfferProvider,
    val name: String,
    val drawableResId: Int,
    val isOfferwallAvailable: Boolean
)
