package com.bravirel.creditapply;

/**
 * Attribute IDs identify an attribute, not its value. The value is resolved from the layout or
 * theme when a view reads it. Type byte 0x01; entries run from 0x0000 to 0x002f with no gaps.
 */
public final class R$attr {
    public static final int activeColor=0x7f01002a;
    public static final int activeType=0x7f01002f;
    public static final int arc_angle=0x7f01001b;
    public static final int arc_bottom_text=0x7f010025;
    public static final int arc_bottom_text_size=0x7f010026;
    public static final int arc_finished_color=0x7f01001f;
    public static final int arc_max=0x7f01001d;
    public static final int arc_progress=0x7f01001a;
    public static final int arc_stroke_width=0x7f01001c;
    public static final int arc_suffix_text=0x7f010022;
    public static final int arc_suffix_text_padding=0x7f010024;
    public static final int arc_suffix_text_size=0x7f010023;
    public static final int arc_text_color=0x7f010021;
    public static final int arc_text_size=0x7f010020;
    public static final int arc_unfinished_color=0x7f01001e;
    public static final int centered=0x7f010006;
    public static final int clipPadding=0x7f01000c;
    public static final int fadeDelay=0x7f010018;
    public static final int fadeLength=0x7f010019;
    public static final int fadeOut=0x7f01002d;
    public static final int fades=0x7f010017;
    public static final int footerColor=0x7f01000d;
    public static final int footerIndicatorHeight=0x7f010010;
    public static final int footerIndicatorStyle=0x7f01000f;
    public static final int footerIndicatorUnderlinePadding=0x7f010011;
    public static final int footerLineHeight=0x7f01000e;
    public static final int footerPadding=0x7f010012;
    public static final int gapWidth=0x7f01000b;
    public static final int inactiveColor=0x7f01002b;
    public static final int inactiveType=0x7f01002e;
    public static final int linePosition=0x7f010013;
    public static final int lineWidth=0x7f01000a;
    public static final int off_img=0x7f010028;
    public static final int on_img=0x7f010027;
    public static final int radius=0x7f01002c;
    public static final int selectedBold=0x7f010014;
    public static final int selectedColor=0x7f010007;
    public static final int slipper_img=0x7f010029;
    public static final int strokeWidth=0x7f010008;
    public static final int titlePadding=0x7f010015;
    public static final int topPadding=0x7f010016;
    public static final int unselectedColor=0x7f010009;
    /**
     * The six vpi*Style entries take indexes 0 to 5, ahead of the alphabetical run. Source order
     * therefore says nothing about an entry's number.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010000;
    public static final int vpiIconPageIndicatorStyle=0x7f010001;
    public static final int vpiLinePageIndicatorStyle=0x7f010002;
    public static final int vpiTabPageIndicatorStyle=0x7f010004;
    public static final int vpiTitlePageIndicatorStyle=0x7f010003;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010005;
}
