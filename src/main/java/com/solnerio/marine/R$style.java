package com.solnerio.marine;

/**
 * Underscores in these names stand for dots in resource style names. For example,
 * Widget_TabPageIndicator is Widget.TabPageIndicator.
 */
public final class R$style {
    public static final int Theme_Dialog_NoTitle = 2131099648;
    public static final int customized_dialog = 2131099649;
    public static final int ThemeDialogCustom = 2131099650;
    public static final int Theme_PageIndicatorDefaults = 2131099651;
    public static final int Widget = 2131099652;
    public static final int Widget_TabPageIndicator = 2131099653;
    public static final int TextAppearance_TabPageIndicator = 2131099654;
}
