/*
 * Holds 95 int compile-time constants and no behaviour. Each value is copied into referencing
 * classes at compile time, so a changed value needs those callers recompiled. The values span
 * 2131427394 to 2131428455, and 77 of the 95 are at or above 2131428000. Several long runs of
 * consecutive numbers are spread across unrelated names, which matters when adding a value,
 * because a free-looking number may already be taken.
 */
package app.offers;

public final class SecondaryResourceIds {

	/**
	 * The value order does not follow the name order. The first field holds 2131428391, but the
	 * next holds 2131427735, which is 656 lower.
	 */
	public static final int secondaryResource001 = 2131428391;
	public static final int secondaryResource002 = 2131427735;
	public static final int secondaryResource003 = 2131427412;
	public static final int secondaryResource004 = 2131427408;
	public static final int secondaryResource005 = 2131428237;
	/**
	 * Every value from 2131428049 through 2131428070 is held by some field here, which is 22 in a
	 * row. 2131428049 is secondaryResource071, this field holds 2131428050, and 2131428070 is
	 * secondaryResource078. Any new number chosen inside that run repeats an existing one.
	 */
	public static final int secondaryResource006 = 2131428050;
	public static final int secondaryResource007 = 2131428066;
	public static final int secondaryResource008 = 2131428060;
	public static final int secondaryResource009 = 2131428063;
	/**
	 * The values 2131427406 through 2131427410 form an unbroken run of five, held by this field
	 * and by secondaryResource053, 004, 082 and 049. 2131427411 is not used, and 2131427412 and
	 * 2131427413 follow.
	 */
	public static final int secondaryResource010 = 2131427406;
	public static final int secondaryResource011 = 2131428368;
	/**
	 * The values 2131428150 through 2131428157 are all present, eight in a row, spread over names
	 * from secondaryResource012 to secondaryResource087.
	 */
	public static final int secondaryResource012 = 2131428152;
	public static final int secondaryResource013 = 2131427413;
	public static final int secondaryResource014 = 2131427437;
	public static final int secondaryResource015 = 2131428452;
	public static final int secondaryResource016 = 2131428250;
	public static final int secondaryResource017 = 2131428054;
	public static final int secondaryResource018 = 2131428155;
	public static final int secondaryResource019 = 2131428385;
	public static final int secondaryResource020 = 2131428262;
	public static final int secondaryResource021 = 2131428138;
	public static final int secondaryResource022 = 2131428154;
	public static final int secondaryResource023 = 2131428009;
	public static final int secondaryResource024 = 2131428335;
	public static final int secondaryResource025 = 2131428355;
	public static final int secondaryResource026 = 2131427658;
	public static final int secondaryResource027 = 2131428061;
	public static final int secondaryResource028 = 2131428056;
	public static final int secondaryResource029 = 2131428369;
	public static final int secondaryResource030 = 2131428201;
	public static final int secondaryResource031 = 2131428375;
	public static final int secondaryResource032 = 2131428064;
	public static final int secondaryResource033 = 2131428161;
	public static final int secondaryResource034 = 2131428364;
	public static final int secondaryResource035 = 2131428367;
	public static final int secondaryResource036 = 2131428173;
	public static final int secondaryResource037 = 2131427893;
	public static final int secondaryResource038 = 2131428389;
	public static final int secondaryResource039 = 2131427734;
	public static final int secondaryResource040 = 2131428062;
	public static final int secondaryResource041 = 2131428151;
	public static final int secondaryResource042 = 2131428390;
	public static final int secondaryResource043 = 2131428159;
	/**
	 * The values 2131428331 through 2131428336 are all taken, six in a row, under names that are
	 * not consecutive.
	 */
	public static final int secondaryResource044 = 2131428331;
	public static final int secondaryResource045 = 2131428377;
	/**
	 * This is the lowest value in the class. With the highest at 2131428455, the 95 fields sit in
	 * a window of 1062 possible numbers.
	 */
	public static final int secondaryResource046 = 2131427394;
	/**
	 * This is the highest value in the class. It is three above secondaryResource015's 2131428452.
	 */
	public static final int secondaryResource047 = 2131428455;
	public static final int secondaryResource048 = 2131428052;
	public static final int secondaryResource049 = 2131427410;
	public static final int secondaryResource050 = 2131428157;
	public static final int secondaryResource051 = 2131428245;
	public static final int secondaryResource052 = 2131428172;
	public static final int secondaryResource053 = 2131427407;
	public static final int secondaryResource054 = 2131428340;
	public static final int secondaryResource055 = 2131428160;
	public static final int secondaryResource056 = 2131428374;
	public static final int secondaryResource057 = 2131428114;
	public static final int secondaryResource058 = 2131428153;
	public static final int secondaryResource059 = 2131428055;
	public static final int secondaryResource060 = 2131427567;
	public static final int secondaryResource061 = 2131428059;
	public static final int secondaryResource062 = 2131428011;
	public static final int secondaryResource063 = 2131427512;
	public static final int secondaryResource064 = 2131428067;
	public static final int secondaryResource065 = 2131428440;
	public static final int secondaryResource066 = 2131428137;
	public static final int secondaryResource067 = 2131428053;
	public static final int secondaryResource068 = 2131428336;
	public static final int secondaryResource069 = 2131428370;
	public static final int secondaryResource070 = 2131427568;
	public static final int secondaryResource071 = 2131428049;
	public static final int secondaryResource072 = 2131428051;
	public static final int secondaryResource073 = 2131428150;
	public static final int secondaryResource074 = 2131428332;
	public static final int secondaryResource075 = 2131428333;
	public static final int secondaryResource076 = 2131428451;
	public static final int secondaryResource077 = 2131428373;
	public static final int secondaryResource078 = 2131428070;
	public static final int secondaryResource079 = 2131428057;
	public static final int secondaryResource080 = 2131428419;
	public static final int secondaryResource081 = 2131428102;
	public static final int secondaryResource082 = 2131427409;
	public static final int secondaryResource083 = 2131428334;
	public static final int secondaryResource084 = 2131427678;
	public static final int secondaryResource085 = 2131428065;
	public static final int secondaryResource086 = 2131428387;
	public static final int secondaryResource087 = 2131428156;
	public static final int secondaryResource088 = 2131427576;
	public static final int secondaryResource089 = 2131428388;
	public static final int secondaryResource090 = 2131428291;
	public static final int secondaryResource091 = 2131428068;
	public static final int secondaryResource092 = 2131428058;
	public static final int secondaryResource093 = 2131428135;
	public static final int secondaryResource094 = 2131428376;
	/**
	 * This is the last declared field. Its value, 2131428069, falls inside the fully occupied run
	 * from 2131428049 to 2131428070.
	 */
	public static final int secondaryResource095 = 2131428069;

}
