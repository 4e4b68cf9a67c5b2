/*
 * Holds a text alignment, size and boldness, with a fixed percent suffix and black color.
 */
package style

import android.graphics.Color
import android.graphics.Paint

class TextStyle(val align: Paint.Align?,
                val size: Float,
                val isBold: Boolean) {
    val suffix: String = "%"
    val color: Int = Color.BLACK
}
