package app.res3;

/**
 * Generated dimension id; the decimal value equals the hex note above it.
 */
public final class DimenIds {

    // aapt resource value: 0x7f1604d0
    public static final int dimenMain = 2132149456;
}
