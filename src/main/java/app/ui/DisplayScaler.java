package app.ui;

import android.content.Context;

public class DisplayScaler {
    private final float density;

    public DisplayScaler(float f)
    {
        density = f;
    }

    public static DisplayScaler from(Context context)
    {
        return new DisplayScaler(context.getResources().getDisplayMetrics().density);
    }

    public int toPixels(int i)
    {
        // Adds 0.5 to round to nearest for non-negative input, e.g. 10 at density 1.5 gives 15.
        return (int)(density * (float)i + 0.5F);
    }
}
