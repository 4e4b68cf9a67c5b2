package app.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Key frames of a motion curve (as ConstraintLayout motion's CurveFit, linear): each frame is a
 * position 0..1 and a vector of values; update() interpolates between the frames around a
 * position, and holds the first/last frame outside them.
 */
public class Keyframes {
    private final List<float[]> frames = new ArrayList<>();

    /** Adds a frame; frames are kept sorted by position. */
    public void add(float position, float... values) {
        float[] frame = new float[values.length + 1];
        frame[0] = position;
        System.arraycopy(values, 0, frame, 1, values.length);
        int i = 0;
        while (i < frames.size() && frames.get(i)[0] <= position) i++;
        frames.add(i, frame);
    }

    /** Writes the values at position t into out. */
    public void update(float t, float[] out) {
        if (frames.isEmpty()) return;
        float[] a = frames.get(0);
        // The loop leaves b at the first frame at or after t and a at the one before it; before
        // the first frame both are the first, and past the last both are the last.
        float[] b = a;
        for (float[] f : frames) {
            b = f;
            if (f[0] >= t) break;
            a = f;
        }
        // Guards the division when a and b coincide. For example, frames at 0 (10) and 1 (20) with
        // t = 0.25 give k = 0.25 and 12.5.
        float k = b[0] > a[0] ? (t - a[0]) / (b[0] - a[0]) : 0f;
        // Frames with more values than out fill only out's length; shorter frames leave the rest
        // of out unchanged.
        for (int i = 0; i < out.length && i + 1 < a.length; i++) {
            out[i] = a[i + 1] + (b[i + 1] - a[i + 1]) * k;
        }
    }
}
