/*
 * Holds two immutable Int values, one for plain items and one for items with steps.
 */
package app.theme.style

data class OfferItemStyle(
    val defaultItem: Int,
    val itemWithSteps: Int,
)
