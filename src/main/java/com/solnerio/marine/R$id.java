package com.solnerio.marine;

/**
 * View IDs run in declaration order, one apart, from 2131165184 (imageView) to 2131165236
 * (adLayout).
 */
public final class R$id {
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
