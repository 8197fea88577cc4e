package com.bravirel.creditapply;

/**
 * Each constant is the ID of a boolean resource. The true/false value itself comes from
 * Resources.getBoolean at runtime.
 */
public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f060000;
    public static final int default_circle_indicator_snap=0x7f060001;
    public static final int default_line_indicator_centered=0x7f060002;
    public static final int default_title_indicator_selected_bold=0x7f060003;
    public static final int default_underline_indicator_fades=0x7f060004;
}
