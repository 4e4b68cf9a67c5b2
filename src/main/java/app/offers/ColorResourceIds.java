/*
 * Holds 53 int compile-time constants and no behaviour. The compiler inlines each value into the
 * classes that use it, so a changed value needs those callers recompiled before it takes effect.
 * The values run from 2131100409 to 2131100544, and that range overlaps none of the other id
 * classes in this package.
 */
package app.offers;

public final class ColorResourceIds {

	/**
	 * The values are not ordered by name. colorResource001 holds 2131100454, while
	 * colorResource002 holds 2131100432, which is 22 lower.
	 */
	public static final int colorResource001 = 2131100454;
	public static final int colorResource002 = 2131100432;
	public static final int colorResource003 = 2131100422;
	public static final int colorResource004 = 2131100469;
	public static final int colorResource005 = 2131100510;
	public static final int colorResource006 = 2131100495;
	public static final int colorResource007 = 2131100504;
	public static final int colorResource008 = 2131100411;
	public static final int colorResource009 = 2131100538;
	public static final int colorResource010 = 2131100435;
	public static final int colorResource011 = 2131100436;
	public static final int colorResource012 = 2131100477;
	/**
	 * This is the highest value here. Its distance to the lowest, 2131100409, is 135, so all 53
	 * fields fall inside a window of 136 possible numbers.
	 */
	public static final int colorResource013 = 2131100544;
	public static final int colorResource014 = 2131100534;
	public static final int colorResource015 = 2131100542;
	public static final int colorResource016 = 2131100463;
	public static final int colorResource017 = 2131100447;
	public static final int colorResource018 = 2131100496;
	public static final int colorResource019 = 2131100485;
	public static final int colorResource020 = 2131100505;
	public static final int colorResource021 = 2131100462;
	public static final int colorResource022 = 2131100452;
	public static final int colorResource023 = 2131100497;
	public static final int colorResource024 = 2131100537;
	/**
	 * This is the lowest value here. colorResource008, at 2131100411, is only two above it, even
	 * though the two names are far apart.
	 */
	public static final int colorResource025 = 2131100409;
	public static final int colorResource026 = 2131100472;
	public static final int colorResource027 = 2131100428;
	public static final int colorResource028 = 2131100415;
	public static final int colorResource029 = 2131100528;
	public static final int colorResource030 = 2131100539;
	public static final int colorResource031 = 2131100478;
	public static final int colorResource032 = 2131100441;
	public static final int colorResource033 = 2131100489;
	public static final int colorResource034 = 2131100466;
	public static final int colorResource035 = 2131100439;
	public static final int colorResource036 = 2131100512;
	public static final int colorResource037 = 2131100533;
	public static final int colorResource038 = 2131100473;
	public static final int colorResource039 = 2131100442;
	public static final int colorResource040 = 2131100468;
	public static final int colorResource041 = 2131100470;
	public static final int colorResource042 = 2131100536;
	public static final int colorResource043 = 2131100526;
	public static final int colorResource044 = 2131100486;
	public static final int colorResource045 = 2131100527;
	public static final int colorResource046 = 2131100425;
	public static final int colorResource047 = 2131100451;
	public static final int colorResource048 = 2131100506;
	public static final int colorResource049 = 2131100444;
	public static final int colorResource050 = 2131100513;
	public static final int colorResource051 = 2131100488;
	public static final int colorResource052 = 2131100530;
	/**
	 * This is the last declared field. New fields placed after it keep the three-digit padding so
	 * that text order still matches declaration order.
	 */
	public static final int colorResource053 = 2131100519;

}
