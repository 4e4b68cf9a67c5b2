/*
 * Makes progress rise then fall: inputs 0.25 and 0.75 both give 0.5, and 0.5 gives the peak of 1.
 */
package app.animation

import android.view.animation.Interpolator

class TriangleInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input > 0.5) (1f - input) * 2f else input * 2f
    }
}
