/*
 * A tip divider line with a resource background colour and default margins of 8 above and 0 below.
 */
package app.tip

import app.support.ResourceUtils

data class TipSeparatorItem(
    val itemStyle: TipItemStyleSettings = TipItemStyleSettings(
        backgroundColor = ResourceUtils.getColor(R.color.tip_bullet_divider_background_color),
    ),
    val separatorMarginTop: Int = 8,
    val separatorMarginBottom: Int = 0,
) : TipItem()
