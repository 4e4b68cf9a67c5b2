package app.theme.style

import android.content.res.Resources

/**
 * getDimension returns scaled pixels without rounding; getDimensionPixelSize would round them.
 */
object DimensionHelper {
    /** The dimension resource [dimenRes] in pixels. */
    fun toPixels(resources: Resources, dimenRes: Int): Float = resources.getDimension(dimenRes)
}
