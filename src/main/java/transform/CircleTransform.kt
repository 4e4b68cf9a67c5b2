/*
 * Cuts the centred square out of the source bitmap, then paints it through a clamped bitmap shader
 * as a filled circle onto a new bitmap. Each intermediate bitmap is recycled once it is no longer
 * needed.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to the largest centred circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val config = source.config ?: Bitmap.Config.ARGB_8888
        val size = minOf(source.width, source.height)
        // For a 300x200 source, size is 200, x is 50 and y is 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // When the square covers the whole image, createBitmap may return the source itself, which
        // is then still needed as the shader's input.
        if (squared != source) {
            source.recycle()
        }
        val result = Bitmap.createBitmap(size, size, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return result
    }

    /**
     * Fixed string because the transform takes no parameters, so every use yields the same output.
     */
    override fun key(): String = "circle"
}
