/*
 * Wraps a single nullable Int background value for a theme header.
 */
package app.theme.style

data class ThemeHeader(
    val background: Int?
)
