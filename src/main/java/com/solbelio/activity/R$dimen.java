/*
 * Maps each dimension resource name to its Android resource ID; the ten entries use type byte 0x08
 * and indices 0x0000 to 0x0009 in name order.
 */
package com.solbelio.activity;

public final class R$dimen {
    public static final int book_border = 0x7f080000;
    public static final int book_padding = 0x7f080001;
    public static final int common_bar_height = 0x7f080002;
    public static final int edit_text_height = 0x7f080003;
    public static final int page_border = 0x7f080004;
    public static final int ring_add_width = 0x7f080005;
    public static final int ring_line_width = 0x7f080006;
    public static final int ring_radius_width = 0x7f080007;
    public static final int text_size = 0x7f080008;
    public static final int ui_10_dip = 0x7f080009;
}
