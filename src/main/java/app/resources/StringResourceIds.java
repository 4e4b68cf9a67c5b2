/*
 * Declares four int constants read by name, with no methods; 2132148901 and 2132148902 are
 * consecutive values.
 */
package app.resources;

/** Resource ids. */
public final class StringResourceIds {
    public static final int string7f1602a6 = 2132148902;
    public static final int string7f160299 = 2132148889;
    public static final int string7f160016 = 2132148246;
    public static final int string7f1602a5 = 2132148901;
}
