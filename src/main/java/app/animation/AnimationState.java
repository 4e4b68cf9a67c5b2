package app.animation;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Float values of running animations kept per view (as motion's KeyCache), so an animation that
 * starts again on a view carries on from where it stood. A value never set reads as NaN.
 */
public class AnimationState {
    private final Map<View, Map<Integer, Float>> values = new HashMap<>();

    public float getFloatValue(View view, int index) {
        Map<Integer, Float> forView = values.get(view);
        Float value = forView == null ? null : forView.get(index);
        // Test the result with Float.isNaN, since NaN never equals itself.
        return value == null ? Float.NaN : value;
    }

    public void setFloatValue(View view, int index, float value) {
        Map<Integer, Float> forView = values.get(view);
        if (forView == null) {
            forView = new HashMap<>();
            values.put(view, forView);
        }
        // Setting an index again overwrites its earlier value.
        forView.put(index, value);
    }
}
