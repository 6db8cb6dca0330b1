package com.solnerio.marine;

/**
 * Layout IDs run one apart from 2130903040. airpush_notify here differs from the drawable ID of
 * the same name.
 */
public final class R$layout {
    public static final int airpush_notify = 2130903040;
    public static final int banner_exit_dialog = 2130903041;
    public static final int common_dialog_exit = 2130903042;
    public static final int common_dialog_rate = 2130903043;
    public static final int common_dialog_recommend = 2130903044;
    public static final int common_more_listitem = 2130903045;
    public static final int common_moregames_activity = 2130903046;
    public static final int exit_dialog = 2130903047;
    public static final int main = 2130903048;
}
