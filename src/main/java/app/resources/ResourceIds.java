/*
 * Declares only static final data: 206 int constants followed by 34 int arrays, with no methods,
 * so nothing here runs or depends on call order. Many constants repeat a value declared above
 * them, so several names share one number. Every array lists its entries in strictly ascending
 * order, which puts ids below 17,000,000 ahead of ids above 2,130,000,000. Several arrays share
 * entries, so one id can sit at different positions in different arrays.
 */
package app.resources;

/** Attribute id arrays and attribute index constants. */
public final class ResourceIds {
    /**
     * The constants are not in numeric order and take 45 distinct values: 0 through 29, 36, 37,
     * 46, 86 and 116 through 126. Because several names share each value, changing one constant
     * leaves the others with the same number unchanged.
     */
    public static final int index125 = 125;
    public static final int index26 = 26;
    public static final int index9 = 9;
    /**
     * Twenty constants hold 1: index1 and index1Second through index1Twentieth, declared in that
     * order further down.
     */
    public static final int index1 = 1;
    /**
     * Twenty-four constants hold 0, the most for any value: index0 and index0Second through
     * index0TwentyFourth, in declaration order.
     */
    public static final int index0 = 0;
    /**
     * Nineteen constants hold 2, from index2 through index2Nineteenth.
     */
    public static final int index2 = 2;
    public static final int index8 = 8;
    /**
     * Sixteen constants hold 3, from index3 through index3Sixteenth; index3Second and index3Third
     * are declared back to back.
     */
    public static final int index3 = 3;
    /**
     * Eleven constants hold 5, from index5 through index5Eleventh.
     */
    public static final int index5 = 5;
    public static final int index2Second = 2;
    public static final int index16 = 16;
    public static final int index0Second = 0;
    public static final int index19 = 19;
    public static final int index12 = 12;
    public static final int index3Second = 3;
    public static final int index3Third = 3;
    public static final int index7 = 7;
    public static final int index6 = 6;
    public static final int index10 = 10;
    /**
     * 46 is one less than the length of attrs47From16842754 and the largest value below 86.
     */
    public static final int index46 = 46;
    public static final int index14 = 14;
    public static final int index12Second = 12;
    public static final int index0Third = 0;
    public static final int index0Fourth = 0;
    public static final int index5Second = 5;
    public static final int index11 = 11;
    public static final int index3Fourth = 3;
    /**
     * Twelve constants hold 4, from index4 through index4Twelfth.
     */
    public static final int index4 = 4;
    public static final int index0Fifth = 0;
    public static final int index1Second = 1;
    public static final int index15 = 15;
    public static final int index8Second = 8;
    /**
     * 120 is one of the eleven values from 116 to 126. Of the arrays, only attrs127From16842839
     * has that many entries.
     */
    public static final int index120 = 120;
    public static final int index36 = 36;
    public static final int index6Second = 6;
    public static final int index2Third = 2;
    public static final int index4Second = 4;
    public static final int index6Third = 6;
    public static final int index0Sixth = 0;
    public static final int index0Seventh = 0;
    public static final int index3Fifth = 3;
    public static final int index0Eighth = 0;
    public static final int index1Third = 1;
    public static final int index28 = 28;
    public static final int index12Third = 12;
    public static final int index1Fourth = 1;
    public static final int index28Second = 28;
    public static final int index27 = 27;
    public static final int index15Second = 15;
    public static final int index11Second = 11;
    public static final int index20 = 20;
    public static final int index0Ninth = 0;
    public static final int index1Fifth = 1;
    public static final int index3Sixth = 3;
    public static final int index20Second = 20;
    public static final int index2Fourth = 2;
    public static final int index10Second = 10;
    public static final int index12Fourth = 12;
    public static final int index6Fourth = 6;
    public static final int index0Tenth = 0;
    public static final int index2Fifth = 2;
    public static final int index117 = 117;
    public static final int index1Sixth = 1;
    public static final int index18 = 18;
    public static final int index2Sixth = 2;
    public static final int index3Seventh = 3;
    public static final int index2Seventh = 2;
    public static final int index6Fifth = 6;
    public static final int index18Second = 18;
    public static final int index20Third = 20;
    public static final int index19Second = 19;
    public static final int index9Second = 9;
    public static final int index4Third = 4;
    public static final int index12Fifth = 12;
    public static final int index1Seventh = 1;
    public static final int index24 = 24;
    public static final int index27Second = 27;
    public static final int index123 = 123;
    public static final int index25 = 25;
    public static final int index1Eighth = 1;
    public static final int index6Sixth = 6;
    public static final int index2Eighth = 2;
    public static final int index124 = 124;
    public static final int index1Ninth = 1;
    public static final int index13 = 13;
    public static final int index0Eleventh = 0;
    public static final int index0Twelfth = 0;
    public static final int index0Thirteenth = 0;
    public static final int index4Fourth = 4;
    public static final int index8Third = 8;
    public static final int index37 = 37;
    public static final int index2Ninth = 2;
    public static final int index15Third = 15;
    public static final int index7Second = 7;
    public static final int index119 = 119;
    public static final int index3Eighth = 3;
    public static final int index7Third = 7;
    public static final int index4Fifth = 4;
    public static final int index0Fourteenth = 0;
    public static final int index0Fifteenth = 0;
    public static final int index0Sixteenth = 0;
    public static final int index7Fourth = 7;
    public static final int index2Tenth = 2;
    public static final int index2Eleventh = 2;
    public static final int index3Ninth = 3;
    public static final int index4Sixth = 4;
    public static final int index4Seventh = 4;
    public static final int index1Tenth = 1;
    public static final int index10Third = 10;
    public static final int index1Eleventh = 1;
    public static final int index9Third = 9;
    public static final int index14Second = 14;
    public static final int index13Second = 13;
    public static final int index5Third = 5;
    public static final int index15Fourth = 15;
    public static final int index0Seventeenth = 0;
    public static final int index19Third = 19;
    public static final int index1Twelfth = 1;
    public static final int index3Tenth = 3;
    public static final int index116 = 116;
    public static final int index2Twelfth = 2;
    public static final int index11Third = 11;
    public static final int index1Thirteenth = 1;
    public static final int index17 = 17;
    public static final int index3Eleventh = 3;
    public static final int index2Thirteenth = 2;
    public static final int index23 = 23;
    public static final int index1Fourteenth = 1;
    public static final int index2Fourteenth = 2;
    public static final int index16Second = 16;
    public static final int index14Third = 14;
    public static final int index8Fourth = 8;
    public static final int index0Eighteenth = 0;
    public static final int index10Fourth = 10;
    public static final int index10Fifth = 10;
    public static final int index5Fourth = 5;
    public static final int index2Fifteenth = 2;
    public static final int index5Fifth = 5;
    public static final int index5Sixth = 5;
    public static final int index13Third = 13;
    public static final int index25Second = 25;
    public static final int index6Seventh = 6;
    public static final int index7Fifth = 7;
    public static final int index2Sixteenth = 2;
    public static final int index13Fourth = 13;
    public static final int index13Fifth = 13;
    public static final int index1Fifteenth = 1;
    public static final int index15Fifth = 15;
    public static final int index1Sixteenth = 1;
    public static final int index11Fourth = 11;
    public static final int index0Nineteenth = 0;
    public static final int index0Twentieth = 0;
    public static final int index14Fourth = 14;
    public static final int index13Sixth = 13;
    public static final int index1Seventeenth = 1;
    public static final int index12Sixth = 12;
    public static final int index4Eighth = 4;
    public static final int index2Seventeenth = 2;
    public static final int index9Fourth = 9;
    public static final int index5Seventh = 5;
    public static final int index14Fifth = 14;
    public static final int index10Sixth = 10;
    public static final int index22 = 22;
    public static final int index2Eighteenth = 2;
    public static final int index0TwentyFirst = 0;
    public static final int index5Eighth = 5;
    public static final int index24Second = 24;
    public static final int index15Sixth = 15;
    public static final int index0TwentySecond = 0;
    public static final int index5Ninth = 5;
    public static final int index0TwentyThird = 0;
    public static final int index14Sixth = 14;
    public static final int index21 = 21;
    /**
     * 86 is the only value between 46 and 116. Of the arrays, only attrs127From16842839 is longer
     * than 86 entries.
     */
    public static final int index86 = 86;
    public static final int index3Twelfth = 3;
    public static final int index25Third = 25;
    public static final int index4Ninth = 4;
    /**
     * 126, the largest constant, is the last valid index of attrs127From16842839, the only array
     * with more than 47 entries. So 86 and the values from 116 up are past the end of every other
     * array.
     */
    public static final int index126 = 126;
    public static final int index1Eighteenth = 1;
    public static final int index9Fifth = 9;
    public static final int index0TwentyFourth = 0;
    public static final int index4Tenth = 4;
    public static final int index3Thirteenth = 3;
    public static final int index8Fifth = 8;
    public static final int index29 = 29;
    public static final int index11Fifth = 11;
    public static final int index5Tenth = 5;
    public static final int index10Seventh = 10;
    public static final int index22Second = 22;
    public static final int index4Eleventh = 4;
    public static final int index121 = 121;
    public static final int index4Twelfth = 4;
    public static final int index2Nineteenth = 2;
    public static final int index1Nineteenth = 1;
    public static final int index3Fourteenth = 3;
    public static final int index3Fifteenth = 3;
    public static final int index17Second = 17;
    public static final int index122 = 122;
    public static final int index1Twentieth = 1;
    public static final int index7Sixth = 7;
    public static final int index7Seventh = 7;
    public static final int index9Sixth = 9;
    public static final int index5Eleventh = 5;
    public static final int index26Second = 26;
    public static final int index3Sixteenth = 3;
    public static final int index118 = 118;
    /**
     * 29 ids, all above 2,130,000,000. Ten of them also appear in attrs30From16842927, among them
     * the run 2130968863 through 2130968868. Five appear in attrs6From2130968648.
     */
    public static final int[] attrs29From2130968648 = {2130968648, 2130968655, 2130968656, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968907, 2130968929, 2130968930, 2130968964, 2130969082, 2130969089, 2130969095, 2130969096, 2130969100, 2130969130, 2130969153, 2130969283, 2130969410, 2130969465, 2130969473, 2130969474, 2130969607, 2130969611, 2130969747, 2130969761};
    /**
     * Its single id, 16842931, is also the first entry of attrs4From16842931.
     */
    public static final int[] attrs1From16842931 = {16842931};
    /**
     * 16843071 appears in no other array here; attrs30From16842927 holds the next id, 16843072.
     */
    public static final int[] attrs1From16843071 = {16843071};
    /**
     * A zero-length array. emptyAttrsSecond is a separate zero-length array object, so the two
     * compare unequal with == even though both hold nothing.
     */
    public static final int[] emptyAttrs = {};
    /**
     * Shares 2130968648, 2130968655, 2130969082, 2130969611 and 2130969761 with
     * attrs29From2130968648; only 2130968798 appears in neither.
     */
    public static final int[] attrs6From2130968648 = {2130968648, 2130968655, 2130968798, 2130969082, 2130969611, 2130969761};
    public static final int[] attrs2From2130968990 = {2130968990, 2130969136};
    /**
     * Its first id, 16842994, is also the second entry of attrs3From16842960. The other seven ids
     * are all above 2,130,000,000.
     */
    public static final int[] attrs8From16842994 = {16842994, 2130968712, 2130968715, 2130969272, 2130969273, 2130969405, 2130969540, 2130969546};
    public static final int[] emptyAttrsSecond = {};
    public static final int[] attrs4From16843033 = {16843033, 2130969578, 2130969744, 2130969745};
    /**
     * Starts with 16843074, which attrs14From16843044 holds as its third entry.
     */
    public static final int[] attrs4From16843074 = {16843074, 2130969740, 2130969741, 2130969742};
    /**
     * All seven ids are below 17,000,000. Its first id, 16842804, also opens attrs22From16842804.
     */
    public static final int[] attrs7From16842804 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 ids, one below 17,000,000 and 21 above. Its last six are 2130969060, 2130969069,
     * 2130969186, 2130969265, 2130969657 and 2130969712. Four of those, all but 2130969186 and
     * 2130969265, also close attrs16From16842901.
     */
    public static final int[] attrs22From16842804 = {16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968945, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130968952, 2130968953, 2130968968, 2130969024, 2130969060, 2130969069, 2130969186, 2130969265, 2130969657, 2130969712};
    /**
     * The longest array: 127 ids, two below 17,000,000 and then 125 above, so its indices run from
     * 0 to 126. Its id 2130969095 also appears in attrs29From2130968648, and its second id,
     * 16842926, opens attrs11From16842926.
     */
    public static final int[] attrs127From16842839 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968619, 2130968621, 2130968622, 2130968623, 2130968624, 2130968641, 2130968685, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968717, 2130968718, 2130968744, 2130968755, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817, 2130968818, 2130968836, 2130968838, 2130968849, 2130968878, 2130968926, 2130968927, 2130968928, 2130968932, 2130968937, 2130968957, 2130968958, 2130968961, 2130968962, 2130968963, 2130969095, 2130969124, 2130969268, 2130969269, 2130969270, 2130969271, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969436, 2130969437, 2130969438, 2130969464, 2130969466, 2130969481, 2130969483, 2130969484, 2130969485, 2130969512, 2130969515, 2130969516, 2130969517, 2130969566, 2130969567, 2130969622, 2130969680, 2130969682, 2130969683, 2130969684, 2130969686, 2130969687, 2130969688, 2130969689, 2130969700, 2130969701, 2130969767, 2130969768, 2130969770, 2130969771, 2130969807, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};
    public static final int[] attrs1From2130968625 = {2130968625};
    /**
     * Its first id is one above the first id of attrs4From16843015, but the two arrays share no
     * entry.
     */
    public static final int[] attrs4From16843016 = {16843016, 2130968741, 2130968742, 2130968743};
    public static final int[] attrs4From16843015 = {16843015, 2130968709, 2130968719, 2130968720};
    /**
     * All eight ids are above 2,130,000,000. None of them appears in any other array here.
     */
    public static final int[] attrs8From2130968637 = {2130968637, 2130968638, 2130968665, 2130968810, 2130968949, 2130969074, 2130969565, 2130969725};
    /**
     * Shares its first id, 16842927, with attrs30From16842927, and shares 2130968930 with
     * attrs29From2130968648.
     */
    public static final int[] attrs9From16842927 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968935, 2130969342, 2130969536};
    public static final int[] attrs4From16842931 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrs2From16843436 = {16843436, 16843437};
    /**
     * Five of these six ids, all but 16843232, also appear among the first thirteen entries of
     * attrs47From16842754.
     */
    public static final int[] attrs6From16842766 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 47 ids: 13 below 17,000,000 come before 34 above 2,130,000,000.
     */
    public static final int[] attrs47From16842754 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968615, 2130968616, 2130968617, 2130968627, 2130968862, 2130968938, 2130968939, 2130968940, 2130969106, 2130969107, 2130969114, 2130969116, 2130969117, 2130969118, 2130969142, 2130969172, 2130969173, 2130969174, 2130969175, 2130969177, 2130969418, 2130969534, 2130969612, 2130969613, 2130969614, 2130969718, 2130969719, 2130969762, 2130969763, 2130969764, 2130969773};
    public static final int[] attrs11From16842926 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969176, 2130969178, 2130969470, 2130969601};
    /**
     * Its first id, 16843126, is also the second entry of attrs5From16842930.
     */
    public static final int[] attrs3From16843126 = {16843126, 16843465, 2130969426};
    public static final int[] attrs1From2130969587 = {2130969587};
    public static final int[] attrs2From2130969428 = {2130969428, 2130969434};
    /**
     * 17 ids, four below 17,000,000 and thirteen above. Its first, 16842970, is also the second
     * entry of attrs5From16842752.
     */
    public static final int[] attrs17From16842970 = {16842970, 16843039, 16843296, 16843364, 2130968791, 2130968852, 2130968920, 2130969076, 2130969119, 2130969189, 2130969478, 2130969479, 2130969510, 2130969511, 2130969606, 2130969618, 2130969813};
    /**
     * Ends with 2130969465, an id that attrs29From2130968648 and attrs30From16842927 also hold.
     */
    public static final int[] attrs5From16842930 = {16842930, 16843126, 16843131, 16843362, 2130969465};
    /**
     * 14 ids, three below 17,000,000 and eleven above.
     */
    public static final int[] attrs14From16843044 = {16843044, 16843045, 16843074, 2130969539, 2130969572, 2130969620, 2130969621, 2130969623, 2130969734, 2130969735, 2130969736, 2130969778, 2130969788, 2130969789};
    /**
     * 16 ids: twelve below 17,000,000, then the four it shares with the end of
     * attrs22From16842804.
     */
    public static final int[] attrs16From16842901 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969060, 2130969069, 2130969657, 2130969712};
    /**
     * 30 ids. Along with attrs9From16842927 it is one of two arrays that start at 16842927.
     */
    public static final int[] attrs30From16842927 = {16842927, 16843072, 2130968710, 2130968799, 2130968800, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130969283, 2130969285, 2130969335, 2130969343, 2130969407, 2130969408, 2130969465, 2130969607, 2130969609, 2130969610, 2130969747, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969758, 2130969759};
    public static final int[] attrs5From16842752 = {16842752, 16842970, 2130969430, 2130969433, 2130969724};
    public static final int[] attrs3From16842964 = {16842964, 2130968657, 2130968658};
    /**
     * Its last two ids, 16842994 and 16842995, are consecutive. The first of them also opens
     * attrs8From16842994.
     */
    public static final int[] attrs3From16842960 = {16842960, 16842994, 16842995};
}
