/*
 * Sealed base whose subtypes select how PopupBuilder lays out popups.
 */
package app.gamepopup

sealed class PopupContent(
    val label: String,
    val value: Double,
    private val isVisible: Boolean
)
