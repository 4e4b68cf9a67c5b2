/*
 * Holds twenty int constants that callers read by name, with no methods and no state, so no call
 * order applies. The twenty values are all different and are declared in no numeric order.
 */
package app.resources;

/** Resource ids. */
public final class DimenResourceIds {
    public static final int dimen7f0e0018 = 2131623960;
    public static final int dimen7f0e000d = 2131623949;
    public static final int dimen7f0e0005 = 2131623941;
    public static final int dimen7f0e0002 = 2131623938;
    public static final int dimen7f0e000e = 2131623950;
    public static final int dimen7f0e000f = 2131623951;
    public static final int dimen7f0e001b = 2131623963;
    public static final int dimen7f0e0015 = 2131623957;
    public static final int dimen7f0e0019 = 2131623961;
    public static final int dimen7f0e0017 = 2131623959;
    /**
     * 2131623936 is 0x7F0E0000, the smallest value here; every other value but one lies 2 to 27
     * above it, ending at 2131623963.
     */
    public static final int dimen7f0e0000 = 2131623936;
    public static final int dimen7f0e000c = 2131623948;
    public static final int dimen7f0e0003 = 2131623939;
    public static final int dimen7f0e0011 = 2131623953;
    /**
     * At 2131624289 (0x7F0E0161, 353 above the smallest) this value stands well apart from the
     * rest.
     */
    public static final int dimen7f0e0161 = 2131624289;
    public static final int dimen7f0e0010 = 2131623952;
    public static final int dimen7f0e0012 = 2131623954;
    public static final int dimen7f0e000b = 2131623947;
    public static final int dimen7f0e0016 = 2131623958;
    public static final int dimen7f0e0013 = 2131623955;
}
