package com.bravirel.creditapply;

/**
 * IDs of integer resources. Resources.getInteger returns the configured number, never the ID
 * itself.
 */
public final class R$integer {
    public static final int default_circle_indicator_orientation=0x7f070000;
    public static final int default_title_indicator_footer_indicator_style=0x7f070001;
    public static final int default_title_indicator_line_position=0x7f070002;
    public static final int default_underline_indicator_fade_delay=0x7f070003;
    public static final int default_underline_indicator_fade_length=0x7f070004;
}
