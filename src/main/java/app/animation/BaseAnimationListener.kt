/*
 * Gives animation listeners empty start and repeat callbacks, so subclasses need only implement
 * the end callback.
 */
package app.animation

import android.view.animation.Animation

abstract class BaseAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
