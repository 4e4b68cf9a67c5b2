package app.animation;

/**
 * A value that cycles along the motion (as motion's KeyCycleOscillator): key frames give
 * {amplitude, cycles over the whole motion, offset}; getValue(t) = offset + amplitude *
 * sin(2 pi * cycles * t).
 */
public abstract class ViewCycleAnimation {
    private final Keyframes frames = new Keyframes();
    private final float[] values = new float[3];

    public void setPoint(float position, float amplitude, float cycles, float offset) {
        frames.add(position, amplitude, cycles, offset);
    }

    public float getValue(float t) {
        frames.update(t, values);
        // The parameters are interpolated at t, and the sine also uses t. For example, amplitude
        // 2, cycles 1, offset 5 and t = 0.25 give 7. With no frames, the result is 0.
        return values[2] + values[0] * (float) Math.sin(2 * Math.PI * values[1] * t);
    }
}
