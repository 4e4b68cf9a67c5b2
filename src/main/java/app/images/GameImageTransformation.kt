/*
 * Turns a Picasso image into its centre square with rounded corners. It first crops and then draws
 * the square through a shader into a new bitmap. It recycles each bitmap it no longer needs and
 * returns only the final one.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops a game image to its centre square and rounds its corners (a tenth of the side).
 */
class GameImageTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // A 300×200 source gives size 200, cropped from x 50, y 0.
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can hand back the source itself when the crop covers all of it, so
        // recycling it then would destroy the bitmap still being drawn from.
        if (square != source) source.recycle()

        // A bitmap's config can be null, in which case ARGB_8888 is used.
        val result = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // A 200 px square gets 20 px corners.
        val radius = size / 10f
        Canvas(result).drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), radius, radius, paint)
        // The pixels now live in result, so the cropped square is no longer needed.
        square.recycle()
        return result
    }

    /**
     * One constant key, since every image gets the same transformation with no parameters.
     */
    override fun key(): String = "game_image_rounded"
}
