/*
 * Maps each layout resource name to its Android resource ID, for use wherever Android takes a
 * layout resource ID, such as when a view is inflated or an activity's content is set. Every value
 * has the form 0x7f03XXXX: 0x7f for the app package, 0x03 for layouts, then a 16-bit entry index.
 * The 136 entries use indices 0x0000 to 0x0087 one after another in the order the fields are
 * listed, which is name order.
 */
package com.solbelio.activity;

/**
 * All fields are constant static final ints, so Java copies each value into every class that reads
 * it, and a changed value reaches only classes compiled again.
 */
public final class R$layout {
    /**
     * Entry indices start at zero, so about_us_layout, the first field, is 0x7f030000 and
     * activity_main, the second, is 0x7f030001.
     */
    public static final int about_us_layout = 0x7f030000;
    public static final int activity_main = 0x7f030001;
    public static final int alert_dialog = 0x7f030002;
    public static final int alipay = 0x7f030003;
    public static final int alipay_title = 0x7f030004;
    public static final int attestation_audit_layout = 0x7f030005;
    public static final int begin_guide_view = 0x7f030006;
    public static final int bind_phone_num_layout = 0x7f030007;
    public static final int binding_third_account_layout = 0x7f030008;
    public static final int cancel_subscribe_layout = 0x7f030009;
    public static final int center_content_bottom = 0x7f03000a;
    public static final int center_content_center = 0x7f03000b;
    public static final int center_electricizerecord_item = 0x7f03000c;
    public static final int center_main_layout = 0x7f03000d;
    public static final int center_preference_layout = 0x7f03000e;
    public static final int center_subscribe_item = 0x7f03000f;
    public static final int center_super = 0x7f030010;
    public static final int charging_layout = 0x7f030011;
    public static final int charging_rule_layout = 0x7f030012;
    public static final int choose_map_location_layout = 0x7f030013;
    public static final int comment_first_item = 0x7f030014;
    public static final int comment_list_item = 0x7f030015;
    public static final int comment_reply_edittext_layout = 0x7f030016;
    public static final int common_banner = 0x7f030017;
    public static final int common_datetime = 0x7f030018;
    /**
     * A field's index equals its position counted from zero: deal_detail_list_item_layout is the
     * 26th field, index 25, which is 0x19.
     */
    public static final int deal_detail_list_item_layout = 0x7f030019;
    public static final int dialog_alert = 0x7f03001a;
    public static final int dialog_delete = 0x7f03001b;
    public static final int dialog_layout = 0x7f03001c;
    public static final int dialog_subscribe_hint = 0x7f03001d;
    public static final int electric_upload_photo_gallery = 0x7f03001e;
    public static final int electricize_end_oper_layout = 0x7f03001f;
    public static final int electricize_intro_layout = 0x7f030020;
    public static final int electricize_record_layout = 0x7f030021;
    public static final int feedback_layout = 0x7f030022;
    /**
     * The fragment_ names form one run from 0x23 to 0x33 because they share a prefix and the list
     * is in name order; fragment_we_or_direction ends the run at 0x33.
     */
    public static final int fragment_alipay_charge_layout = 0x7f030023;
    public static final int fragment_charging_hint_layout = 0x7f030024;
    public static final int fragment_comment_layout = 0x7f030025;
    public static final int fragment_deal_detail_layout = 0x7f030026;
    public static final int fragment_details_layout = 0x7f030027;
    public static final int fragment_gps_location_layout = 0x7f030028;
    public static final int fragment_gps_navi_layout = 0x7f030029;
    public static final int fragment_my_account_manage_layout = 0x7f03002a;
    public static final int fragment_my_setting_layout = 0x7f03002b;
    public static final int fragment_my_system_setting_layout = 0x7f03002c;
    public static final int fragment_my_user_pwd_upd_layout = 0x7f03002d;
    public static final int fragment_photo_layout = 0x7f03002e;
    public static final int fragment_scan_layout = 0x7f03002f;
    public static final int fragment_scan_num_layout = 0x7f030030;
    public static final int fragment_stake_layout = 0x7f030031;
    public static final int fragment_stake_list_item = 0x7f030032;
    public static final int fragment_we_or_direction = 0x7f030033;
    public static final int gps_custom_info_window = 0x7f030034;
    public static final int guide_layout = 0x7f030035;
    /**
     * guidefourth at 0x36 follows guide_layout at 0x35 because underscore has a lower character
     * code than f.
     */
    public static final int guidefourth = 0x7f030036;
    public static final int image_item = 0x7f030037;
    public static final int item_popupwindows = 0x7f030038;
    public static final int item_published_grida = 0x7f030039;
    /**
     * jpush_info_center_item_layout at 0x3a sorts before jpush_info_center_layout at 0x3b because,
     * after the shared text, i precedes l.
     */
    public static final int jpush_info_center_item_layout = 0x7f03003a;
    public static final int jpush_info_center_layout = 0x7f03003b;
    public static final int jpush_info_list_item_layout = 0x7f03003c;
    public static final int jpush_info_list_layout = 0x7f03003d;
    public static final int jpush_settings_layout = 0x7f03003e;
    public static final int list_head_layout = 0x7f03003f;
    public static final int loading_progress = 0x7f030040;
    public static final int location_screen_style_item = 0x7f030041;
    public static final int location_screen_window_view = 0x7f030042;
    public static final int login_layout = 0x7f030043;
    public static final int logo_layout = 0x7f030044;
    public static final int lookfor_stake_details_layout = 0x7f030045;
    public static final int message_remind_layout = 0x7f030046;
    public static final int message_setting_layout = 0x7f030047;
    public static final int my_alert_dialog = 0x7f030048;
    public static final int my_favs_item = 0x7f030049;
    public static final int my_favs_layout = 0x7f03004a;
    public static final int my_setting_layout = 0x7f03004b;
    public static final int owner_authentication_layout = 0x7f03004c;
    public static final int ownerattestation_question_pop = 0x7f03004d;
    public static final int pay_result = 0x7f03004e;
    public static final int pop_choose_province = 0x7f03004f;
    public static final int preference_address_layout = 0x7f030050;
    /**
     * preference_cartype_first, preference_cartype_item and preference_cartype_second hold 0x51,
     * 0x52 and 0x53, ordered purely by name.
     */
    public static final int preference_cartype_first = 0x7f030051;
    public static final int preference_cartype_item = 0x7f030052;
    public static final int preference_cartype_second = 0x7f030053;
    public static final int push_list_item_details_layout = 0x7f030054;
    public static final int random_code_login_layout = 0x7f030055;
    public static final int recommended_prize_layout = 0x7f030056;
    public static final int record_item_top = 0x7f030057;
    public static final int register_layout = 0x7f030058;
    public static final int reply_comment_item = 0x7f030059;
    /**
     * reset_password_layout at 0x5a comes before reset_password_sub_layout at 0x5b because l sorts
     * before s after the shared text.
     */
    public static final int reset_password_layout = 0x7f03005a;
    public static final int reset_password_sub_layout = 0x7f03005b;
    public static final int scan_electricize_layout = 0x7f03005c;
    public static final int search_history_layout = 0x7f03005d;
    public static final int search_oper_layout = 0x7f03005e;
    public static final int search_result_item = 0x7f03005f;
    public static final int search_result_layout = 0x7f030060;
    public static final int set_car_alert_dialog = 0x7f030061;
    public static final int share_backgroud = 0x7f030062;
    public static final int share_item = 0x7f030063;
    public static final int share_layout = 0x7f030064;
    public static final int softupdate_progress = 0x7f030065;
    public static final int spinner_item_layout = 0x7f030066;
    /**
     * spinner_item_layout at 0x66 precedes spinner_item_text_layout at 0x67 because l sorts before
     * t after the shared spinner_item_ text.
     */
    public static final int spinner_item_text_layout = 0x7f030067;
    public static final int spinner_pop_window = 0x7f030068;
    public static final int stake_details_oper_layout = 0x7f030069;
    public static final int stake_list_look_over_layout = 0x7f03006a;
    /**
     * The twelve subscribe_ layouts fill the block 0x6b to 0x76, from subscribe_cancel_layout to
     * subscribe_super.
     */
    public static final int subscribe_cancel_layout = 0x7f03006b;
    public static final int subscribe_date_oper_item_layout = 0x7f03006c;
    public static final int subscribe_date_oper_layout = 0x7f03006d;
    public static final int subscribe_info_layout = 0x7f03006e;
    public static final int subscribe_intro_layout = 0x7f03006f;
    public static final int subscribe_item_top = 0x7f030070;
    public static final int subscribe_list_item_layout = 0x7f030071;
    public static final int subscribe_list_layout = 0x7f030072;
    public static final int subscribe_mian_layout = 0x7f030073;
    public static final int subscribe_oper_dialog_layout = 0x7f030074;
    public static final int subscribe_record_layout = 0x7f030075;
    public static final int subscribe_super = 0x7f030076;
    /**
     * The six terminal_ layouts take 0x77 to 0x7c; terminal_photo_details, the last of them, is
     * 0x7f03007c.
     */
    public static final int terminal_correction_layout = 0x7f030077;
    public static final int terminal_details_layout = 0x7f030078;
    public static final int terminal_filter_pop = 0x7f030079;
    public static final int terminal_list_item = 0x7f03007a;
    public static final int terminal_list_layout = 0x7f03007b;
    public static final int terminal_photo_details = 0x7f03007c;
    public static final int thematic_activity_layout = 0x7f03007d;
    public static final int update_user_info = 0x7f03007e;
    /**
     * upload_electric_history_layout at 0x7f sorts before upload_electric_layout at 0x80 because h
     * precedes l after the shared text; the entry index passes 0x7f here, the same number as the
     * package byte, but it sits in the low 16 bits, so 0x7f03007f does not clash with anything.
     */
    public static final int upload_electric_history_layout = 0x7f03007f;
    public static final int upload_electric_layout = 0x7f030080;
    public static final int upload_electric_type_layout = 0x7f030081;
    public static final int user_info_update_layout = 0x7f030082;
    public static final int useraccount_reg_or_find_layout = 0x7f030083;
    public static final int version_update_dialog_layout = 0x7f030084;
    public static final int web_scan_login_layout = 0x7f030085;
    /**
     * xlistview_footer and xlistview_header close the list at 0x86 and 0x87, so the 136th and last
     * layout has entry index 135.
     */
    public static final int xlistview_footer = 0x7f030086;
    public static final int xlistview_header = 0x7f030087;
}
