/*
 * Shows TipItem entries in a titleless dialog that hosts an ActionSheetView sized to nine tenths
 * of the screen. It also builds TipBulletItem lists from a string-array resource, pairing each
 * string with drawables found by name.
 */
package app.menu

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Window

import app.support.ResourceUtils
import app.support.ResourceUtils.getDrawableId
import app.tip.TipBulletItem
import app.tip.TipItem
import app.tip.TipItemStyleSettings

fun Context.showDialog(items: List<TipItem>, backgroundColor: Int = ResourceUtils.getColor(2131099677), image: Drawable? = null) {
    val actionSheetView = ActionSheetView(this)
    val dialog = Dialog(this)
    val window = dialog.window
    if (window != null) {
        // The title feature has to be requested before setContentView adds content, so this order
        // is required.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(actionSheetView)
        // Both sides are scaled and then truncated: a 1080 by 2340 screen gives a 972 by 2106
        // pixel window.
        window.setLayout((resources.displayMetrics.widthPixels * .9).toInt(), (resources.displayMetrics.heightPixels * .9).toInt())
        dialog.show()
        actionSheetView.closeViewAction = { dialog.dismiss() }
        actionSheetView.setItems(items, backgroundColor, image)
    }
}

fun buildImageGroups(stringRef: Int, imageTemplateId: String, transform: ((Pair<Int, String>) -> String)?, styles: TipItemStyleSettings?): List<TipBulletItem> {
    val strings = ResourceUtils.getStringArray(stringRef)
    return List(strings.size) {
        var drawables: MutableList<Int> = mutableListOf()
        // Numbered images are looked up first: with template "tip" and index 0 the names are
        // tip1_1, tip1_2 and so on, and an id of 0 is treated as no such drawable.
        val drawableId = "${imageTemplateId}${it+1}_1".getDrawableId()
        if(drawableId != 0) {
            drawables.add(drawableId)
            var t = 1
            // The search stops at the first gap, so tip1_1, tip1_2 and tip1_4 yield only two
            // images.
            while(true) {
                t++
                val newDrawableId = "${imageTemplateId}${it+1}_${t}".getDrawableId()
                if(newDrawableId != 0) {
                    drawables.add(newDrawableId)
                } else {
                    break
                }
            }
        } else {
            // a single image without a numbered suffix, kept only if it exists
            drawables = listOf("${imageTemplateId}${it+1}".getDrawableId()).filter { id -> id != 0 }.toMutableList()
        }
        // The transform gets the zero-based index and the raw string; when it is null, the raw
        // string is the title.
        val title = transform?.invoke(Pair(it, strings[it])) ?: strings[it]
        if (styles != null) {
            TipBulletItem(
                    title,
                    drawables,
                    null,
                    styles
            )
        } else {
            TipBulletItem(
                    title,
                    drawables,
                    null
            )
        }
    }
}
