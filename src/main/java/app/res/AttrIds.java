/*
 * Four int constants with no logic or state; code that reads them gets the values compiled in
 * directly.
 */
package app.res;

public final class AttrIds {
    public static final int	attr1	= 2130772004;
    public static final int	attr2	= 2130772002;
    public static final int	attr3	= 2130772001;
    public static final int	attr4	= 2130772003;
}
