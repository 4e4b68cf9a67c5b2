/*
 * Immutable tab styling values, where sideMargin is a Boolean flag and topMargin may be null.
 */
package app.theme.style

data class TabStyle(
    val backgroundDrawable: Int,
    val tabDrawable: Int,
    val fontFamily: Int,
    val selectedTabColor: Int,
    val defaultTabColor: Int,
    val sideMargin: Boolean,
    val topMargin: Int?
)
