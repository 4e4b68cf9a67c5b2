/*
 * Rotation animation whose Default subclass turns a view to face a direction vector, offset by the
 * animation's current value for the given weight.
 */
package app.animation.rotation;

import android.view.View;

import app.animation.ViewAnimation;

public abstract class ViewRotation extends ViewAnimation {
    public abstract void applyToView(View view, float rotation);

    public static class Default extends ViewRotation {
        @Override
        public void applyToView(View view, float angle) {
        }

        public void rotate(View view, float weight, double xVec, double yVec) {
            // atan2 takes y first and returns radians, so xVec 0 and yVec 1 gives 90 degrees
            // before the offset is added.
            view.setRotation(getValue(weight) + ((float) Math.toDegrees(Math.atan2(yVec, xVec))));
        }
    }
}
