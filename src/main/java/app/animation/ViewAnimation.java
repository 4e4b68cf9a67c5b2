package app.animation;

/** A value animated along key frames (as motion's SplineSet): getValue(t) interpolates them. */
public abstract class ViewAnimation {
    private final Keyframes frames = new Keyframes();
    /**
     * A one-slot buffer reused on every read; with no frames, getValue returns 0.
     */
    private final float[] value = new float[1];

    public void setPoint(float position, float value) {
        frames.add(position, value);
    }

    public float getValue(float t) {
        frames.update(t, value);
        return value[0];
    }
}
