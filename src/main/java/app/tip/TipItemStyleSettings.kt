/*
 * Styling for a tip item; only textColor defaults to non-null, resolving white at construction.
 */
package app.tip

import app.support.ResourceUtils

data class TipItemStyleSettings(
    val textColor: Int? = ResourceUtils.getColor(R.color.white),
    val bulletTextColor: Int? = null,
    val backgroundColor: Int? = null,
    val imageBackground: Int? = null
)
