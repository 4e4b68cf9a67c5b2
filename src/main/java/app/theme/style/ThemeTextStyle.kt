/*
 * Groups three non-null Int values named as primary, secondary and loading text colors.
 */
package app.theme.style

data class ThemeTextStyle(
    val primaryTextColor: Int,
    val secondaryTextColor: Int,
    val loadingTextColor: Int
)
