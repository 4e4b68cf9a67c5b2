/*
 * Map the same two tab labels to numbers, in opposite orders.
 */
package app.binding

val TAB_OFFERS = mapOf("All offers" to 0, "Android" to 1)
val PLATFORM_IDS = mapOf("All offers" to 1, "Android" to 0)
