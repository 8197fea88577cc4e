package com.bravirel.creditapply;

/**
 * Animation resource IDs. Each value reads 0x7f for the app package, 0x04 for this type, then a
 * 16-bit entry index, so 0x7f040003 is entry 3. The values must match the packaged resource table.
 */
public final class R$anim {
    public static final int activity_scale=0x7f040000;
    public static final int dis_alph_anim=0x7f040001;
    public static final int ll=0x7f040002;
    public static final int my_scale_dialog=0x7f040003;
    public static final int push_down_in=0x7f040004;
    public static final int push_up_in=0x7f040005;
    public static final int rotatedown_left_in=0x7f040006;
    public static final int rotatedown_left_out=0x7f040007;
    public static final int rotatedown_right_in=0x7f040008;
    public static final int rotatedown_right_out=0x7f040009;
    public static final int show_alph_anim=0x7f04000a;
    public static final int umeng_socialize_fade_in=0x7f04000b;
    public static final int umeng_socialize_fade_out=0x7f04000c;
    public static final int umeng_socialize_shareboard_animation_in=0x7f04000d;
    public static final int umeng_socialize_shareboard_animation_out=0x7f04000e;
    public static final int umeng_socialize_slide_in_from_bottom=0x7f04000f;
    public static final int umeng_socialize_slide_out_from_bottom=0x7f040010;
    public static final int zoom_enter=0x7f040011;
    public static final int zoom_exit=0x7f040012;
}
