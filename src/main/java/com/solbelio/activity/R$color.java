/*
 * Maps each color resource name to its Android resource ID, all of the form 0x7f07XXXX, where 0x07
 * is the type byte for these colors and the low 16 bits are an entry index. The 87 entries take
 * indices 0x0000 to 0x0056 one after another in the order the fields are listed, and that order
 * sorts names by character code.
 */
package com.solbelio.activity;

/**
 * Every field is a constant static final int, so Java copies the value into each class that reads
 * it, and a changed value reaches only classes compiled again.
 */
public final class R$color {
    /**
     * Names starting with a capital letter come before all lower-case names because capitals have
     * lower character codes, so TextColorBlack takes entry 0x0000 and alert_dialog_text_blue_color
     * follows at 0x0004.
     */
    public static final int TextColorBlack = 0x7f070000;
    public static final int TextColorGray = 0x7f070001;
    public static final int TextColorWhite = 0x7f070002;
    public static final int ToastBgColor = 0x7f070003;
    public static final int alert_dialog_text_blue_color = 0x7f070004;
    public static final int bananer_gay = 0x7f070005;
    public static final int bgColor = 0x7f070006;
    /**
     * bgColor through bgColor3 sort before bg_gray because their third characters compare as C
     * against underscore and C has the lower code; the same rule at the fourth character puts
     * btnColor at 0x16 ahead of btn_BgColor at 0x17.
     */
    public static final int bgColor1 = 0x7f070007;
    public static final int bgColor2 = 0x7f070008;
    public static final int bgColor3 = 0x7f070009;
    public static final int bg_gray = 0x7f07000a;
    public static final int black = 0x7f07000b;
    public static final int black_favs_text = 0x7f07000c;
    public static final int black_gray_text = 0x7f07000d;
    public static final int blue = 0x7f07000e;
    public static final int blue_btn_bg_color = 0x7f07000f;
    public static final int blue_btn_bg_pressed_color = 0x7f070010;
    public static final int blue_drak_text = 0x7f070011;
    public static final int blue_text = 0x7f070012;
    public static final int book_loading_background = 0x7f070013;
    public static final int book_loading_book = 0x7f070014;
    public static final int book_loading_page = 0x7f070015;
    public static final int btnColor = 0x7f070016;
    public static final int btn_BgColor = 0x7f070017;
    public static final int button_text_color = 0x7f070018;
    public static final int center_background = 0x7f070019;
    public static final int center_item_halvingline = 0x7f07001a;
    public static final int center_item_presss = 0x7f07001b;
    public static final int center_title_halvingline = 0x7f07001c;
    public static final int charging_ele_bg = 0x7f07001d;
    public static final int charging_ele_text_color = 0x7f07001e;
    public static final int click_bg_blue = 0x7f07001f;
    public static final int click_bg_green = 0x7f070020;
    public static final int deep_gray = 0x7f070021;
    public static final int dialog_tiltle_blue = 0x7f070022;
    public static final int dialog_toast_bg = 0x7f070023;
    public static final int downLoadBackFocus = 0x7f070024;
    public static final int downLoadBackNomal = 0x7f070025;
    public static final int downLoadBackPressed = 0x7f070026;
    public static final int downLoadTextNomal = 0x7f070027;
    public static final int downLoadTextPressed = 0x7f070028;
    public static final int edit_text_color = 0x7f070029;
    public static final int error_stroke_color = 0x7f07002a;
    public static final int float_transparent = 0x7f07002b;
    public static final int gray = 0x7f07002c;
    public static final int gray_btn_bg_color = 0x7f07002d;
    public static final int gray_btn_bg_pressed_color = 0x7f07002e;
    public static final int green = 0x7f07002f;
    public static final int label_black_gray = 0x7f070030;
    public static final int lightgreen = 0x7f070031;
    public static final int loop_blue = 0x7f070032;
    public static final int loop_red = 0x7f070033;
    public static final int no_sub_gray = 0x7f070034;
    public static final int number_gray = 0x7f070035;
    public static final int pop_text_green = 0x7f070036;
    /**
     * Each ID follows from its position: possible_result_points is the 56th field, so its entry
     * index is 55, which is 0x37.
     */
    public static final int possible_result_points = 0x7f070037;
    public static final int preference_submit_enabled = 0x7f070038;
    public static final int preference_submit_noenabled = 0x7f070039;
    public static final int preference_submit_press = 0x7f07003a;
    public static final int red = 0x7f07003b;
    public static final int red_btn_bg_color = 0x7f07003c;
    public static final int red_btn_bg_pressed_color = 0x7f07003d;
    public static final int result_view = 0x7f07003e;
    public static final int rice = 0x7f07003f;
    public static final int rippelColor = 0x7f070040;
    public static final int scan_gray = 0x7f070041;
    public static final int search_green = 0x7f070042;
    public static final int secondbtntextColor = 0x7f070043;
    public static final int sub_red = 0x7f070044;
    public static final int success_stroke_color = 0x7f070045;
    public static final int sweet_dialog_bg_color = 0x7f070046;
    public static final int textColorforCheckBox = 0x7f070047;
    public static final int textColorforItemTitle = 0x7f070048;
    public static final int text_black = 0x7f070049;
    public static final int text_blue = 0x7f07004a;
    public static final int text_green = 0x7f07004b;
    public static final int text_pop_black = 0x7f07004c;
    public static final int toast_bg = 0x7f07004d;
    public static final int trans_success_stroke_color = 0x7f07004e;
    public static final int viewfinder_frame = 0x7f07004f;
    public static final int viewfinder_laser = 0x7f070050;
    public static final int viewfinder_mask = 0x7f070051;
    public static final int warning_stroke_color = 0x7f070052;
    /**
     * white and white1 are separate entries, 0x53 and 0x54, so each must be used by its own name;
     * the IDs end at yellow2, entry 0x56, the 87th field.
     */
    public static final int white = 0x7f070053;
    public static final int white1 = 0x7f070054;
    public static final int yellow1 = 0x7f070055;
    public static final int yellow2 = 0x7f070056;
}
