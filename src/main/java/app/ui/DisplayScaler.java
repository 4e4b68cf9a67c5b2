/*
 * Converts density-independent units to pixels using a display density factor.
 */
package app.ui;

import android.content.Context;

public class DisplayScaler {
    private final float density;

    public DisplayScaler(float density)
    {
        this.density = density;
    }

    public static DisplayScaler from(Context context)
    {
        return new DisplayScaler(context.getResources().getDisplayMetrics().density);
    }

    public int toPixels(int dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 with 5 dp gives
        // (int)8.0 = 8.
        return (int)(density * dp + 0.5F);
    }
}
