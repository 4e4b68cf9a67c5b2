/*
 * Closed set of shape variants, so a when over Shape can name every case with no else branch; only
 * DrawableShape carries constructor data, and its aspect ratio is fixed once at construction.
 */
package app.graphics

import android.graphics.RectF
import android.graphics.drawable.Drawable

sealed interface Shape {
    object EmptyShape : Shape
    object RectShape : Shape {
        internal val bounds = RectF()
    }

    class CircleShape : Shape {
        internal var radius = 0F
            private set
    }

    data class DrawableShape(val drawable: Drawable, val tint: Boolean) : Shape {
        // height / width; 1 when the drawable has no intrinsic size, 0 when only one side is known
        val aspectRatio: Float = when {
            drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1 -> 1F
            // Example: a drawable 100 wide and 200 high gives 2.0; toFloat on the width keeps the
            // division from truncating to an integer.
            drawable.intrinsicHeight != -1 && drawable.intrinsicWidth != -1 -> {
                (drawable.intrinsicHeight / drawable.intrinsicWidth.toFloat())
            }
            else -> 0F
        }
    }
}
