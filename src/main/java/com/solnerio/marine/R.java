package com.solnerio.marine;

public final class R {
    /**
     * Generated resource IDs; each value must match the entry in the packaged resource table.
     */
    public static final class attr {
        public static final int vpiTabPageIndicatorStyle = 2130771968;
        public static final int centered = 2130771969;
        public static final int selectedColor = 2130771970;
        public static final int strokeWidth = 2130771971;
        public static final int unselectedColor = 2130771972;
    }

    /**
     * Color IDs for the page indicator holo themes. Each value must match the packaged resource table,
     * or a lookup resolves to the wrong color.
     */
    public static final class color {
        public static final int vpi__background_holo_dark = 2131034112;
        public static final int vpi__background_holo_light = 2131034113;
        public static final int vpi__bright_foreground_holo_dark = 2131034114;
        public static final int vpi__bright_foreground_holo_light = 2131034115;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131034116;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131034117;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131034118;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131034119;
    }

    /**
     * Entries are not in ID order, so don't infer an ID from its neighbour. For example,
     * common_more_arrow (2130837531) is listed after common_more_background (2130837532).
     */
    public static final class drawable {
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
         * different ID in R.layout.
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

    /**
     * View IDs run in declaration order, one apart, from 2131165184 (imageView) to 2131165236
     * (adLayout).
     */
    public static final class id {
        public static final int imageView = 2131165184;
        public static final int textView = 2131165185;
        public static final int layout_root = 2131165186;
        public static final int title_layout = 2131165187;
        public static final int notice_title = 2131165188;
        public static final int ok = 2131165189;
        public static final int wrapper = 2131165190;
        public static final int layout = 2131165191;
        public static final int game_icon = 2131165192;
        public static final int game_name = 2131165193;
        public static final int download = 2131165194;
        public static final int game_desc = 2131165195;
        /**
         * The suffixed IDs (layout1 to game_desc1) are a separate set from layout to game_desc, each
         * with its own ID.
         */
        public static final int layout1 = 2131165196;
        public static final int game_icon1 = 2131165197;
        public static final int game_name1 = 2131165198;
        public static final int download1 = 2131165199;
        public static final int game_desc1 = 2131165200;
        public static final int button_layout = 2131165201;
        public static final int quit_question = 2131165202;
        public static final int yes = 2131165203;
        public static final int more = 2131165204;
        public static final int no = 2131165205;
        public static final int topPanel = 2131165206;
        public static final int title_template = 2131165207;
        public static final int titleDivider = 2131165208;
        public static final int contentPanel = 2131165209;
        public static final int buttonPanel = 2131165210;
        public static final int button_yes = 2131165211;
        public static final int button_more = 2131165212;
        public static final int button_cancel = 2131165213;
        public static final int top_pannel = 2131165214;
        public static final int rate_share_title = 2131165215;
        public static final int rate_share_content = 2131165216;
        public static final int dialog_rate_btn = 2131165217;
        public static final int dialog_share_btn = 2131165218;
        public static final int dialog_cancel_btn = 2131165219;
        public static final int content_pannel = 2131165220;
        public static final int r_dlg_icon = 2131165221;
        public static final int r_dlg_title = 2131165222;
        public static final int r_dlg_desc = 2131165223;
        public static final int r_dlg_download = 2131165224;
        public static final int r_dlg_cancel = 2131165225;
        public static final int appIcon = 2131165226;
        public static final int appPriceRegion = 2131165227;
        public static final int appPrice = 2131165228;
        public static final int appName = 2131165229;
        public static final int appDesc = 2131165230;
        /**
         * title is a view ID only. It is unrelated to the string and style IDs in the other classes.
         */
        public static final int title = 2131165231;
        public static final int indicator = 2131165232;
        public static final int pager = 2131165233;
        public static final int start = 2131165234;
        public static final int exit = 2131165235;
        public static final int adLayout = 2131165236;
    }

    /**
     * Layout IDs run one apart from 2130903040. airpush_notify here differs from the drawable ID of
     * the same name.
     */
    public static final class layout {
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

    /**
     * app_name is the only string resource given an ID here.
     */
    public static final class string {
        public static final int app_name = 2130968576;
    }

    /**
     * Underscores in these names stand for dots in resource style names. For example,
     * Widget_TabPageIndicator is Widget.TabPageIndicator.
     */
    public static final class style {
        public static final int Theme_Dialog_NoTitle = 2131099648;
        public static final int customized_dialog = 2131099649;
        public static final int ThemeDialogCustom = 2131099650;
        public static final int Theme_PageIndicatorDefaults = 2131099651;
        public static final int Widget = 2131099652;
        public static final int Widget_TabPageIndicator = 2131099653;
        public static final int TextAppearance_TabPageIndicator = 2131099654;
    }

    public static final class styleable {
        /**
         * The ViewPagerIndicator_vpiTabPageIndicatorStyle index (0) points into this array, so the two
         * must change together.
         */
        public static final int[] ViewPagerIndicator = {attr.vpiTabPageIndicatorStyle};
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
    }
}
