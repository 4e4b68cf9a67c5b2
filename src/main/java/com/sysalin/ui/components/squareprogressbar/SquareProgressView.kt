/*
 * Keeps the progress, colour, stroke width and corner settings in fields. Each setter invalidates
 * the view, and onDraw rebuilds the outline and draws only the leading share of its length.
 */
package com.sysalin.ui.components.squareprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A progress outline drawn along the view's (optionally rounded) square edge, clockwise from the
 * top centre: setProgress takes a percentage (0..100).
 */
class SquareProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private var progress = 0.0
    private var roundedCorners = false
    private var cornerRadius = 0f

    fun setProgress(progress: Double) {
        // Out-of-range values are clamped: 130 draws the full outline and -5 draws nothing.
        this.progress = progress.coerceIn(0.0, 100.0)
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setWidthInDp(width: Int) {
        // Width is in dp: 4 at density 2.75 gives an 11 px stroke.
        paint.strokeWidth = width * resources.displayMetrics.density
        invalidate()
    }

    fun setRoundedCorners(rounded: Boolean, radius: Float) {
        roundedCorners = rounded
        cornerRadius = radius * resources.displayMetrics.density
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        // Inset by half the stroke because the stroke is centred on the path; a 100 px view with a
        // 10 px stroke gets a 5..95 box.
        val box = RectF(half, half, width - half, height - half)
        val outline = Path().apply {
            val r = if (roundedCorners) cornerRadius else 0f
            addRoundRect(box, r, r, Path.Direction.CW)
        }
        val measure = PathMeasure(outline, false)
        val part = Path()
        // At 25% of a 360 px outline, the first 90 px are drawn.
        measure.getSegment(0f, (measure.length * progress / 100).toFloat(), part, true)
        canvas.drawPath(part, paint)
    }
}
