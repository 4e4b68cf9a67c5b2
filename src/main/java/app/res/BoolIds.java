/*
 * Six int constants and no behaviour; code that reads one gets the literal copied in at compile
 * time.
 */
package app.res;

public final class BoolIds {
    public static final int	bool1	= 2131100597;
    public static final int	bool2	= 2131100323;
    public static final int	bool3	= 2131099796;
    public static final int	bool4	= 2131100601;
    public static final int	bool5	= 2131100570;
    public static final int	bool6	= 2131100598;
}
