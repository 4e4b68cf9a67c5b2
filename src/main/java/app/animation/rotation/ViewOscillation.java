/*
 * Computes a time-driven oscillating angle offset. Each getValue call advances a phase by elapsed
 * time times a velocity, keeps that phase in the AnimationState for the given view so it carries
 * over between calls, and returns values[0] times wave(phase) plus values[2]. Default adds that
 * offset to a direction vector's angle and applies the sum as the view's rotation.
 */
package app.animation.rotation;

import android.view.View;

import app.animation.AnimationState;
import app.animation.ViewOscillationAnimation;

public abstract class ViewOscillation extends ViewOscillationAnimation {
    public abstract boolean isComplete(View view, float weight, long startTime, AnimationState state);

    public float getValue(float weight, long startTime, View view, AnimationState state) {
        this.oscillator.update(weight, this.values);
        float velocity = this.values[1];
        if (velocity == 0.0f) {
            this.running = false;
            return this.values[2];
        }
        // a first reading carries on from the phase stored for this view, else starts at 0
        if (Float.isNaN(this.phase)) {
            this.phase = state.getFloatValue(view, 0);
            if (Float.isNaN(this.phase)) this.phase = 0f;
        }
        long elapsed = startTime - this.startTime;
        // The phase moves by elapsed × 1e-9 × velocity and wraps with % 1.0, so 0.9 plus 0.2 gives
        // 0.1; the result is saved for this view and startTime moves forward so the next call
        // measures only new time.
        this.phase = (float) ((this.phase + elapsed * 1.0E-9d * velocity) % 1.0d);
        state.setFloatValue(view, 0, this.phase);
        this.startTime = startTime;
        this.running = true;
        return this.values[0] * wave(this.phase) + this.values[2];
    }

    public static class Default extends ViewOscillation {
        @Override
        public boolean isComplete(View view, float weight, long startTime, AnimationState state) {
            return this.running;
        }

        public boolean rotate(View view, AnimationState state, float weight, long startTime, double xVec, double yVec) {
            view.setRotation(getValue(weight, startTime, view, state) + ((float) Math.toDegrees(Math.atan2(yVec, xVec))));
            return this.running;
        }
    }
}
