/*
 * Holds a tip's text together with its style settings as one tip item.
 */
package app.tip

data class TipTextItem(
    val text: String,
    val itemStyle: TipItemStyleSettings
) : TipItem()
