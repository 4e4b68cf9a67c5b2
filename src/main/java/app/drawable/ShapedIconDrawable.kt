package app.drawable

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.drawable.DrawableCompat
import app.shape.CornerRadius

/**
 * Builds the background of a menu icon: a solid square or circle, or a custom drawable, with
 * optional rounded corners and a tint. Corners are named for left-to-right layouts.
 */
class ShapedIconDrawable {

    private var shape = GradientDrawable.RECTANGLE
    private var custom: Drawable? = null
    private var tint: ColorStateList? = null

    // top-left, top-right, bottom-right, bottom-left; two values (x, y) each
    private val radii = FloatArray(8)

    fun solidSquare() = apply { shape = GradientDrawable.RECTANGLE }

    fun solidCircle() = apply { shape = GradientDrawable.OVAL }

    fun customShape(drawable: Drawable) = apply { custom = drawable }

    /**
     * Sets all eight values, so it overwrites any single corner set before it; call it first.
     */
    fun roundAll(radius: CornerRadius) = apply { radii.fill(radius.px) }

    fun roundTopStart(radius: CornerRadius) = corner(0, radius)

    fun roundTopEnd(radius: CornerRadius) = corner(1, radius)

    fun roundBottomEnd(radius: CornerRadius) = corner(2, radius)

    fun roundBottomStart(radius: CornerRadius) = corner(3, radius)

    fun applyTint(color: ColorStateList?) = apply { tint = color }

    fun toDrawable(): Drawable {
        // A custom drawable wins over the shape and corners. It is mutated first, so the tint does
        // not reach other drawables that share its state.
        custom?.let { drawable ->
            return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, tint) }
        }
        val drawable = GradientDrawable()
        drawable.setShape(shape)
        // Corner radii apply only to rectangles. The array is copied, so later builder calls
        // cannot change a drawable already built.
        if (shape == GradientDrawable.RECTANGLE) drawable.cornerRadii = radii.copyOf()
        // Without a tint the fill is white.
        drawable.setColor(tint ?: ColorStateList.valueOf(Color.WHITE))
        return drawable
    }

    /**
     * Index 0 to 3 picks the corner. For example, 2 (bottom-end) sets radii[4] and radii[5].
     */
    private fun corner(index: Int, radius: CornerRadius) = apply {
        radii[index * 2] = radius.px
        radii[index * 2 + 1] = radius.px
    }
}
