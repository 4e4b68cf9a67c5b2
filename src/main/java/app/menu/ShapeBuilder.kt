package app.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

/**
 * Builds the background of a menu item (a drawable, with a ripple on touch when asked) or of its
 * divider (a rectangle of the divider colour).
 */
class ShapeBuilder {

    private var background: Drawable? = null
    private var ripple = false
    private var rippleColor: ColorStateList? = null
    private var rectangle = false
    private var fillColor: ColorStateList? = null

    fun applyBackgroundDrawable(drawable: Drawable?) = apply { background = drawable }

    fun setRipple(enabled: Boolean) = apply { ripple = enabled }

    fun applyRippleColor(color: ColorStateList?) = apply { rippleColor = color }

    fun asRectangle() = apply { rectangle = true }

    fun applyDividerColor(color: ColorStateList?) = apply { fillColor = color }

    /**
     * When asRectangle was called the background drawable is ignored and the fill falls back to
     * transparent. Otherwise the content is the background, or null when none was set.
     */
    fun build(): Drawable? {
        val content = if (rectangle) {
            GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                setColor(fillColor ?: ColorStateList.valueOf(Color.TRANSPARENT))
            }
        } else {
            // mutate lets later state or colour changes on this drawable stay off other users of
            // the same resource.
            background?.mutate()
        }
        if (!ripple) return content
        // The mask limits the ripple to the item's bounds when there is no background to do it.
        val mask = content ?: ColorDrawable(Color.WHITE)
        // With no ripple colour set, 0x33000000 is used: black at alpha 0x33, which is 51 of 255
        // or about 20% opacity.
        return RippleDrawable(rippleColor ?: ColorStateList.valueOf(0x33000000), content, mask)
    }
}
