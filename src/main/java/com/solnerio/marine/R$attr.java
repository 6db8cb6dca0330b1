package com.solnerio.marine;

/**
 * Generated resource IDs; each value must match the entry in the packaged resource table.
 */
public final class R$attr {
    public static final int vpiTabPageIndicatorStyle = 2130771968;
    public static final int centered = 2130771969;
    public static final int selectedColor = 2130771970;
    public static final int strokeWidth = 2130771971;
    public static final int unselectedColor = 2130771972;
}
