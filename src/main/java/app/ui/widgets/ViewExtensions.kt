/*
 * Extension helpers for view visibility, tinting and clickability. The list helpers apply a
 * single-view helper to each element. The nullable-receiver setters leave a null view untouched.
 */
package app.ui.widgets

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import app.support.ResourceUtils

fun List<View>.setAllVisible() {
    for (view in this) view.setVisible()
}

/**
 * With the default isInvisible of false, hidden views become GONE rather than INVISIBLE.
 */
fun List<View>.applyVisibilityToAll(isVisible: Boolean, isInvisible: Boolean = false) {
    for (view in this) setVisibilityByFlags(view, isVisible, isInvisible)
}

fun List<View>.setAllGone() {
    for (view in this) view.setGone()
}

fun ImageView.setTint(@ColorRes color: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.MULTIPLY) {
    // The color resource is resolved to a color value first, then applied as a color filter in the
    // given mode.
    this.setColorFilter(ResourceUtils.getColor(color), tintMode)
}

fun View.setTintColor(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

fun TextView.setTextAndShow(text: String) {
    this.text = text
    this.setVisible()
}

fun TextView.setTextResAndShow(@StringRes text: Int) {
    this.setText(text)
    this.setVisible()
}

fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * isVisible takes priority over isInvisible, and both false gives GONE; for example (false, true)
 * makes the view INVISIBLE.
 */
fun setVisibilityByFlags(view: View?, isVisible: Boolean, isInvisible: Boolean = false) {
    when {
        isVisible -> view.setVisible()
        isInvisible -> view.setInvisible()
        else -> view.setGone()
    }
}

// Hides the view (invisible when keepSpace is set, gone otherwise) or shows it.
fun setHiddenByFlags(view: View?, isHidden: Boolean, keepSpace: Boolean = false) {
    // keepSpace only matters when isHidden is true; a shown view is always VISIBLE.
    when {
        isHidden && keepSpace -> view.setInvisible()
        isHidden -> view.setGone()
        else -> view.setVisible()
    }
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Only GONE counts here, so an INVISIBLE view is neither isVisible nor isGone.
 */
val View.isGone: Boolean
    get() = visibility == View.GONE

fun View.enableClick() {
    this.isClickable = true
}

fun View.disableClick() {
    this.isClickable = false
}
