/*
 * A tip title with an optional link, horizontal centring by default and an optional close button.
 */
package app.tip

import android.view.Gravity
import app.support.ResourceUtils

data class TipTitleItem(
    val text: String,
    var url: String? = null,
    val titleGravity: Int = Gravity.CENTER_HORIZONTAL,
    val itemStyle: TipItemStyleSettings = TipItemStyleSettings(
        textColor = ResourceUtils.getColor(R.color.tip_bullet_task_text_color),
        imageBackground = R.drawable.ic_app_logo,
    ),
    val showCloseBtn: Boolean = false
) : TipItem()
