/*
 * Requires icon and backArrow, while background, padding and backArrowBackground are nullable.
 */
package app.theme.style

data class ThemeHomeActionButtonStyle(
    val icon: Int,
    val background: Int?,
    val padding: Int?,
    val backArrow: Int,
    val backArrowBackground: Int?
)
