package app.res;

/**
 * Holds a generated resource id; the hex note above the field equals its decimal value.
 */
public final class ThemeIds {

    // aapt resource value: 0x7f04012f
    public static final int themeMain = 2130968879;
}
