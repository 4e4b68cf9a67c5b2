/*
 * Sets a view's rotation from a cycle animation: Default turns the view toward the (xVec, yVec)
 * direction in degrees and adds the cycle's current value for the given weight.
 */
package app.animation.rotation;

import android.view.View;

import app.animation.ViewCycleAnimation;

public abstract class ViewRotationCycle extends ViewCycleAnimation {
    public abstract void applyToView(View view, float rotation);

    public static class Default extends ViewRotationCycle {
        @Override
        public void applyToView(View view, float angle) {
        }

        public void rotate(View view, float weight, double xVec, double yVec) {
            // For example, xVec 1 and yVec 1 give 45 degrees before the cycle value is added.
            view.setRotation(getValue(weight) + ((float) Math.toDegrees(Math.atan2(yVec, xVec))));
        }
    }
}
