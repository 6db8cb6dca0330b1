package com.solnerio.marine;

/**
 * Entries are not in ID order, so don't infer an ID from its neighbour. For example,
 * common_more_arrow (2130837531) is listed after common_more_background (2130837532).
 */
public final class R$drawable {
    public static final int common_more_background = 2130837532;
    public static final int common_more_default = 2130837533;
    public static final int common_more_free = 2130837534;
    public static final int common_more_arrow = 2130837531;
    public static final int common_more_title = 2130837535;
    public static final int common_button_yes = 2130837530;
    public static final int common_button_more = 2130837529;
    public static final int common_button_cancel = 2130837528;
    public static final int ic_launcher = 2130837538;
    public static final int icon = 2130837539;
    /**
     * airpush_notify has the lowest drawable ID here (2130837504). A layout of the same name has a
     * different ID in R$layout.
     */
    public static final int airpush_notify = 2130837504;
    public static final int push_icon = 2130837543;
    public static final int common_btn_cancel = 2130837507;
    public static final int common_btn_cancel_on = 2130837508;
    public static final int common_btn_more_on = 2130837510;
    public static final int common_btn_yes_on = 2130837527;
    public static final int common_btn_yes = 2130837526;
    public static final int common_btn_rate_cancel = 2130837511;
    public static final int common_btn_rate_cancel_on = 2130837512;
    public static final int common_btn_rate_rate = 2130837514;
    public static final int common_btn_rate_rate_on = 2130837515;
    public static final int common_btn_rate_share = 2130837517;
    public static final int common_btn_rate_share_on = 2130837518;
    public static final int common_rate_share_background = 2130837536;
    public static final int common_btn_recommend_download = 2130837523;
    public static final int common_btn_recommend_cancel = 2130837520;
    public static final int common_recommend_background = 2130837537;
    /**
     * common_btn_more and common_button_more are separate drawables with different IDs.
     */
    public static final int common_btn_more = 2130837509;
    public static final int common_btn_rate_cancel_selector = 2130837513;
    public static final int common_btn_rate_rate_selector = 2130837516;
    public static final int common_btn_rate_share_selector = 2130837519;
    public static final int common_btn_recommend_download_default = 2130837524;
    public static final int common_btn_recommend_download_pressed = 2130837525;
    public static final int common_btn_recommend_cancel_default = 2130837521;
    public static final int common_btn_recommend_cancel_pressed = 2130837522;
    public static final int banner_ad_item_bg = 2130837506;
    public static final int banner_ad_dialog_bg = 2130837505;
    public static final int vpi__tab_indicator = 2130837544;
    public static final int vpi__tab_selected_focused_holo = 2130837545;
    public static final int vpi__tab_selected_holo = 2130837546;
    public static final int vpi__tab_selected_pressed_holo = 2130837547;
    public static final int vpi__tab_unselected_focused_holo = 2130837548;
    public static final int vpi__tab_unselected_holo = 2130837549;
    public static final int vpi__tab_unselected_pressed_holo = 2130837550;
    /**
     * msg, msgp1 and msgp2 are consecutive IDs: 2130837540 to 2130837542.
     */
    public static final int msg = 2130837540;
    public static final int msgp1 = 2130837541;
    public static final int msgp2 = 2130837542;
}
