package com.bravirel.creditapply;

/**
 * Dimension IDs. Resources.getDimension scales the stored value to pixels for the current display
 * density, and getDimensionPixelSize rounds that result to an int. Type byte 0x08; entries run
 * from 0x00 to 0x19.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f080010;
    public static final int activity_vertical_margin=0x7f080011;
    public static final int alphabet_size=0x7f08000d;
    public static final int credit_margin_ege=0x7f080016;
    public static final int default_circle_indicator_radius=0x7f080000;
    public static final int default_circle_indicator_stroke_width=0x7f080001;
    public static final int default_line_indicator_gap_width=0x7f080003;
    /**
     * line_width is entry 2 and gap_width is entry 3, although they are listed the other way
     * round. Compare indexes, not positions, when matching a value to its entry.
     */
    public static final int default_line_indicator_line_width=0x7f080002;
    public static final int default_line_indicator_stroke_width=0x7f080004;
    public static final int default_title_indicator_clip_padding=0x7f080005;
    public static final int default_title_indicator_footer_indicator_height=0x7f080007;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f080008;
    public static final int default_title_indicator_footer_line_height=0x7f080006;
    public static final int default_title_indicator_footer_padding=0x7f080009;
    public static final int default_title_indicator_text_size=0x7f08000a;
    public static final int default_title_indicator_title_padding=0x7f08000b;
    public static final int default_title_indicator_top_padding=0x7f08000c;
    public static final int folder_circle_fix_value=0x7f080015;
    public static final int guide_img_height=0x7f080019;
    public static final int guide_img_width=0x7f080018;
    public static final int hot_credit_height=0x7f080013;
    public static final int hot_credit_margin_left=0x7f080017;
    public static final int hot_credit_width=0x7f080012;
    public static final int progress_ring_color_size=0x7f080014;
    public static final int umeng_socialize_pad_window_height=0x7f08000e;
    public static final int umeng_socialize_pad_window_width=0x7f08000f;
}
