/*
 * Holds one bulleted tip line: text, optional images and link, with preset text, bullet and
 * image-background styling.
 */
package app.tip

import app.support.ResourceUtils

data class TipBulletItem(
    val text: String,
    val image: List<Int>? = null,
    val url: String? = null,
    val itemStyle: TipItemStyleSettings = TipItemStyleSettings(
        textColor = ResourceUtils.getColor(R.color.tip_bullet_task_text_color),
        bulletTextColor = ResourceUtils.getColor(R.color.tip_bullet_task_text_bullet_color),
        imageBackground = R.drawable.ic_app_logo,
    )
) : TipItem() {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString;
     * null until assigned.
     */
    var number: Int? = null
}
