package com.bravirel.creditapply;

/**
 * These are color IDs, not ARGB values. Pass them to Resources.getColor to obtain the color. Type
 * byte 0x05; entries run from 0x0000 to 0x003a without gaps.
 */
public final class R$color {
    public static final int bar_bg=0x7f050027;
    public static final int bg_recommend_bar=0x7f050033;
    public static final int billlist_bg=0x7f05002b;
    public static final int bkg_color=0x7f050019;
    /**
     * 0x7f050034 is entry 0x34 (52). The digits in the name play no part in the color that
     * getColor returns.
     */
    public static final int color_333333=0x7f050034;
    public static final int credit_splid_color=0x7f050035;
    public static final int credit_split_line_color=0x7f050032;
    public static final int dark_gray=0x7f050028;
    public static final int default_circle_indicator_fill_color=0x7f050002;
    public static final int default_circle_indicator_page_color=0x7f050003;
    public static final int default_circle_indicator_stroke_color=0x7f050004;
    public static final int default_line_indicator_selected_color=0x7f050005;
    public static final int default_line_indicator_unselected_color=0x7f050006;
    public static final int default_title_indicator_footer_color=0x7f050007;
    public static final int default_title_indicator_selected_color=0x7f050008;
    public static final int default_title_indicator_text_color=0x7f050009;
    public static final int default_underline_indicator_selected_color=0x7f05000a;
    public static final int email_info=0x7f050022;
    public static final int email_login=0x7f050021;
    public static final int folder_icon_progress=0x7f050018;
    public static final int gold=0x7f05001b;
    public static final int gray=0x7f050025;
    public static final int half_background=0x7f050024;
    public static final int light_gray=0x7f05002a;
    public static final int list_pop_text=0x7f050038;
    public static final int manager_info_bg=0x7f05001d;
    public static final int manager_info_text=0x7f05001f;
    public static final int manager_title_bg=0x7f05001c;
    public static final int manager_title_text=0x7f05001e;
    public static final int moregray=0x7f05001a;
    public static final int red=0x7f050029;
    public static final int statu_green=0x7f05002f;
    public static final int statu_red=0x7f05002e;
    public static final int theme_hui_bai=0x7f050031;
    public static final int themewhite=0x7f05002d;
    public static final int transparent_background=0x7f050023;
    public static final int umeng_fb_color_btn_normal=0x7f050037;
    public static final int umeng_fb_color_btn_pressed=0x7f050036;
    public static final int umeng_socialize_color_group=0x7f05000c;
    public static final int umeng_socialize_comments_bg=0x7f05000b;
    public static final int umeng_socialize_divider=0x7f05000f;
    public static final int umeng_socialize_edit_bg=0x7f050016;
    public static final int umeng_socialize_grid_divider_line=0x7f050017;
    public static final int umeng_socialize_list_item_bgcolor=0x7f05000e;
    public static final int umeng_socialize_list_item_textcolor=0x7f05000d;
    public static final int umeng_socialize_text_friends_list=0x7f050012;
    public static final int umeng_socialize_text_share_content=0x7f050013;
    public static final int umeng_socialize_text_time=0x7f050010;
    public static final int umeng_socialize_text_title=0x7f050011;
    public static final int umeng_socialize_text_ucenter=0x7f050015;
    public static final int umeng_socialize_ucenter_bg=0x7f050014;
    /**
     * The list is alphabetical while indexes follow their own order, so neighbours are not
     * consecutive. For example, white is 0x26 and white_no_transparent is 0x20.
     */
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f050000;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f050001;
    public static final int vpi__dark_theme=0x7f050039;
    public static final int vpi__light_theme=0x7f05003a;
    public static final int white=0x7f050026;
    public static final int white_no_transparent=0x7f050020;
    public static final int yinhui=0x7f05002c;
    public static final int ziti_hui_canlender=0x7f050030;
}
