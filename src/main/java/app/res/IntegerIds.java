/*
 * Holds twenty-seven int literals as named constants with no behaviour, shared state or ordering
 * needs.
 */
package app.res;

public final class IntegerIds {
    public static final int	integer1	= 2132149364;
    public static final int	integer2	= 2132149175;
    public static final int	integer3	= 2132148913;
    public static final int	integer4	= 2132149380;
    public static final int	integer5	= 2132148829;
    public static final int	integer6	= 2132149177;
    public static final int	integer7	= 2132149178;
    public static final int	integer8	= 2132149419;
    public static final int	integer9	= 2132149366;
    public static final int	integer10	= 2132149343;
    public static final int	integer11	= 2132149370;
    public static final int	integer12	= 2132149352;
    /**
     * The twenty-seven values are all distinct, from 2132148765 here to 2132149443 in integer17.
     */
    public static final int	integer13	= 2132148765;
    public static final int	integer14	= 2132149384;
    public static final int	integer15	= 2132149173;
    public static final int	integer16	= 2132148863;
    /**
     * This is the largest value in the class, 15334204 below Integer.MAX_VALUE of 2147483647; an
     * int field cannot take a literal above that limit, which fails to compile rather than
     * wrapping.
     */
    public static final int	integer17	= 2132149443;
    public static final int	integer18	= 2132149181;
    public static final int	integer19	= 2132149376;
    public static final int	integer20	= 2132149179;
    public static final int	integer21	= 2132149385;
    public static final int	integer22	= 2132149182;
    public static final int	integer23	= 2132149377;
    public static final int	integer24	= 2132149383;
    public static final int	integer25	= 2132149108;
    public static final int	integer26	= 2132149344;
    public static final int	integer27	= 2132149183;
}
