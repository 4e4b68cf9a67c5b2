/*
 * Holds 140 int arrays, ATTRS_001 to ATTRS_140, and 329 int constants, ATTR_001 to ATTR_329, with
 * no methods and no computed values. Each array is built once, when the class is initialised, and
 * every reader then shares that same object through the field. Each constant is fixed at compile
 * time. Nothing in the class links a given ATTR_ constant to a given array, and several constants
 * exceed the length of the arrays declared beside them, so no pairing can be read from declaration
 * order. Any behaviour that rests on this class rests only on the literal values written here.
 */
package app.res;

/**
 * Marking the class final stops subclassing. No constructor is declared, so the compiler supplies
 * a public no-argument one. An instance would hold nothing, because every field is static; members
 * are read as StyleableAttrs.NAME.
 */
public final class StyleableAttrs {
    /**
     * Holds 29 entries, from 2130968648 to 2130969761, in strictly ascending order, so valid
     * indexes run 0 to 28 and index 29 throws ArrayIndexOutOfBoundsException. Five of its values,
     * 2130968648, 2130968655, 2130969082, 2130969611 and 2130969761, also make up five of the six
     * entries of ATTRS_005. The run 2130968863 to 2130968868 reappears in ATTRS_132. Each array
     * stores its own literals, so editing a value here leaves those other arrays unchanged.
     */
    public static final int[] ATTRS_001 = {
	2130968648,
	2130968655,
	2130968656,
	2130968863,
	2130968864,
	2130968865,
	2130968866,
	2130968867,
	2130968868,
	2130968907,
	2130968929,
	2130968930,
	2130968964,
	2130969082,
	2130969089,
	2130969095,
	2130969096,
	2130969100,
	2130969130,
	2130969153,
	2130969283,
	2130969410,
	2130969465,
	2130969473,
	2130969474,
	2130969607,
	2130969611,
	2130969747,
	2130969761,
};
    /**
     * A static final int initialised from a literal is a compile-time constant. javac copies its
     * value into every class that reads it instead of reading the field at run time, so after a
     * value here changes, classes that use it keep the old number until they are recompiled.
     */
    public static final int ATTR_001 = 16;
    public static final int ATTR_002 = 6;
    public static final int ATTR_003 = 3;
    /**
     * ATTR_004, ATTR_008 and ATTR_012 all hold 0, so no code can tell them apart by value. Using
     * any two of them as case labels in one switch fails to compile as a duplicate label.
     */
    public static final int ATTR_004 = 0;
    public static final int ATTR_005 = 26;
    public static final int ATTR_006 = 6;
    public static final int ATTR_007 = 14;
    public static final int ATTR_008 = 0;
    public static final int ATTR_009 = 2;
    public static final int ATTR_010 = 8;
    public static final int ATTR_011 = 11;
    public static final int ATTR_012 = 0;
    public static final int ATTR_013 = 25;
    public static final int ATTR_014 = 2;
    public static final int ATTR_015 = 0;
    public static final int ATTR_016 = 7;
    public static final int ATTR_017 = 3;
    public static final int ATTR_018 = 24;
    public static final int ATTR_019 = 2;
    public static final int ATTR_020 = 21;
    public static final int ATTR_021 = 24;
    public static final int ATTR_022 = 4;
    /**
     * ATTR_023 holds 35, already more than the 29 entries of ATTRS_001. Used as an index into that
     * array, it would throw ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_023 = 35;
    public static final int ATTR_024 = 1;
    public static final int ATTR_025 = 2;
    public static final int ATTR_026 = 21;
    public static final int ATTR_027 = 1;
    public static final int ATTR_028 = 20;
    /**
     * ATTR_029 and ATTR_030 sit side by side and both hold 22, just as ATTR_018 and ATTR_021 both
     * hold 24, so distinct names do not mean distinct values.
     */
    public static final int ATTR_029 = 22;
    public static final int ATTR_030 = 22;
    public static final int ATTR_031 = 9;
    /**
     * ATTR_032, at 59, is the largest value in the first run of 32 constants. The other 31 stay at
     * or below 35.
     */
    public static final int ATTR_032 = 59;
    /**
     * Holds one entry, 16842931, so only index 0 is valid. The same value opens ATTRS_043,
     * ATTRS_068 and ATTRS_101, and each of those stores it as its own literal.
     */
    public static final int[] ATTRS_002 = {
	16842931,
};
    /**
     * ATTR_033 stands alone between two arrays and holds 16, the same value as ATTR_001. Like
     * every ATTR_ constant, it is inlined into its readers at compile time.
     */
    public static final int ATTR_033 = 16;
    /**
     * Holds the single value 16843071. That value also opens ATTRS_027 and appears inside
     * ATTRS_038, ATTRS_039, ATTRS_041, ATTRS_130 and ATTRS_133.
     */
    public static final int[] ATTRS_003 = {
	16843071,
};
    /**
     * A zero-length array: length is 0, a for-each loop over it runs no iterations, and any index
     * throws ArrayIndexOutOfBoundsException. ATTRS_014 is also empty, but the two are separate
     * objects, so == between them is false while Arrays.equals returns true.
     */
    public static final int[] ATTRS_004 = {
};
    /**
     * Six ascending entries. All of them except 2130968798 also appear in ATTRS_001, in the same
     * relative order.
     */
    public static final int[] ATTRS_005 = {
	2130968648,
	2130968655,
	2130968798,
	2130969082,
	2130969611,
	2130969761,
};
    /**
     * Begins the longest run of constants, 296 of them from ATTR_034 to ATTR_329, with values from
     * 0 to 66. Small values repeat many times across this run (0, 1 and 2 each occur over and
     * over), so in source only the names tell these constants apart.
     */
    public static final int ATTR_034 = 6;
    public static final int ATTR_035 = 9;
    public static final int ATTR_036 = 0;
    public static final int ATTR_037 = 36;
    public static final int ATTR_038 = 23;
    public static final int ATTR_039 = 2;
    public static final int ATTR_040 = 5;
    public static final int ATTR_041 = 33;
    public static final int ATTR_042 = 3;
    public static final int ATTR_043 = 11;
    public static final int ATTR_044 = 17;
    public static final int ATTR_045 = 25;
    public static final int ATTR_046 = 5;
    public static final int ATTR_047 = 6;
    public static final int ATTR_048 = 3;
    public static final int ATTR_049 = 35;
    public static final int ATTR_050 = 4;
    public static final int ATTR_051 = 22;
    public static final int ATTR_052 = 15;
    public static final int ATTR_053 = 4;
    public static final int ATTR_054 = 0;
    public static final int ATTR_055 = 11;
    public static final int ATTR_056 = 13;
    public static final int ATTR_057 = 4;
    public static final int ATTR_058 = 40;
    public static final int ATTR_059 = 3;
    public static final int ATTR_060 = 6;
    /**
     * ATTR_061 holds 63. It is one of six constants in this run above 60; the others hold 61, 62,
     * 64, 65 and 66. Any code that treats one of these as a position needs an array at least one
     * entry longer than the value.
     */
    public static final int ATTR_061 = 63;
    public static final int ATTR_062 = 2;
    public static final int ATTR_063 = 0;
    public static final int ATTR_064 = 0;
    public static final int ATTR_065 = 9;
    public static final int ATTR_066 = 9;
    public static final int ATTR_067 = 0;
    public static final int ATTR_068 = 4;
    public static final int ATTR_069 = 7;
    public static final int ATTR_070 = 15;
    public static final int ATTR_071 = 13;
    public static final int ATTR_072 = 1;
    public static final int ATTR_073 = 7;
    public static final int ATTR_074 = 3;
    public static final int ATTR_075 = 39;
    public static final int ATTR_076 = 4;
    public static final int ATTR_077 = 17;
    public static final int ATTR_078 = 31;
    public static final int ATTR_079 = 30;
    public static final int ATTR_080 = 46;
    public static final int ATTR_081 = 13;
    public static final int ATTR_082 = 8;
    public static final int ATTR_083 = 10;
    public static final int ATTR_084 = 5;
    public static final int ATTR_085 = 2;
    public static final int ATTR_086 = 4;
    public static final int ATTR_087 = 3;
    public static final int ATTR_088 = 5;
    public static final int ATTR_089 = 9;
    public static final int ATTR_090 = 10;
    public static final int ATTR_091 = 10;
    public static final int ATTR_092 = 9;
    public static final int ATTR_093 = 8;
    public static final int ATTR_094 = 27;
    public static final int ATTR_095 = 13;
    public static final int ATTR_096 = 1;
    public static final int ATTR_097 = 2;
    public static final int ATTR_098 = 8;
    public static final int ATTR_099 = 1;
    public static final int ATTR_100 = 1;
    public static final int ATTR_101 = 19;
    public static final int ATTR_102 = 12;
    public static final int ATTR_103 = 14;
    public static final int ATTR_104 = 5;
    public static final int ATTR_105 = 2;
    public static final int ATTR_106 = 28;
    public static final int ATTR_107 = 20;
    public static final int ATTR_108 = 17;
    public static final int ATTR_109 = 9;
    public static final int ATTR_110 = 15;
    public static final int ATTR_111 = 0;
    public static final int ATTR_112 = 0;
    public static final int ATTR_113 = 37;
    public static final int ATTR_114 = 7;
    public static final int ATTR_115 = 10;
    public static final int ATTR_116 = 18;
    public static final int ATTR_117 = 1;
    public static final int ATTR_118 = 25;
    public static final int ATTR_119 = 15;
    public static final int ATTR_120 = 43;
    public static final int ATTR_121 = 0;
    public static final int ATTR_122 = 2;
    public static final int ATTR_123 = 2;
    public static final int ATTR_124 = 1;
    public static final int ATTR_125 = 0;
    public static final int ATTR_126 = 50;
    public static final int ATTR_127 = 8;
    public static final int ATTR_128 = 10;
    public static final int ATTR_129 = 21;
    public static final int ATTR_130 = 55;
    public static final int ATTR_131 = 0;
    public static final int ATTR_132 = 56;
    public static final int ATTR_133 = 3;
    public static final int ATTR_134 = 1;
    public static final int ATTR_135 = 9;
    public static final int ATTR_136 = 0;
    public static final int ATTR_137 = 8;
    public static final int ATTR_138 = 19;
    public static final int ATTR_139 = 39;
    public static final int ATTR_140 = 0;
    public static final int ATTR_141 = 34;
    public static final int ATTR_142 = 7;
    public static final int ATTR_143 = 1;
    public static final int ATTR_144 = 19;
    public static final int ATTR_145 = 40;
    public static final int ATTR_146 = 61;
    public static final int ATTR_147 = 10;
    /**
     * ATTR_148, at 66, holds the largest value of any ATTR_ constant. ATTRS_130 has 67 entries, so
     * its last index is exactly 66, but no code in this class pairs the two.
     */
    public static final int ATTR_148 = 66;
    public static final int ATTR_149 = 5;
    public static final int ATTR_150 = 0;
    public static final int ATTR_151 = 3;
    public static final int ATTR_152 = 23;
    public static final int ATTR_153 = 29;
    public static final int ATTR_154 = 30;
    public static final int ATTR_155 = 13;
    public static final int ATTR_156 = 32;
    public static final int ATTR_157 = 21;
    public static final int ATTR_158 = 62;
    public static final int ATTR_159 = 1;
    public static final int ATTR_160 = 1;
    public static final int ATTR_161 = 0;
    public static final int ATTR_162 = 54;
    public static final int ATTR_163 = 9;
    public static final int ATTR_164 = 5;
    public static final int ATTR_165 = 4;
    public static final int ATTR_166 = 7;
    public static final int ATTR_167 = 15;
    public static final int ATTR_168 = 11;
    public static final int ATTR_169 = 8;
    public static final int ATTR_170 = 1;
    public static final int ATTR_171 = 27;
    public static final int ATTR_172 = 0;
    public static final int ATTR_173 = 38;
    public static final int ATTR_174 = 4;
    public static final int ATTR_175 = 9;
    public static final int ATTR_176 = 2;
    public static final int ATTR_177 = 52;
    public static final int ATTR_178 = 8;
    public static final int ATTR_179 = 1;
    public static final int ATTR_180 = 6;
    public static final int ATTR_181 = 27;
    public static final int ATTR_182 = 42;
    public static final int ATTR_183 = 60;
    public static final int ATTR_184 = 6;
    public static final int ATTR_185 = 0;
    public static final int ATTR_186 = 29;
    public static final int ATTR_187 = 7;
    public static final int ATTR_188 = 7;
    public static final int ATTR_189 = 5;
    public static final int ATTR_190 = 8;
    public static final int ATTR_191 = 16;
    public static final int ATTR_192 = 3;
    public static final int ATTR_193 = 0;
    public static final int ATTR_194 = 6;
    public static final int ATTR_195 = 4;
    public static final int ATTR_196 = 2;
    public static final int ATTR_197 = 22;
    public static final int ATTR_198 = 36;
    public static final int ATTR_199 = 4;
    public static final int ATTR_200 = 28;
    public static final int ATTR_201 = 8;
    public static final int ATTR_202 = 1;
    public static final int ATTR_203 = 3;
    public static final int ATTR_204 = 3;
    public static final int ATTR_205 = 3;
    public static final int ATTR_206 = 11;
    public static final int ATTR_207 = 41;
    public static final int ATTR_208 = 2;
    public static final int ATTR_209 = 0;
    public static final int ATTR_210 = 7;
    public static final int ATTR_211 = 8;
    public static final int ATTR_212 = 1;
    public static final int ATTR_213 = 14;
    public static final int ATTR_214 = 2;
    public static final int ATTR_215 = 11;
    public static final int ATTR_216 = 2;
    public static final int ATTR_217 = 0;
    public static final int ATTR_218 = 3;
    public static final int ATTR_219 = 18;
    public static final int ATTR_220 = 14;
    public static final int ATTR_221 = 1;
    public static final int ATTR_222 = 1;
    public static final int ATTR_223 = 20;
    public static final int ATTR_224 = 23;
    public static final int ATTR_225 = 6;
    public static final int ATTR_226 = 1;
    public static final int ATTR_227 = 5;
    public static final int ATTR_228 = 9;
    public static final int ATTR_229 = 34;
    public static final int ATTR_230 = 2;
    public static final int ATTR_231 = 0;
    public static final int ATTR_232 = 20;
    public static final int ATTR_233 = 0;
    public static final int ATTR_234 = 0;
    public static final int ATTR_235 = 53;
    public static final int ATTR_236 = 10;
    public static final int ATTR_237 = 20;
    public static final int ATTR_238 = 37;
    public static final int ATTR_239 = 12;
    public static final int ATTR_240 = 5;
    public static final int ATTR_241 = 1;
    public static final int ATTR_242 = 9;
    public static final int ATTR_243 = 2;
    public static final int ATTR_244 = 6;
    public static final int ATTR_245 = 2;
    public static final int ATTR_246 = 16;
    public static final int ATTR_247 = 1;
    public static final int ATTR_248 = 0;
    public static final int ATTR_249 = 16;
    public static final int ATTR_250 = 2;
    public static final int ATTR_251 = 47;
    public static final int ATTR_252 = 64;
    public static final int ATTR_253 = 19;
    public static final int ATTR_254 = 7;
    public static final int ATTR_255 = 19;
    public static final int ATTR_256 = 1;
    public static final int ATTR_257 = 19;
    public static final int ATTR_258 = 8;
    public static final int ATTR_259 = 6;
    public static final int ATTR_260 = 6;
    public static final int ATTR_261 = 12;
    public static final int ATTR_262 = 12;
    public static final int ATTR_263 = 41;
    public static final int ATTR_264 = 20;
    public static final int ATTR_265 = 1;
    public static final int ATTR_266 = 45;
    public static final int ATTR_267 = 17;
    public static final int ATTR_268 = 23;
    public static final int ATTR_269 = 5;
    public static final int ATTR_270 = 17;
    public static final int ATTR_271 = 16;
    public static final int ATTR_272 = 4;
    public static final int ATTR_273 = 32;
    public static final int ATTR_274 = 7;
    public static final int ATTR_275 = 7;
    public static final int ATTR_276 = 49;
    public static final int ATTR_277 = 24;
    public static final int ATTR_278 = 33;
    public static final int ATTR_279 = 48;
    public static final int ATTR_280 = 26;
    public static final int ATTR_281 = 8;
    public static final int ATTR_282 = 2;
    public static final int ATTR_283 = 4;
    public static final int ATTR_284 = 12;
    public static final int ATTR_285 = 18;
    public static final int ATTR_286 = 31;
    public static final int ATTR_287 = 5;
    public static final int ATTR_288 = 1;
    public static final int ATTR_289 = 1;
    public static final int ATTR_290 = 11;
    public static final int ATTR_291 = 12;
    public static final int ATTR_292 = 10;
    public static final int ATTR_293 = 1;
    public static final int ATTR_294 = 6;
    public static final int ATTR_295 = 7;
    public static final int ATTR_296 = 0;
    public static final int ATTR_297 = 34;
    public static final int ATTR_298 = 4;
    public static final int ATTR_299 = 31;
    public static final int ATTR_300 = 14;
    public static final int ATTR_301 = 12;
    public static final int ATTR_302 = 14;
    public static final int ATTR_303 = 18;
    public static final int ATTR_304 = 24;
    public static final int ATTR_305 = 25;
    public static final int ATTR_306 = 2;
    public static final int ATTR_307 = 15;
    public static final int ATTR_308 = 13;
    public static final int ATTR_309 = 0;
    public static final int ATTR_310 = 33;
    public static final int ATTR_311 = 10;
    public static final int ATTR_312 = 8;
    public static final int ATTR_313 = 32;
    public static final int ATTR_314 = 26;
    public static final int ATTR_315 = 18;
    public static final int ATTR_316 = 4;
    public static final int ATTR_317 = 3;
    public static final int ATTR_318 = 6;
    public static final int ATTR_319 = 51;
    public static final int ATTR_320 = 1;
    public static final int ATTR_321 = 7;
    public static final int ATTR_322 = 30;
    public static final int ATTR_323 = 44;
    public static final int ATTR_324 = 21;
    public static final int ATTR_325 = 14;
    public static final int ATTR_326 = 9;
    public static final int ATTR_327 = 65;
    public static final int ATTR_328 = 5;
    /**
     * ATTR_329, holding 0, ends the last run of constants. Every field from ATTRS_006 to the end
     * of the class is an array.
     */
    public static final int ATTR_329 = 0;
    public static final int[] ATTRS_006 = {
	2130968990,
	2130969136,
};
    /**
     * Eight ascending entries: 16842994 first, then seven values from 2130968712 upward. Because
     * the entries ascend, the smaller band of values comes first.
     */
    public static final int[] ATTRS_007 = {
	16842994,
	2130968712,
	2130968715,
	2130969272,
	2130969273,
	2130969405,
	2130969540,
	2130969546,
};
    /**
     * Its six values match ATTRS_121 entry for entry, in the same order. The two are still
     * distinct objects, so == between them is false and a write to one leaves the other unchanged.
     */
    public static final int[] ATTRS_008 = {
	16843036,
	16843156,
	16843157,
	16843158,
	16843532,
	16843533,
};
    /**
     * Holds 16842960, then 16843161. The second value is also the whole of ATTRS_122 and the first
     * entry of ATTRS_010.
     */
    public static final int[] ATTRS_009 = {
	16842960,
	16843161,
};
    public static final int[] ATTRS_010 = {
	16843161,
	16843849,
	16843850,
	16843851,
};
    /**
     * Eight ascending entries: three values below 16844100, followed by five starting at
     * 2130968964.
     */
    public static final int[] ATTRS_011 = {
	16842964,
	16843919,
	16844096,
	2130968964,
	2130968991,
	2130969262,
	2130969263,
	2130969597,
};
    public static final int[] ATTRS_012 = {
	2130969588,
	2130969589,
	2130969593,
	2130969594,
};
    public static final int[] ATTRS_013 = {
	2130969258,
	2130969259,
	2130969260,
};
    /**
     * A second zero-length array, with the same empty-array behaviour as ATTRS_004: no iterations
     * and no valid index.
     */
    public static final int[] ATTRS_014 = {
};
    public static final int[] ATTRS_015 = {
	16843033,
	2130969578,
	2130969744,
	2130969745,
};
    public static final int[] ATTRS_016 = {
	16843074,
	2130969740,
	2130969741,
	2130969742,
};
    /**
     * Seven entries, each below 16843700. Its first value, 16842804, also opens ATTRS_018,
     * ATTRS_029, ATTRS_086, ATTRS_131 and ATTRS_133.
     */
    public static final int[] ATTRS_017 = {
	16842804,
	16843117,
	16843118,
	16843119,
	16843120,
	16843666,
	16843667,
};
    /**
     * 22 entries. Four of them, 2130969060, 2130969069, 2130969657 and 2130969712, are the same
     * four values that close ATTRS_128; here they are spread out with other values between them.
     */
    public static final int[] ATTRS_018 = {
	16842804,
	2130968642,
	2130968643,
	2130968644,
	2130968645,
	2130968646,
	2130968945,
	2130968946,
	2130968947,
	2130968948,
	2130968950,
	2130968951,
	2130968952,
	2130968953,
	2130968968,
	2130969024,
	2130969060,
	2130969069,
	2130969186,
	2130969265,
	2130969657,
	2130969712,
};
    /**
     * The longest array in the class, with 127 entries and valid indexes 0 to 126. Two values
     * below 16843000 are followed by 125 ascending values from 2130968579 to 2130969830. The run
     * has gaps: 2130968592 is absent, and so are 2130968612 through 2130968618.
     */
    public static final int[] ATTRS_019 = {
	16842839,
	16842926,
	2130968579,
	2130968580,
	2130968581,
	2130968582,
	2130968583,
	2130968584,
	2130968585,
	2130968586,
	2130968587,
	2130968588,
	2130968589,
	2130968590,
	2130968591,
	2130968593,
	2130968594,
	2130968595,
	2130968596,
	2130968597,
	2130968598,
	2130968599,
	2130968600,
	2130968601,
	2130968602,
	2130968603,
	2130968604,
	2130968605,
	2130968606,
	2130968607,
	2130968608,
	2130968609,
	2130968610,
	2130968611,
	2130968619,
	2130968621,
	2130968622,
	2130968623,
	2130968624,
	2130968641,
	2130968685,
	2130968704,
	2130968705,
	2130968706,
	2130968707,
	2130968708,
	2130968717,
	2130968718,
	2130968744,
	2130968755,
	2130968811,
	2130968812,
	2130968813,
	2130968815,
	2130968816,
	2130968817,
	2130968818,
	2130968836,
	2130968838,
	2130968849,
	2130968878,
	2130968926,
	2130968927,
	2130968928,
	2130968932,
	2130968937,
	2130968957,
	2130968958,
	2130968961,
	2130968962,
	2130968963,
	2130969095,
	2130969124,
	2130969268,
	2130969269,
	2130969270,
	2130969271,
	2130969274,
	2130969275,
	2130969276,
	2130969277,
	2130969278,
	2130969279,
	2130969280,
	2130969281,
	2130969282,
	2130969436,
	2130969437,
	2130969438,
	2130969464,
	2130969466,
	2130969481,
	2130969483,
	2130969484,
	2130969485,
	2130969512,
	2130969515,
	2130969516,
	2130969517,
	2130969566,
	2130969567,
	2130969622,
	2130969680,
	2130969682,
	2130969683,
	2130969684,
	2130969686,
	2130969687,
	2130969688,
	2130969689,
	2130969700,
	2130969701,
	2130969767,
	2130969768,
	2130969770,
	2130969771,
	2130969807,
	2130969821,
	2130969822,
	2130969823,
	2130969824,
	2130969825,
	2130969826,
	2130969827,
	2130969828,
	2130969829,
	2130969830,
};
    public static final int[] ATTRS_020 = {
	2130968649,
	2130968659,
	2130968660,
	2130968662,
	2130968663,
	2130968664,
	2130969097,
	2130969098,
	2130969336,
	2130969417,
	2130969805,
	2130969806,
};
    public static final int[] ATTRS_021 = {
	16843065,
	2130969087,
	2130969131,
	2130969349,
	2130969533,
	2130969535,
	2130969779,
	2130969782,
	2130969787,
};
    /**
     * 16 entries, including the seven consecutive values 2130969008 to 2130969014 and the trio
     * 2130969429, 2130969431, 2130969432.
     */
    public static final int[] ATTRS_022 = {
	2130968657,
	2130968964,
	2130969008,
	2130969009,
	2130969010,
	2130969011,
	2130969012,
	2130969013,
	2130969014,
	2130969090,
	2130969344,
	2130969409,
	2130969429,
	2130969431,
	2130969432,
	2130969495,
};
    public static final int[] ATTRS_023 = {
	16843072,
	2130969147,
};
    /**
     * 22 entries. The run 2130969288, 2130969289, 2130969290, 2130969429, 2130969431, 2130969432,
     * 2130969435 is exactly ATTRS_060, in the same order and with nothing between.
     */
    public static final int[] ATTRS_024 = {
	16843039,
	16843040,
	16843840,
	2130968657,
	2130968672,
	2130968673,
	2130968674,
	2130968675,
	2130968676,
	2130968678,
	2130968679,
	2130968680,
	2130969075,
	2130969288,
	2130969289,
	2130969290,
	2130969429,
	2130969431,
	2130969432,
	2130969435,
	2130969521,
	2130969529,
};
    /**
     * A one-entry array holding 2130968625, so only index 0 is valid.
     */
    public static final int[] ATTRS_025 = {
	2130968625,
};
    public static final int[] ATTRS_026 = {
	2130969480,
	2130969532,
};
    /**
     * 13 entries. Five of them are 2130968869, 2130968870, 2130968872, 2130968873 and 2130968875,
     * taken from the seven consecutive values at the start of ATTRS_115; 2130968871 and 2130968874
     * are left out.
     */
    public static final int[] ATTRS_027 = {
	16843071,
	16843072,
	2130968721,
	2130968722,
	2130968723,
	2130968725,
	2130968726,
	2130968727,
	2130968869,
	2130968870,
	2130968872,
	2130968873,
	2130968875,
};
    public static final int[] ATTRS_028 = {
	16843016,
	2130968741,
	2130968742,
	2130968743,
};
    /**
     * 42 entries: seven values below 16843300, then 35 values from 2130968747 to 2130969717, all
     * ascending.
     */
    public static final int[] ATTRS_029 = {
	16842804,
	16842901,
	16842904,
	16842923,
	16843039,
	16843087,
	16843237,
	2130968747,
	2130968748,
	2130968752,
	2130968753,
	2130968756,
	2130968757,
	2130968758,
	2130968760,
	2130968761,
	2130968762,
	2130968763,
	2130968764,
	2130968765,
	2130968766,
	2130968771,
	2130968772,
	2130968773,
	2130968775,
	2130968791,
	2130968792,
	2130968793,
	2130968794,
	2130968795,
	2130968796,
	2130968797,
	2130968978,
	2130969088,
	2130969101,
	2130969105,
	2130969498,
	2130969521,
	2130969529,
	2130969537,
	2130969702,
	2130969717,
};
    public static final int[] ATTRS_030 = {
	2130968746,
	2130968767,
	2130968768,
	2130968769,
	2130969518,
	2130969547,
	2130969548,
};
    public static final int[] ATTRS_031 = {
	2130969132,
	2130969134,
	2130969135,
};
    public static final int[] ATTRS_032 = {
	2130968787,
	2130968790,
};
    public static final int[] ATTRS_033 = {
	2130968788,
	2130969319,
	2130969519,
};
    /**
     * 24 entries, including the eight consecutive values 2130968993 to 2130969000.
     */
    public static final int[] ATTRS_034 = {
	2130968802,
	2130968803,
	2130968804,
	2130968876,
	2130968993,
	2130968994,
	2130968995,
	2130968996,
	2130968997,
	2130968998,
	2130968999,
	2130969000,
	2130969007,
	2130969071,
	2130969339,
	2130969506,
	2130969508,
	2130969598,
	2130969747,
	2130969749,
	2130969750,
	2130969757,
	2130969760,
	2130969766,
};
    public static final int[] ATTRS_035 = {
	2130969196,
	2130969197,
};
    public static final int[] ATTRS_036 = {
	16843173,
	16843551,
	16844359,
	2130968626,
	2130969182,
};
    public static final int[] ATTRS_037 = {
	16843015,
	2130968709,
	2130968719,
	2130968720,
};
    /**
     * 124 entries: 27 below 16843900, then 97 larger values, among them a consecutive run from
     * 2130969198 to 2130969243. ATTRS_039, ATTRS_041 and ATTRS_066 carry much of that run, but not
     * all of it: ATTRS_041 lacks 2130969216 and 2130969239, and ATTRS_066 lacks 2130969232. No one
     * of these arrays can stand in for another.
     */
    public static final int[] ATTRS_038 = {
	16842948,
	16842960,
	16842972,
	16842996,
	16842997,
	16842999,
	16843000,
	16843001,
	16843002,
	16843039,
	16843040,
	16843071,
	16843072,
	16843551,
	16843552,
	16843553,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843701,
	16843702,
	16843770,
	16843840,
	2130968630,
	2130968631,
	2130968666,
	2130968667,
	2130968668,
	2130968740,
	2130968858,
	2130968859,
	2130968944,
	2130969040,
	2130969041,
	2130969042,
	2130969043,
	2130969044,
	2130969045,
	2130969046,
	2130969047,
	2130969048,
	2130969049,
	2130969050,
	2130969051,
	2130969052,
	2130969054,
	2130969055,
	2130969056,
	2130969057,
	2130969058,
	2130969078,
	2130969198,
	2130969199,
	2130969200,
	2130969201,
	2130969202,
	2130969203,
	2130969204,
	2130969205,
	2130969206,
	2130969207,
	2130969208,
	2130969209,
	2130969210,
	2130969211,
	2130969212,
	2130969213,
	2130969214,
	2130969215,
	2130969216,
	2130969217,
	2130969218,
	2130969219,
	2130969220,
	2130969221,
	2130969222,
	2130969223,
	2130969224,
	2130969225,
	2130969226,
	2130969227,
	2130969228,
	2130969229,
	2130969230,
	2130969231,
	2130969232,
	2130969233,
	2130969234,
	2130969235,
	2130969236,
	2130969237,
	2130969238,
	2130969239,
	2130969240,
	2130969241,
	2130969242,
	2130969243,
	2130969245,
	2130969246,
	2130969247,
	2130969248,
	2130969249,
	2130969250,
	2130969251,
	2130969252,
	2130969253,
	2130969256,
	2130969261,
	2130969399,
	2130969400,
	2130969444,
	2130969451,
	2130969457,
	2130969475,
	2130969476,
	2130969477,
	2130969790,
	2130969792,
	2130969794,
	2130969812,
};
    /**
     * 115 entries: 25 below 16844100, then 90 larger values. It holds 2130969257, which ATTRS_038
     * lacks; there, 2130969256 is followed directly by 2130969261.
     */
    public static final int[] ATTRS_039 = {
	16842948,
	16842965,
	16842966,
	16842967,
	16842968,
	16842969,
	16842972,
	16842996,
	16842997,
	16842998,
	16842999,
	16843000,
	16843001,
	16843002,
	16843039,
	16843040,
	16843071,
	16843072,
	16843699,
	16843700,
	16843701,
	16843702,
	16843840,
	16844091,
	16844092,
	2130968666,
	2130968667,
	2130968668,
	2130968740,
	2130968779,
	2130968780,
	2130968781,
	2130968782,
	2130968783,
	2130968855,
	2130968858,
	2130968859,
	2130969040,
	2130969041,
	2130969042,
	2130969043,
	2130969044,
	2130969045,
	2130969046,
	2130969047,
	2130969048,
	2130969049,
	2130969050,
	2130969051,
	2130969052,
	2130969054,
	2130969055,
	2130969056,
	2130969057,
	2130969058,
	2130969078,
	2130969190,
	2130969198,
	2130969199,
	2130969200,
	2130969201,
	2130969202,
	2130969203,
	2130969204,
	2130969205,
	2130969206,
	2130969207,
	2130969208,
	2130969209,
	2130969210,
	2130969211,
	2130969212,
	2130969213,
	2130969214,
	2130969215,
	2130969216,
	2130969217,
	2130969218,
	2130969219,
	2130969220,
	2130969221,
	2130969222,
	2130969223,
	2130969224,
	2130969225,
	2130969226,
	2130969227,
	2130969228,
	2130969229,
	2130969230,
	2130969231,
	2130969232,
	2130969233,
	2130969234,
	2130969235,
	2130969236,
	2130969237,
	2130969238,
	2130969239,
	2130969240,
	2130969241,
	2130969242,
	2130969243,
	2130969245,
	2130969246,
	2130969247,
	2130969248,
	2130969249,
	2130969250,
	2130969251,
	2130969252,
	2130969253,
	2130969256,
	2130969257,
	2130969261,
};
    public static final int[] ATTRS_040 = {
	2130968861,
	2130969456,
};
    /**
     * 122 entries: 29 below 16843900, then 93 larger values. Unlike ATTRS_038, it skips 2130969216
     * and 2130969239.
     */
    public static final int[] ATTRS_041 = {
	16842948,
	16842960,
	16842972,
	16842996,
	16842997,
	16842999,
	16843000,
	16843001,
	16843002,
	16843039,
	16843040,
	16843071,
	16843072,
	16843189,
	16843190,
	16843551,
	16843552,
	16843553,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843701,
	16843702,
	16843770,
	16843840,
	2130968630,
	2130968631,
	2130968666,
	2130968667,
	2130968668,
	2130968740,
	2130968854,
	2130968858,
	2130968859,
	2130968924,
	2130968944,
	2130969040,
	2130969041,
	2130969042,
	2130969043,
	2130969044,
	2130969045,
	2130969046,
	2130969047,
	2130969048,
	2130969049,
	2130969050,
	2130969051,
	2130969052,
	2130969054,
	2130969055,
	2130969056,
	2130969057,
	2130969058,
	2130969078,
	2130969198,
	2130969199,
	2130969200,
	2130969201,
	2130969202,
	2130969203,
	2130969204,
	2130969205,
	2130969206,
	2130969207,
	2130969208,
	2130969209,
	2130969210,
	2130969211,
	2130969212,
	2130969213,
	2130969214,
	2130969215,
	2130969217,
	2130969218,
	2130969219,
	2130969220,
	2130969221,
	2130969222,
	2130969223,
	2130969224,
	2130969225,
	2130969226,
	2130969227,
	2130969228,
	2130969229,
	2130969230,
	2130969231,
	2130969232,
	2130969233,
	2130969234,
	2130969235,
	2130969236,
	2130969237,
	2130969238,
	2130969240,
	2130969241,
	2130969242,
	2130969243,
	2130969245,
	2130969246,
	2130969247,
	2130969248,
	2130969249,
	2130969250,
	2130969251,
	2130969252,
	2130969253,
	2130969256,
	2130969261,
	2130969399,
	2130969400,
	2130969444,
	2130969451,
	2130969457,
	2130969477,
	2130969792,
	2130969794,
};
    public static final int[] ATTRS_042 = {
	2130969181,
	2130969596,
};
    public static final int[] ATTRS_043 = {
	16842931,
	2130969193,
	2130969194,
	2130969195,
	2130969244,
	2130969254,
	2130969255,
};
    /**
     * 11 entries. The run 2130968901 to 2130968910 is missing 2130968907, a value that ATTRS_001
     * does hold.
     */
    public static final int[] ATTRS_044 = {
	2130968639,
	2130968901,
	2130968902,
	2130968903,
	2130968904,
	2130968905,
	2130968906,
	2130968908,
	2130968909,
	2130968910,
	2130969346,
};
    public static final int[] ATTRS_045 = {
	2130968637,
	2130968638,
	2130968665,
	2130968810,
	2130968949,
	2130969074,
	2130969565,
	2130969725,
};
    /**
     * A single entry, 2130968964. The same value also sits in ATTRS_001, ATTRS_011, ATTRS_022,
     * ATTRS_047, ATTRS_049, ATTRS_074, ATTRS_099, ATTRS_101 and ATTRS_118.
     */
    public static final int[] ATTRS_046 = {
	2130968964,
};
    public static final int[] ATTRS_047 = {
	2130968801,
	2130968964,
	2130969001,
	2130969088,
	2130969537,
	2130969541,
};
    /**
     * Two consecutive values. ATTRS_050 holds only the first of them, 2130968670, in an array of
     * its own.
     */
    public static final int[] ATTRS_048 = {
	2130968670,
	2130968671,
};
    public static final int[] ATTRS_049 = {
	16842766,
	2130968657,
	2130968658,
	2130968684,
	2130968964,
	2130968978,
	2130969015,
	2130969016,
	2130969088,
	2130969099,
	2130969338,
	2130969471,
	2130969498,
	2130969521,
	2130969529,
	2130969537,
	2130969802,
};
    public static final int[] ATTRS_050 = {
	2130968670,
};
    public static final int[] ATTRS_051 = {
	2130969164,
	2130969266,
};
    /**
     * Seven consecutive values, 2130969061 to 2130969067, so each entry equals the first entry
     * plus its index; for example, index 3 holds 2130969064.
     */
    public static final int[] ATTRS_052 = {
	2130969061,
	2130969062,
	2130969063,
	2130969064,
	2130969065,
	2130969066,
	2130969067,
};
    /**
     * Ten entries, split evenly: five from 16844082 to 16844144, then five from 2130969059 to
     * 2130969799.
     */
    public static final int[] ATTRS_053 = {
	16844082,
	16844083,
	16844095,
	16844143,
	16844144,
	2130969059,
	2130969068,
	2130969069,
	2130969070,
	2130969799,
};
    public static final int[] ATTRS_054 = {
	16843017,
	16843264,
	2130969072,
};
    /**
     * Three entries. ATTRS_056 holds the same values except the middle one, 16842960, so an index
     * shared by the two arrays does not point to the same value in both.
     */
    public static final int[] ATTRS_055 = {
	16842755,
	16842960,
	16842961,
};
    public static final int[] ATTRS_056 = {
	16842755,
	16842961,
};
    /**
     * Twelve entries, each below 16844100. The last four are consecutive, 16844048 to 16844051.
     */
    public static final int[] ATTRS_057 = {
	16843165,
	16843166,
	16843169,
	16843170,
	16843171,
	16843172,
	16843265,
	16843275,
	16844048,
	16844049,
	16844050,
	16844051,
};
    /**
     * Two entries. Its first value, 16843173, also appears in ATTRS_036 and ATTRS_098.
     */
    public static final int[] ATTRS_058 = {
	16843173,
	16844052,
};
    public static final int[] ATTRS_059 = {
	2130968628,
	2130968681,
	2130968703,
	2130968877,
	2130968898,
	2130969125,
	2130969126,
	2130969127,
	2130969128,
	2130969427,
	2130969500,
	2130969501,
	2130969503,
	2130969814,
};
    public static final int[] ATTRS_060 = {
	2130969288,
	2130969289,
	2130969290,
	2130969429,
	2130969431,
	2130969432,
	2130969435,
};
    /**
     * 19 entries. All twelve values of ATTRS_134 appear here; the other seven are 16843551,
     * 2130968900, 2130969073, 2130969399, 2130969401, 2130969792 and 2130969794.
     */
    public static final int[] ATTRS_061 = {
	16843551,
	16843552,
	16843553,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843770,
	16843840,
	2130968900,
	2130969073,
	2130969399,
	2130969401,
	2130969790,
	2130969792,
	2130969794,
};
    /**
     * 21 entries. Its first sixteen match ATTRS_064 exactly. Its last five are 2130969816 to
     * 2130969820, while ATTRS_064 ends with 2130969815 to 2130969819, so the same index gives
     * different values from index 16 on.
     */
    public static final int[] ATTRS_062 = {
	16843551,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843770,
	16843840,
	2130968900,
	2130969073,
	2130969399,
	2130969401,
	2130969792,
	2130969794,
	2130969816,
	2130969817,
	2130969818,
	2130969819,
	2130969820,
};
    public static final int[] ATTRS_063 = {
	2130968900,
	2130968944,
	2130969073,
	2130969179,
	2130969401,
	2130969444,
	2130969446,
	2130969447,
	2130969448,
	2130969449,
	2130969549,
	2130969792,
};
    public static final int[] ATTRS_064 = {
	16843551,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843770,
	16843840,
	2130968900,
	2130969073,
	2130969399,
	2130969401,
	2130969792,
	2130969794,
	2130969815,
	2130969816,
	2130969817,
	2130969818,
	2130969819,
};
    public static final int[] ATTRS_065 = {
	2130969073,
	2130969401,
	2130969402,
	2130969403,
	2130969419,
	2130969421,
	2130969422,
	2130969796,
	2130969797,
	2130969798,
	2130969809,
	2130969810,
	2130969811,
};
    /**
     * 76 entries: nine below 16843800, then 67 larger values. Its long run from 2130969198 skips
     * 2130969232, which ATTRS_038 includes.
     */
    public static final int[] ATTRS_066 = {
	16842948,
	16842996,
	16842997,
	16842999,
	16843000,
	16843001,
	16843002,
	16843701,
	16843702,
	2130968666,
	2130968667,
	2130968668,
	2130968740,
	2130968858,
	2130968859,
	2130969078,
	2130969198,
	2130969199,
	2130969200,
	2130969201,
	2130969202,
	2130969203,
	2130969204,
	2130969205,
	2130969206,
	2130969207,
	2130969208,
	2130969209,
	2130969210,
	2130969211,
	2130969212,
	2130969213,
	2130969214,
	2130969215,
	2130969216,
	2130969217,
	2130969218,
	2130969219,
	2130969220,
	2130969221,
	2130969222,
	2130969223,
	2130969224,
	2130969225,
	2130969226,
	2130969227,
	2130969228,
	2130969229,
	2130969230,
	2130969231,
	2130969233,
	2130969234,
	2130969235,
	2130969236,
	2130969237,
	2130969238,
	2130969239,
	2130969240,
	2130969241,
	2130969242,
	2130969243,
	2130969245,
	2130969246,
	2130969247,
	2130969248,
	2130969249,
	2130969250,
	2130969251,
	2130969252,
	2130969253,
	2130969256,
	2130969261,
	2130969337,
	2130969341,
	2130969348,
	2130969352,
};
    public static final int[] ATTRS_067 = {
	16842927,
	16842948,
	16843046,
	16843047,
	16843048,
	2130968930,
	2130968935,
	2130969342,
	2130969536,
};
    public static final int[] ATTRS_068 = {
	16842931,
	16842996,
	16842997,
	16843137,
};
    public static final int[] ATTRS_069 = {
	2130969129,
	2130969133,
};
    public static final int[] ATTRS_070 = {
	16843436,
	16843437,
};
    /**
     * Four consecutive values, 2130968650 to 2130968653.
     */
    public static final int[] ATTRS_071 = {
	2130968650,
	2130968651,
	2130968652,
	2130968653,
};
    /**
     * Six consecutive values, 2130969291 to 2130969296.
     */
    public static final int[] ATTRS_072 = {
	2130969291,
	2130969292,
	2130969293,
	2130969294,
	2130969295,
	2130969296,
};
    /**
     * Six entries: two below 16844000, then the four consecutive values 2130969542 to 2130969545.
     */
    public static final int[] ATTRS_073 = {
	16843296,
	16843916,
	2130969542,
	2130969543,
	2130969544,
	2130969545,
};
    public static final int[] ATTRS_074 = {
	16842964,
	16843191,
	16843192,
	16843193,
	16843194,
	16843237,
	2130968657,
	2130968658,
	2130968885,
	2130968964,
	2130969100,
	2130969102,
	2130969103,
	2130969104,
	2130969106,
	2130969107,
	2130969498,
	2130969521,
	2130969529,
	2130969599,
	2130969600,
	2130969765,
};
    public static final int[] ATTRS_075 = {
	2130968745,
	2130969518,
	2130969548,
};
    public static final int[] ATTRS_076 = {
	16843277,
	2130968914,
	2130968915,
	2130968916,
	2130968917,
	2130969415,
	2130969482,
	2130969831,
	2130969832,
	2130969833,
};
    /**
     * Ten entries. The first four, 16843191 to 16843194, are consecutive and also appear together
     * in ATTRS_074.
     */
    public static final int[] ATTRS_077 = {
	16843191,
	16843192,
	16843193,
	16843194,
	2130969145,
	2130969157,
	2130969158,
	2130969165,
	2130969166,
	2130969170,
};
    public static final int[] ATTRS_078 = {
	16843237,
	2130968724,
	2130968747,
	2130968749,
	2130968750,
	2130968751,
	2130968752,
	2130969498,
	2130969521,
	2130969529,
	2130969590,
	2130969599,
	2130969600,
};
    public static final int[] ATTRS_079 = {
	16843015,
	2130968709,
	2130968711,
	2130968713,
	2130968714,
	2130968719,
	2130968739,
	2130968754,
	2130968980,
	2130968986,
	2130969803,
};
    public static final int[] ATTRS_080 = {
	2130969591,
	2130969592,
};
    public static final int[] ATTRS_081 = {
	2130968931,
	2130968933,
	2130968934,
	2130968936,
	2130969187,
};
    public static final int[] ATTRS_082 = {
	2130968719,
	2130969803,
};
    /**
     * Holds 2130969521 and 2130969529. The same pair occurs, with nothing between them, inside
     * ATTRS_024, ATTRS_029, ATTRS_049, ATTRS_074, ATTRS_078 and several later arrays.
     */
    public static final int[] ATTRS_083 = {
	2130969521,
	2130969529,
};
    public static final int[] ATTRS_084 = {
	2130969728,
	2130969729,
	2130969730,
	2130969783,
	2130969784,
	2130969785,
};
    /**
     * Same length as ATTRS_086 and shares its last two values. The two arrays differ only at index
     * 0: 16843958 here, 16842804 there.
     */
    public static final int[] ATTRS_085 = {
	16843958,
	16844159,
	2130969265,
};
    public static final int[] ATTRS_086 = {
	16842804,
	16844159,
	2130969265,
};
    public static final int[] ATTRS_087 = {
	2130968789,
	2130969180,
};
    public static final int[] ATTRS_088 = {
	2130969284,
	2130969286,
	2130969409,
	2130969608,
	2130969748,
};
    /**
     * Six entries. The first five also appear in ATTRS_090, but 16843232 does not; ATTRS_090 has
     * 16843233 in that place.
     */
    public static final int[] ATTRS_089 = {
	16842766,
	16842960,
	16843156,
	16843230,
	16843231,
	16843232,
};
    /**
     * 47 entries: 13 below 16843400, then 34 values from 2130968592 upward.
     */
    public static final int[] ATTRS_090 = {
	16842754,
	16842766,
	16842960,
	16843014,
	16843156,
	16843230,
	16843231,
	16843233,
	16843234,
	16843235,
	16843236,
	16843237,
	16843375,
	2130968592,
	2130968612,
	2130968614,
	2130968615,
	2130968616,
	2130968617,
	2130968627,
	2130968862,
	2130968938,
	2130968939,
	2130968940,
	2130969106,
	2130969107,
	2130969114,
	2130969116,
	2130969117,
	2130969118,
	2130969142,
	2130969172,
	2130969173,
	2130969174,
	2130969175,
	2130969177,
	2130969418,
	2130969534,
	2130969612,
	2130969613,
	2130969614,
	2130969718,
	2130969719,
	2130969762,
	2130969763,
	2130969764,
	2130969773,
};
    public static final int[] ATTRS_091 = {
	16842926,
	16843052,
	16843053,
	16843054,
	16843055,
	16843056,
	16843057,
	2130969176,
	2130969178,
	2130969470,
	2130969601,
};
    /**
     * Six consecutive values, 2130969353 to 2130969358.
     */
    public static final int[] ATTRS_092 = {
	2130969353,
	2130969354,
	2130969355,
	2130969356,
	2130969357,
	2130969358,
};
    public static final int[] ATTRS_093 = {
	2130968630,
	2130968631,
	2130968944,
	2130969398,
	2130969400,
	2130969444,
	2130969475,
	2130969476,
	2130969477,
	2130969792,
};
    public static final int[] ATTRS_094 = {
	2130969420,
	2130969423,
};
    public static final int[] ATTRS_095 = {
	2130968634,
	2130968899,
	2130969190,
	2130969359,
	2130969399,
	2130969538,
};
    public static final int[] ATTRS_096 = {
	2130968918,
	2130969191,
};
    public static final int[] ATTRS_097 = {
	2130969654,
	2130969655,
	2130969656,
};
    public static final int[] ATTRS_098 = {
	16843093,
	16843097,
	16843173,
	2130969287,
	2130969521,
};
    public static final int[] ATTRS_099 = {
	2130968657,
	2130968964,
	2130969143,
	2130969144,
	2130969149,
	2130969150,
	2130969154,
	2130969155,
	2130969156,
	2130969168,
	2130969169,
	2130969170,
	2130969185,
	2130969343,
};
    public static final int[] ATTRS_100 = {
	2130969081,
	2130969152,
	2130969345,
	2130969429,
	2130969435,
};
    public static final int[] ATTRS_101 = {
	16842931,
	16842964,
	16842973,
	16843039,
	2130968687,
	2130968933,
	2130968934,
	2130968955,
	2130968964,
	2130969081,
	2130969144,
	2130969146,
	2130969148,
	2130969149,
	2130969150,
	2130969151,
	2130969156,
	2130969157,
	2130969158,
	2130969159,
	2130969160,
	2130969161,
	2130969162,
	2130969163,
	2130969167,
	2130969170,
	2130969171,
	2130969343,
	2130969521,
	2130969529,
	2130969602,
	2130969603,
	2130969604,
	2130969605,
	2130969774,
};
    public static final int[] ATTRS_102 = {
	2130968786,
	2130969652,
};
    public static final int[] ATTRS_103 = {
	2130968640,
	2130968941,
	2130968942,
	2130968943,
	2130969264,
	2130969333,
	2130969340,
	2130969404,
	2130969413,
	2130969425,
	2130969499,
	2130969573,
	2130969574,
	2130969575,
	2130969576,
	2130969577,
	2130969775,
	2130969776,
	2130969777,
};
    public static final int[] ATTRS_104 = {
	16843126,
	16843465,
	2130969426,
};
    public static final int[] ATTRS_105 = {
	2130969587,
};
    public static final int[] ATTRS_106 = {
	16842972,
	16843551,
	2130969232,
	2130969399,
	2130969812,
};
    public static final int[] ATTRS_107 = {
	2130969319,
};
    public static final int[] ATTRS_108 = {
	2130969350,
	2130969804,
};
    public static final int[] ATTRS_109 = {
	2130969428,
	2130969434,
};
    public static final int[] ATTRS_110 = {
	16842948,
	16842987,
	16842993,
	2130969017,
	2130969018,
	2130969019,
	2130969020,
	2130969021,
	2130969192,
	2130969497,
	2130969554,
	2130969579,
};
    public static final int[] ATTRS_111 = {
	2130969137,
};
    public static final int[] ATTRS_112 = {
	2130968677,
};
    public static final int[] ATTRS_113 = {
	16842970,
	16843039,
	16843296,
	16843364,
	2130968791,
	2130968852,
	2130968920,
	2130969076,
	2130969119,
	2130969189,
	2130969478,
	2130969479,
	2130969510,
	2130969511,
	2130969606,
	2130969618,
	2130969813,
};
    /**
     * Ten entries from 2130968880 to 2130968890, with 2130968885 left out. ATTRS_074 holds that
     * value.
     */
    public static final int[] ATTRS_114 = {
	2130968880,
	2130968881,
	2130968882,
	2130968883,
	2130968884,
	2130968886,
	2130968887,
	2130968888,
	2130968889,
	2130968890,
};
    /**
     * Eleven entries. The first seven are every value from 2130968869 to 2130968875.
     */
    public static final int[] ATTRS_115 = {
	2130968869,
	2130968870,
	2130968871,
	2130968872,
	2130968873,
	2130968874,
	2130968875,
	2130969521,
	2130969529,
	2130969599,
	2130969600,
};
    public static final int[] ATTRS_116 = {
	16842766,
	16842788,
	16843078,
	16843486,
	16843487,
	2130969079,
	2130969080,
	2130969183,
	2130969184,
	2130969726,
	2130969727,
	2130969731,
	2130969732,
	2130969733,
	2130969737,
	2130969738,
	2130969739,
	2130969743,
	2130969779,
	2130969780,
	2130969781,
	2130969786,
};
    public static final int[] ATTRS_117 = {
	2130969551,
	2130969552,
	2130969553,
};
    public static final int[] ATTRS_118 = {
	16843039,
	2130968613,
	2130968632,
	2130968654,
	2130968657,
	2130968658,
	2130968964,
	2130969334,
	2130969521,
	2130969529,
};
    public static final int[] ATTRS_119 = {
	16842930,
	16843126,
	16843131,
	16843362,
	2130969465,
};
    public static final int[] ATTRS_120 = {
	16842960,
	2130968860,
};
    /**
     * Repeats ATTRS_008's six values in the same order, as a separate array object.
     */
    public static final int[] ATTRS_121 = {
	16843036,
	16843156,
	16843157,
	16843158,
	16843532,
	16843533,
};
    public static final int[] ATTRS_122 = {
	16843161,
};
    public static final int[] ATTRS_123 = {
	2130968921,
};
    public static final int[] ATTRS_124 = {
	16843044,
	16843045,
	16843074,
	2130969539,
	2130969572,
	2130969620,
	2130969621,
	2130969623,
	2130969734,
	2130969735,
	2130969736,
	2130969778,
	2130969788,
	2130969789,
};
    public static final int[] ATTRS_125 = {
	2130969803,
};
    public static final int[] ATTRS_126 = {
	16842754,
	16842994,
	16843087,
};
    /**
     * 26 entries. They are consecutive from 2130969624 through 2130969645, then skip 2130969646
     * and 2130969648 before ending at 2130969651.
     */
    public static final int[] ATTRS_127 = {
	2130969624,
	2130969625,
	2130969626,
	2130969627,
	2130969628,
	2130969629,
	2130969630,
	2130969631,
	2130969632,
	2130969633,
	2130969634,
	2130969635,
	2130969636,
	2130969637,
	2130969638,
	2130969639,
	2130969640,
	2130969641,
	2130969642,
	2130969643,
	2130969644,
	2130969645,
	2130969647,
	2130969649,
	2130969650,
	2130969651,
};
    /**
     * 16 entries: twelve below 16844200, then four values that all also appear in ATTRS_018.
     */
    public static final int[] ATTRS_128 = {
	16842901,
	16842902,
	16842903,
	16842904,
	16842906,
	16842907,
	16843105,
	16843106,
	16843107,
	16843108,
	16843692,
	16844165,
	2130969060,
	2130969069,
	2130969657,
	2130969712,
};
    public static final int[] ATTRS_129 = {
	2130969707,
};
    /**
     * 67 entries, with valid indexes 0 to 66: seven below 16843100, then 60 values from 2130968692
     * to 2130969617.
     */
    public static final int[] ATTRS_130 = {
	16842766,
	16842906,
	16843039,
	16843071,
	16843088,
	16843095,
	16843098,
	2130968692,
	2130968693,
	2130968694,
	2130968695,
	2130968696,
	2130968697,
	2130968698,
	2130968699,
	2130968700,
	2130968701,
	2130968702,
	2130968891,
	2130968892,
	2130968893,
	2130968894,
	2130968895,
	2130968896,
	2130968970,
	2130968971,
	2130968972,
	2130968973,
	2130968974,
	2130968975,
	2130968981,
	2130968982,
	2130968983,
	2130968984,
	2130968985,
	2130968987,
	2130968988,
	2130968992,
	2130969083,
	2130969084,
	2130969085,
	2130969086,
	2130969091,
	2130969092,
	2130969093,
	2130969094,
	2130969439,
	2130969440,
	2130969441,
	2130969442,
	2130969443,
	2130969453,
	2130969454,
	2130969455,
	2130969467,
	2130969468,
	2130969469,
	2130969521,
	2130969529,
	2130969582,
	2130969583,
	2130969584,
	2130969585,
	2130969586,
	2130969615,
	2130969616,
	2130969617,
};
    public static final int[] ATTRS_131 = {
	16842804,
	2130968976,
	2130968977,
};
    /**
     * 30 entries, including the six consecutive values 2130968863 to 2130968868, which it shares
     * with ATTRS_001.
     */
    public static final int[] ATTRS_132 = {
	16842927,
	16843072,
	2130968710,
	2130968799,
	2130968800,
	2130968863,
	2130968864,
	2130968865,
	2130968866,
	2130968867,
	2130968868,
	2130969283,
	2130969285,
	2130969335,
	2130969343,
	2130969407,
	2130969408,
	2130969465,
	2130969607,
	2130969609,
	2130969610,
	2130969747,
	2130969751,
	2130969752,
	2130969753,
	2130969754,
	2130969755,
	2130969756,
	2130969758,
	2130969759,
};
    /**
     * Eight entries: seven below 16843100, then 2130968657.
     */
    public static final int[] ATTRS_133 = {
	16842804,
	16842904,
	16842965,
	16842998,
	16843071,
	16843072,
	16843087,
	2130968657,
};
    /**
     * Twelve entries, each also present in ATTRS_061. Nine of them, 16843552 to 16843560, are
     * consecutive.
     */
    public static final int[] ATTRS_134 = {
	16843552,
	16843553,
	16843554,
	16843555,
	16843556,
	16843557,
	16843558,
	16843559,
	16843560,
	16843770,
	16843840,
	2130969790,
};
    public static final int[] ATTRS_135 = {
	16842960,
	2130968647,
	2130968856,
	2130968857,
	2130968959,
	2130969191,
	2130969396,
	2130969444,
	2130969580,
	2130969791,
	2130969793,
};
    public static final int[] ATTRS_136 = {
	2130968860,
	2130969491,
	2130969492,
	2130969493,
	2130969494,
};
    public static final int[] ATTRS_137 = {
	16842752,
	16842970,
	2130969430,
	2130969433,
	2130969724,
};
    /**
     * Three entries, all of which also appear in ATTRS_074. The pair 2130968657, 2130968658 also
     * appears, side by side, in ATTRS_049 and ATTRS_118.
     */
    public static final int[] ATTRS_138 = {
	16842964,
	2130968657,
	2130968658,
};
    /**
     * A single entry, 16842948. The same value opens ATTRS_038, ATTRS_039, ATTRS_041, ATTRS_066
     * and ATTRS_110.
     */
    public static final int[] ATTRS_139 = {
	16842948,
};
    /**
     * The last field: 16842960, then the consecutive 16842994 and 16842995. Static initialisers
     * run in textual order, and no static block follows, so once this field is set, every array in
     * the class is set.
     */
    public static final int[] ATTRS_140 = {
	16842960,
	16842994,
	16842995,
};
}
