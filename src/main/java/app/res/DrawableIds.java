/*
 * Four int constants with no logic, state or call order; readers compile the values in.
 */
package app.res;

public final class DrawableIds {
    public static final int	drawable1	= 2130837534;
    public static final int	drawable2	= 2130837532;
    public static final int	drawable3	= 2130837531;
    public static final int	drawable4	= 2130837533;
}
