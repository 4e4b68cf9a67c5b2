/*
 * A tip subtitle line using the task text colour and the app logo as image background.
 */
package app.tip

import app.support.ResourceUtils

data class TipSubtitleItem(
    val text: String,
    val itemStyle: TipItemStyleSettings = TipItemStyleSettings(
        textColor = ResourceUtils.getColor(R.color.tip_bullet_task_text_color),
        imageBackground = R.drawable.ic_app_logo,
    ),
) : TipItem()
