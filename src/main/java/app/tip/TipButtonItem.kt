/*
 * A tip item with a label and an optional click callback.
 */
package app.tip

data class TipButtonItem(
    val text: String,
    val action: (() -> Unit)?
) : TipItem()
