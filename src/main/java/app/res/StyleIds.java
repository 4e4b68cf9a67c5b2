/*
 * Holds one int constant, style1, which is compiled into any code that reads it.
 */
package app.res;

public final class StyleIds {
    public static final int	style1	= 2131951617;
}
