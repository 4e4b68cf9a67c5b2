/*
 * Gathers fifty-five named int constants for other classes to read; the class holds no state and
 * runs no code, so there is no call order to keep.
 */
package app.res;

/**
 * Being final blocks subclassing, but with no declared constructor Java still supplies a public
 * no-argument one; an instance would carry nothing, since every field is static.
 */
public final class ColorIds {
    /**
     * Each field is a static final int set from a literal, so Java copies the number into any
     * class that reads it at compile time: code testing a value against color1 holds 2131165584
     * itself, and changing this line without rebuilding that code leaves it on the old number.
     */
    public static final int	color1	= 2131165584;
    public static final int	color2	= 2131165331;
    public static final int	color3	= 2131165311;
    public static final int	color4	= 2131165589;
    public static final int	color5	= 2131165676;
    public static final int	color6	= 2131165631;
    public static final int	color7	= 2131165669;
    public static final int	color8	= 2131165306;
    public static final int	color9	= 2131165781;
    public static final int	color10	= 2131165332;
    public static final int	color11	= 2131165335;
    public static final int	color12	= 2131165593;
    public static final int	color13	= 2131165805;
    public static final int	color14	= 2131165718;
    public static final int	color15	= 2131165804;
    public static final int	color16	= 2131165586;
    public static final int	color17	= 2131165568;
    public static final int	color18	= 2131165635;
    public static final int	color19	= 2131165599;
    public static final int	color20	= 2131165670;
    public static final int	color21	= 2131165585;
    public static final int	color22	= 2131165575;
    public static final int	color23	= 2131165637;
    public static final int	color24	= 2131165778;
    /**
     * The fifty-five values all differ, from 2131165291 here up to 2131165807 in color28, so any
     * of them can sit together as case labels in one switch; giving two fields the same number
     * would make such a switch fail to compile with a duplicate label.
     */
    public static final int	color25	= 2131165291;
    public static final int	color26	= 2131165591;
    public static final int	color27	= 2131165322;
    public static final int	color28	= 2131165807;
    public static final int	color29	= 2131165310;
    public static final int	color30	= 2131165693;
    public static final int	color31	= 2131165792;
    public static final int	color32	= 2131165598;
    public static final int	color33	= 2131165338;
    public static final int	color34	= 2131165630;
    public static final int	color35	= 2131165587;
    public static final int	color36	= 2131165337;
    public static final int	color37	= 2131165677;
    public static final int	color38	= 2131165716;
    public static final int	color39	= 2131165592;
    public static final int	color40	= 2131165389;
    public static final int	color41	= 2131165588;
    public static final int	color42	= 2131165590;
    public static final int	color43	= 2131165747;
    public static final int	color44	= 2131165691;
    public static final int	color45	= 2131165628;
    public static final int	color46	= 2131165692;
    public static final int	color47	= 2131165316;
    public static final int	color48	= 2131165569;
    public static final int	color49	= 2131165672;
    public static final int	color50	= 2131165806;
    public static final int	color51	= 2131165567;
    public static final int	color52	= 2131165678;
    public static final int	color53	= 2131165629;
    public static final int	color54	= 2131165694;
    public static final int	color55	= 2131165690;
}
