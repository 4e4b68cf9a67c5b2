package app.menu

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * Single-line text of a menu item that shrinks its text between the spec's sizes to fit.
 * role tells the item's texts apart (0 the title, 1 the subtitle); maxTextSize is in px.
 */
@SuppressLint("ViewConstructor")
class StyledTextView(
    context: Context,
    val role: Int,
    maxTextSize: Float,
    spec: TextSizeSpec
) : AppCompatTextView(context) {

    /**
     * Auto-size bounds in px: min, max and step, the extra line spacing, and preset sizes that
     * replace the range when not empty.
     */
    class TextSizeSpec(
        val minTextSize: Int,
        val maxTextSize: Int,
        val stepSize: Int,
        val spacing: Int,
        val presetSizes: IntArray
    )

    init {
        /**
         * A max of zero or less keeps the text size the theme already gave the view.
         */
        if (maxTextSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        /**
         * spacing is extra px added to each line. The multiplier of 1 leaves the font's own line
         * height unchanged.
         */
        setLineSpacing(spec.spacing.toFloat(), 1f)
        /**
         * Preset sizes take precedence over the min, max and step range. When neither applies,
         * auto-size stays off.
         */
        when {
            spec.presetSizes.isNotEmpty() -> TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                this, spec.presetSizes, TypedValue.COMPLEX_UNIT_PX
            )
            // The platform rejects an empty range, so a max at or below the min keeps a fixed size.
            spec.maxTextSize > spec.minTextSize && spec.stepSize > 0 ->
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this, spec.minTextSize, spec.maxTextSize, spec.stepSize, TypedValue.COMPLEX_UNIT_PX
                )
        }
    }
}
