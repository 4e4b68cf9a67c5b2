/*
 * Holds fixed integer attribute-id tables as public constants, one array per view kind plus a zero
 * sentinel; no code here changes them, so callers read the arrays directly.
 */
package app.res;

public final class StyleableIds {
    /**
     * Zero stands for no resource being set.
     */
    public static final int UNSET_RES = 0;

    public static final int[] ROOT_ATTRS = new int[]{16842948};

    /**
     * Starts with the single id held in ROOT_ATTRS; like every array here, its ids run in
     * ascending order.
     */
    public static final int[] TEXT_ATTRS = new int[]{16842948, 16842987, 16842993, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969192, 2130969497, 2130969554, 2130969579};

    public static final int[] SWITCH_ATTRS = new int[]{16843173, 16844052};

    public static final int[] LIST_ATTRS = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] MISC_ATTRS = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969059, 2130969068, 2130969069, 2130969070, 2130969799};

    public static final int[] DRAWER_ATTRS = new int[]{2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067};

    /**
     * Shares its first id with SWITCH_ATTRS.
     */
    public static final int[] TOOLBAR_ATTRS = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969182};
}
