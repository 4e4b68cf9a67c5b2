/*
 * A tip item showing an image from a URL, with a logo background.
 */
package app.tip

data class TipImageItem(
    val imageUrl: String,
    val itemStyle: TipItemStyleSettings = TipItemStyleSettings(imageBackground = R.drawable.ic_app_logo),
) : TipItem()
