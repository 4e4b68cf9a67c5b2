/*
 * Three int constants with no behaviour; readers compile the values in.
 */
package app.res;

public final class MenuIds {
    public static final int	menu1 = 2131492920;
    public static final int	menu2 = 2131492866;
    public static final int	menu3 = 2131492934;
}
