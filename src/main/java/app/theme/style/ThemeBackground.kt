/*
 * Describes a background by a BackgroundType, with color and drawable both nullable.
 */
package app.theme.style

data class ThemeBackground(
    val type: BackgroundType,
    val color: Int?,
    val drawable: Int?
)
