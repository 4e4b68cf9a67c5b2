package app.animation;

/**
 * A time-driven oscillation (as motion's TimeCycleSplineSet): its key frames give, at each
 * position, values = {amplitude, velocity in cycles per second, resting value}. phase is the
 * cycle position 0..1 reached (NaN until first read), startTime the nano time of that reading.
 */
public abstract class ViewOscillationAnimation {
    /**
     * Public, so callers can add or read frames without setPoint.
     */
    public final Keyframes oscillator = new Keyframes();
    protected final float[] values = new float[3];
    protected boolean running;
    protected float phase = Float.NaN;
    protected long startTime;

    public void setPoint(float position, float amplitude, float velocity, float restingValue) {
        oscillator.add(position, amplitude, velocity, restingValue);
    }

    /** The sine wave at a cycle position 0..1. */
    protected float wave(float cyclePosition) {
        // One full wave per unit of cycle position. For example, 0.25 gives 1 and 0.75 gives -1.
        return (float) Math.sin(2 * Math.PI * cyclePosition);
    }
}
