/*
 * Replaces a packed ARGB colour's alpha byte, so withAlpha(0x12FF0000, 0x80) gives 0x80FF0000.
 */
package app.ui;

public abstract class ColorUtils {
    public static int withAlpha(int color, int alpha)
    {
        return alpha << 24 | color & 0xffffff;
    }
}
