/*
 * Enumerates the two background kinds that ThemeBackground's type field selects between.
 */
package app.theme.style

enum class BackgroundType {
    COLOR, GRADIENT
}
