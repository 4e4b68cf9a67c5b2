/*
 * Holds integer constants and fixed int arrays for the app.res3 package; there is no logic, and
 * callers read the values directly.
 */
package app.res3;

/**
 * There are only static members, so no instance state; the mode constants run from 0 to 6,
 * modeNone and modeZero are both 0, and kindOne shares the value 1 with modeOne, so a check by
 * value cannot tell these apart.
 */
public final class StyleableIds {

    // aapt resource value: 1
    public static final int kindOne = 1;
    
    // aapt resource value: 0
    public static final int modeNone = 0;
    
    // aapt resource value: 1
    public static final int modeOne = 1;
    
    // aapt resource value: 2
    public static final int modeTwo = 2;
    
    // aapt resource value: 3
    public static final int modeThree = 3;
    
    // aapt resource value: 4
    public static final int modeFour = 4;
    
    // aapt resource value: 5
    public static final int modeFive = 5;
    
    // aapt resource value: 6
    public static final int modeSix = 6;
    
    // aapt resource value: 0
    public static final int modeZero = 0;
    
    /**
     * Five entries, so valid indexes are 0 to 4; attrsGroupG begins with this array's first value,
     * 16843173.
     */
    public static final int[] attrsGroupA = {
		16843173,16843551,16844359,2130968626,
		2130969182
	};
    
    public static final int[] attrsGroupB = {
		2130969181,2130969596
	};
    
    /**
     * Seven entries, so indexes run 0 to 6.
     */
    public static final int[] attrsGroupC = {
		16842931,2130969193,2130969194,2130969195,
		2130969244,2130969254,2130969255
	};
    
    public static final int[] attrsGroupD = {
		2130969061,2130969062,2130969063,2130969064,
		2130969065,2130969066,2130969067
	};
    
    public static final int[] attrsGroupE = {
		16844082,16844083,16844095,16844143,
		16844144,2130969059,2130969068,2130969069,
		2130969070,2130969799
	};
    
    /**
     * Twelve entries, so indexes run 0 to 11.
     */
    public static final int[] attrsGroupF = {
		16843165,16843166,16843169,16843170,
		16843171,16843172,16843265,16843275,
		16844048,16844049,16844050,16844051
	};
    
    public static final int[] attrsGroupG = {
		16843173,16844052
	};
}
