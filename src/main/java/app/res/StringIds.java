/*
 * Holds thirty int literals as named constants, with no code, state or required order of use.
 */
package app.res;

public final class StringIds {
    /**
     * Suffix order does not match value order: string1 is 2131624051, while string14, the
     * smallest, is 2131624002 and string30, the largest, is 2131624250; none of the thirty values
     * repeats, so they can share one switch as case labels.
     */
    public static final int	string1	= 2131624051;
    public static final int	string2	= 2131624009;
    public static final int	string3	= 2131624005;
    public static final int	string4	= 2131624236;
    public static final int	string5	= 2131624003;
    public static final int	string6	= 2131624010;
    public static final int	string7	= 2131624011;
    public static final int	string8	= 2131624244;
    public static final int	string9	= 2131624053;
    public static final int	string10	= 2131624047;
    public static final int	string11	= 2131624246;
    public static final int	string12	= 2131624052;
    public static final int	string13	= 2131624049;
    public static final int	string14	= 2131624002;
    public static final int	string15	= 2131624240;
    public static final int	string16	= 2131624008;
    public static final int	string17	= 2131624004;
    public static final int	string18	= 2131624245;
    public static final int	string19	= 2131624013;
    public static final int	string20	= 2131624234;
    public static final int	string21	= 2131624012;
    public static final int	string22	= 2131624243;
    public static final int	string23	= 2131624014;
    public static final int	string24	= 2131624235;
    public static final int	string25	= 2131624238;
    public static final int	string26	= 2131624249;
    public static final int	string27	= 2131624006;
    public static final int	string28	= 2131624048;
    public static final int	string29	= 2131624015;
    /**
     * Editing a value needs every reader rebuilt, since each reader holds its own copy of the
     * literal.
     */
    public static final int	string30	= 2131624250;
}
