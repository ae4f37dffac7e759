/*
 * Maps each animation resource name to its Android resource ID, for use wherever Android takes an
 * animation resource ID. Each value has the form 0x7f04XXXX: package byte 0x7f for the app, type
 * byte 0x04 for these animations, then a 16-bit entry index.
 */
package com.solbelio.activity;

public final class R$anim {
    /**
     * The 24 entries take indices 0x0000 to 0x0017 in name order, so error_x_in at 0x7f040003 is
     * entry 3, the fourth field.
     */
    public static final int back_left_in = 0x7f040000;
    public static final int back_right_out = 0x7f040001;
    public static final int error_frame_in = 0x7f040002;
    public static final int error_x_in = 0x7f040003;
    public static final int logo_alpha = 0x7f040004;
    public static final int logo_scale = 0x7f040005;
    public static final int modal_in = 0x7f040006;
    public static final int modal_out = 0x7f040007;
    public static final int popupwindow_hide = 0x7f040008;
    public static final int popupwindow_show = 0x7f040009;
    public static final int preference_menu_1_ining = 0x7f04000a;
    public static final int preference_menu_1_outing = 0x7f04000b;
    public static final int preference_menu_ining = 0x7f04000c;
    public static final int preference_menu_outing = 0x7f04000d;
    public static final int push_bottom_in = 0x7f04000e;
    public static final int push_bottom_in2 = 0x7f04000f;
    public static final int push_bottom_out = 0x7f040010;
    public static final int push_left_in = 0x7f040011;
    public static final int push_left_out = 0x7f040012;
    public static final int ring_scale = 0x7f040013;
    public static final int ring_scale2 = 0x7f040014;
    public static final int roll = 0x7f040015;
    public static final int success_bow_roate = 0x7f040016;
    public static final int success_mask_layout = 0x7f040017;
}
