/*
 * Holds forty-seven int literals as named constants for other code to read, with no methods, state
 * or initialisation order to respect.
 */
package app.res;

public final class DimenIds {
    /**
     * Numeric suffixes do not follow value order: dimen42 is 2130969588 and dimen5 is 2130969589,
     * so sorting by name is not sorting by value.
     */
    public static final int dimen1	= 2130968967;
    public static final int dimen2	= 2130968815;
    public static final int dimen3	= 2130968691;
    public static final int dimen4	= 2130969298;
    public static final int dimen5	= 2130969589;
    public static final int dimen6	= 2130969415;
    public static final int dimen7	= 2130969552;
    public static final int dimen8	= 2130968661;
    public static final int dimen9	= 2130968816;
    public static final int dimen10	= 2130968818;
    public static final int dimen11	= 2130969329;
    public static final int dimen12	= 2130969724;
    public static final int dimen13	= 2130969140;
    public static final int dimen14	= 2130968963;
    public static final int dimen15	= 2130969481;
    public static final int dimen16	= 2130969368;
    public static final int dimen17	= 2130969553;
    public static final int dimen18	= 2130968969;
    public static final int dimen19	= 2130968966;
    public static final int dimen20	= 2130969551;
    /**
     * All forty-seven values differ, ranging from 2130968641 here to 2130969724 in dimen12; that
     * keeps them usable together as switch case labels, which must be distinct constant
     * expressions.
     */
    public static final int dimen21	= 2130968641;
    public static final int dimen22	= 2130969312;
    public static final int dimen23	= 2130968774;
    public static final int dimen24	= 2130968689;
    public static final int dimen25	= 2130969648;
    public static final int dimen26	= 2130969365;
    public static final int dimen27	= 2130968836;
    public static final int dimen28	= 2130969412;
    public static final int dimen29	= 2130969141;
    public static final int dimen30	= 2130968830;
    public static final int dimen31	= 2130969590;
    public static final int dimen32	= 2130969711;
    public static final int dimen33	= 2130969320;
    public static final int dimen34	= 2130968841;
    public static final int dimen35	= 2130969267;
    public static final int dimen36	= 2130969299;
    public static final int dimen37	= 2130969593;
    public static final int dimen38	= 2130969379;
    public static final int dimen39	= 2130969594;
    public static final int dimen40	= 2130968744;
    public static final int dimen41	= 2130968965;
    public static final int dimen42	= 2130969588;
    public static final int dimen43	= 2130968846;
    public static final int dimen44	= 2130969591;
    public static final int dimen45	= 2130969381;
    public static final int dimen46	= 2130969681;
    /**
     * Reading any of these constants does not trigger initialisation of this class, because access
     * to a constant variable is resolved at compile time.
     */
    public static final int dimen47	= 2130969592;
}
