/*
 * Collects forty-nine named int constants for other code to read; nothing here runs, so there is
 * no state to share and no call order to keep.
 */
package app.res;

/**
 * No constructor is declared, so the compiler adds a public no-argument one; final only stops
 * subclassing, and an instance would hold nothing since every field is static.
 */
public final class LayoutIds {
    public static final int layout1 = 2131428033;
    public static final int layout2 = 2131427661;
    public static final int layout3 = 2131427579;
    public static final int layout4 = 2131428076;
    public static final int layout5 = 2131428325;
    public static final int layout6 = 2131428090;
    public static final int layout7 = 2131428100;
    public static final int layout8 = 2131427552;
    public static final int layout9 = 2131427662;
    public static final int layout10 = 2131427756;
    public static final int layout11 = 2131428081;
    public static final int layout12 = 2131428435;
    public static final int layout13 = 2131428072;
    public static final int layout14 = 2131428028;
    public static final int layout15 = 2131428094;
    public static final int layout16 = 2131428083;
    public static final int layout17 = 2131428276;
    public static final int layout18 = 2131428040;
    public static final int layout19 = 2131428031;
    public static final int layout20 = 2131428096;
    public static final int layout21 = 2131428498;
    /**
     * Values are all distinct, spanning 2131427529 here to 2131428498 in layout21, so any subset
     * can serve as case labels in one switch without a duplicate-label error.
     */
    public static final int layout22 = 2131427529;
    public static final int layout23 = 2131428079;
    public static final int layout24 = 2131427659;
    public static final int layout25 = 2131427562;
    public static final int layout26 = 2131428432;
    public static final int layout27 = 2131428082;
    public static final int layout28 = 2131428023;
    public static final int layout29 = 2131428089;
    public static final int layout30 = 2131428074;
    public static final int layout31 = 2131427960;
    public static final int layout32 = 2131428326;
    public static final int layout33 = 2131428434;
    public static final int layout34 = 2131428080;
    public static final int layout35 = 2131428024;
    public static final int layout36 = 2131428075;
    public static final int layout37 = 2131428077;
    public static final int layout38 = 2131428449;
    public static final int layout39 = 2131428430;
    public static final int layout40 = 2131428084;
    public static final int layout41 = 2131428431;
    public static final int layout42 = 2131427588;
    public static final int layout43 = 2131428030;
    public static final int layout44 = 2131428305;
    public static final int layout45 = 2131428025;
    public static final int layout46 = 2131428427;
    public static final int layout47 = 2131428087;
    public static final int layout48 = 2131428433;
    /**
     * Renumbering a field here only reaches callers once they are recompiled, since each caller
     * carries its own copy of the literal; a check against layout49, for instance, holds
     * 2131428428 directly.
     */
    public static final int layout49 = 2131428428;

    
}
