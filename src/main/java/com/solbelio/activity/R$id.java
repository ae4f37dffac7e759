/*
 * Maps each name to an int value through public static final fields of a final class that has no
 * methods and holds no per-instance state. Other code reads the values as plain ints, and because
 * each initializer is a constant expression, the compiler copies the number into every class that
 * reads it, so changing a value here reaches only code compiled again afterwards. Fields are
 * listed in character-code order of their names, not in value order, so finding the name for a
 * given number means scanning the whole list.
 */
package com.solbelio.activity;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static. Since
 * every field is a compile-time constant, each can serve as a case label in a switch over an int.
 */
public final class R$id {
    /**
     * Sorts first because uppercase letters come before lowercase in character order, which is
     * also why linear_AC precedes linear_about_us and text_AC precedes text_address.
     */
    public static final int AlipayTitle = 2131296320;
    /**
     * Declaration order says nothing about values: AlipayTitle just above holds 2131296320, this
     * field holds 2131296256, and action_settings just below holds 2131296960, a gap of 704.
     */
    public static final int about_version_code = 2131296256;
    public static final int action_settings = 2131296960;
    public static final int add_image_gridview = 2131296923;
    public static final int arrow = 2131296669;
    public static final int auto_focus = 2131296257;
    /**
     * Names that look alike map to unrelated numbers: back is 2131296596, but_back is 2131296422
     * and ib_back is 2131296322. A reference must use the exact name, since nothing here links
     * similar names.
     */
    public static final int back = 2131296596;
    public static final int banner = 2131296444;
    public static final int bold = 2131296287;
    public static final int both = 2131296278;
    public static final int bt_alipay_submit = 2131296482;
    public static final int bt_close = 2131296324;
    public static final int bt_rule = 2131296454;
    public static final int bt_submit = 2131296750;
    public static final int btn_cancel = 2131296811;
    public static final int btn_refresh = 2131296321;
    /**
     * The double underscore makes this name distinct from every single-underscore name, and it
     * sorts ahead of but_account_setting because the underscore character comes before lowercase
     * letters.
     */
    public static final int but__stake_details_navi = 2131296816;
    public static final int but_account_setting = 2131296554;
    public static final int but_add_stake = 2131296791;
    public static final int but_back = 2131296422;
    public static final int but_change_device_num = 2131296583;
    public static final int but_charging_back = 2131296400;
    public static final int but_charging_sub = 2131296404;
    public static final int but_close_filter = 2131296531;
    public static final int but_date_oper_cancel = 2131296838;
    public static final int but_date_oper_ok = 2131296837;
    public static final int but_details_comment_submit = 2131296421;
    public static final int but_eleEndOper_back = 2131296447;
    public static final int but_eleEndOper_submit = 2131296452;
    public static final int but_electricize_intro_back = 2131296453;
    public static final int but_electricize_intro_sub = 2131296463;
    public static final int but_electricize_login = 2131296545;
    public static final int but_electricize_subscribe = 2131296849;
    public static final int but_filtern = 2131296525;
    public static final int but_gallery_del = 2131296445;
    public static final int but_get_check_code = 2131296330;
    public static final int but_gps_window_property_electricize = 2131296628;
    public static final int but_gps_window_property_navi = 2131296625;
    public static final int but_jpush_clean_all_submit = 2131296668;
    public static final int but_jpush_settings_back = 2131296658;
    public static final int but_light = 2131296582;
    public static final int but_login_back = 2131296679;
    public static final int but_login_pwd_find = 2131296684;
    public static final int but_login_register = 2131296680;
    public static final int but_login_sub = 2131296683;
    public static final int but_lookingfor_stake_details_back = 2131296690;
    public static final int but_lookingfor_stake_details_chargingImmediately = 2131296817;
    public static final int but_lookingfor_stake_details_share = 2131296692;
    public static final int but_my_comment_packet = 2131296553;
    public static final int but_my_favs = 2131296549;
    public static final int but_my_subscribe = 2131296548;
    public static final int but_next = 2131296774;
    public static final int but_oper_direction = 2131296555;
    public static final int but_packet_share = 2131296608;
    public static final int but_push_item_details_back = 2131296763;
    public static final int but_random_code_login_back = 2131296764;
    public static final int but_random_code_login_code = 2131296767;
    public static final int but_random_code_login_sub = 2131296768;
    public static final int but_recharge = 2131296540;
    public static final int but_register = 2131296331;
    public static final int but_save = 2131296468;
    public static final int but_save_electric_type = 2131296929;
    public static final int but_save_loaction = 2131296408;
    public static final int but_setting = 2131296367;
    public static final int but_setting_user_exit = 2131296737;
    public static final int but_share_ele_stake = 2131296916;
    public static final int but_stake_list_item_order = 2131296598;
    public static final int but_stake_list_look_over_back = 2131296818;
    public static final int but_stake_search_map = 2131296803;
    public static final int but_stake_search_sub = 2131296786;
    public static final int but_submit = 2131296776;
    public static final int but_subscribe_cancel_back = 2131296821;
    public static final int but_subscribe_cancel_submit = 2131296826;
    public static final int but_subscribe_intro_back = 2131296844;
    public static final int but_subscribe_list_back = 2131296860;
    public static final int but_upload_electric = 2131296552;
    public static final int but_userInfo_update_back = 2131296930;
    public static final int but_userInfo_update_sub = 2131296935;
    public static final int but_user_bd_account = 2131296567;
    public static final int but_user_find_send_code = 2131296941;
    public static final int but_user_info_refresh = 2131296541;
    public static final int but_user_pwd_find_sub = 2131296942;
    public static final int but_user_pwd_upd = 2131296565;
    public static final int but_user_pwd_upd_back = 2131296568;
    public static final int but_user_upd_pwd_sub = 2131296573;
    public static final int but_we_or_direction_back = 2131296606;
    public static final int but_web_scan_login_back = 2131296948;
    public static final int but_web_scan_login_sub = 2131296949;
    /**
     * cancel_button and confirm_button hold consecutive values, 2131296316 and 2131296317,
     * although their names sit far apart in the list.
     */
    public static final int cancel_button = 2131296316;
    public static final int cb_alipay = 2131296479;
    public static final int cb_choose_cartype = 2131296899;
    public static final int cb_choose_terminal = 2131296901;
    public static final int cb_newpassword_show = 2131296572;
    public static final int cb_oldpassword_show = 2131296570;
    public static final int cb_password_show = 2131296328;
    public static final int cb_weixin = 2131296481;
    public static final int change_device_num_layout = 2131296579;
    public static final int charger_money = 2131296403;
    public static final int check_box_free_car = 2131296530;
    public static final int check_box_suitable_car = 2131296528;
    public static final int checkbox_add_ele = 2131296707;
    public static final int checkbox_judian_dynamic = 2131296710;
    public static final int checkbox_jueee_news_jpush = 2131296662;
    public static final int checkbox_new_stake_jpush = 2131296661;
    public static final int checkbox_receive_jpush = 2131296659;
    public static final int checkbox_server_remind = 2131296709;
    public static final int checkbox_service_jpush = 2131296660;
    public static final int checkbox_system_jpush = 2131296663;
    public static final int checkbox_system_mess = 2131296712;
    public static final int choice = 2131296282;
    public static final int clear_history = 2131296784;
    public static final int close_scan = 2131296576;
    public static final int confirm_button = 2131296317;
    public static final int content_text = 2131296314;
    /**
     * The four correction_radio values step by two (2131296877, 2131296879, 2131296881,
     * 2131296883), with ll_second, ll_third and ll_fourth taking the odd numbers in between, so
     * radio N cannot be found by adding N to correction_radio0. Any mapping from an index to these
     * fields has to name each one.
     */
    public static final int correction_radio0 = 2131296877;
    public static final int correction_radio1 = 2131296879;
    public static final int correction_radio2 = 2131296881;
    public static final int correction_radio3 = 2131296883;
    public static final int custom_image = 2131296305;
    /**
     * decode, decode_failed and decode_succeeded hold 2131296258, 2131296259 and 2131296260. They
     * are distinct constants, so a switch can tell them apart.
     */
    public static final int decode = 2131296258;
    public static final int decode_failed = 2131296259;
    public static final int decode_succeeded = 2131296260;
    public static final int detail_image = 2131296633;
    public static final int device_num_text = 2131296584;
    /**
     * The dialog_ fields and the two button fields interleave by value: dialog_title 2131296429,
     * dialog_divider 2131296430, dialog_message 2131296431, dialog_content_view 2131296432,
     * dialog_button_group 2131296433, left_button 2131296434, dialog_split_v 2131296435,
     * right_button 2131296436, a contiguous run that name order spreads across the file.
     */
    public static final int dialog_button_group = 2131296433;
    public static final int dialog_content_view = 2131296432;
    public static final int dialog_context = 2131296713;
    public static final int dialog_divider = 2131296430;
    public static final int dialog_message = 2131296431;
    public static final int dialog_split_v = 2131296435;
    public static final int dialog_title = 2131296429;
    public static final int dismiss = 2131296283;
    public static final int doubleRipple = 2131296272;
    public static final int drawer_layout = 2131296378;
    public static final int edit_check_code = 2131296329;
    public static final int edit_details_comment = 2131296420;
    public static final int edit_location_search = 2131296510;
    public static final int edit_login_account = 2131296681;
    public static final int edit_login_pwd = 2131296682;
    public static final int edit_password = 2131296775;
    public static final int edit_random_code_login_code = 2131296766;
    public static final int edit_random_code_login_phone = 2131296765;
    public static final int edit_setting_user_email = 2131296564;
    public static final int edit_setting_user_name = 2131296559;
    public static final int edit_setting_user_nick = 2131296562;
    public static final int edit_setting_user_phnoe = 2131296560;
    public static final int edit_stake_list_search = 2131296588;
    public static final int edit_subscribe_cancel_content = 2131296825;
    public static final int edit_update = 2131296914;
    public static final int edit_userInfo_update_email = 2131296934;
    public static final int edit_userInfo_update_name = 2131296932;
    public static final int edit_userInfo_update_nick = 2131296933;
    public static final int edit_user_find_phone = 2131296937;
    public static final int edit_user_find_pwd = 2131296939;
    public static final int edit_user_find_vertifcation_code = 2131296940;
    public static final int edit_user_phone = 2131296326;
    public static final int edit_user_pwd = 2131296327;
    public static final int edit_user_upd_news_pwd = 2131296571;
    public static final int edit_user_upd_original_pwd = 2131296569;
    public static final int electricize_record_center = 2131296362;
    public static final int electricize_record_top = 2131296361;
    public static final int encode_failed = 2131296261;
    public static final int encode_succeeded = 2131296262;
    public static final int error_frame = 2131296306;
    public static final int error_x = 2131296307;
    public static final int et_address = 2131296755;
    public static final int et_car_plate = 2131296749;
    public static final int et_charge_money = 2131296477;
    public static final int et_comment_content = 2131296488;
    public static final int et_content = 2131296884;
    public static final int et_engine_number = 2131296744;
    public static final int et_frame_number = 2131296742;
    public static final int example_row_b_action_1 = 2131296597;
    public static final int favs_image = 2131296616;
    public static final int ff = 2131296442;
    public static final int fl_content = 2131296399;
    public static final int fl_content_bottom = 2131296375;
    public static final int fl_content_center = 2131296374;
    public static final int fl_preference_content = 2131296380;
    public static final int fragment_scan = 2131296777;
    public static final int frame_begin_guide = 2131296303;
    public static final int frame_charging_hint = 2131296483;
    public static final int frame_gps_window = 2131296610;
    public static final int frame_layout_map = 2131296508;
    public static final int frame_main_fragment = 2131296294;
    public static final int front = 2131296599;
    public static final int gd_choose_province = 2131296754;
    public static final int gridview = 2131296263;
    public static final int gv_car_type = 2131296504;
    public static final int gv_details_photo = 2131296575;
    public static final int horizontal = 2131296285;
    public static final int ib_activity = 2131296522;
    public static final int ib_back = 2131296322;
    public static final int ib_close = 2131296302;
    public static final int ib_immediately = 2131296632;
    public static final int ib_navigation = 2131296515;
    public static final int ib_save = 2131296730;
    public static final int ib_terminal_favs = 2131296886;
    public static final int ib_terminal_share = 2131296887;
    public static final int image_arrowwd = 2131296733;
    public static final int image_charging_num = 2131296794;
    public static final int image_gps = 2131296626;
    public static final int image_open_stake_ring1 = 2131296460;
    public static final int image_open_stake_ring2 = 2131296461;
    public static final int image_open_stake_ring3 = 2131296462;
    public static final int image_telphone = 2131296615;
    public static final int img_clear = 2131296521;
    public static final int img_comment_user_icon = 2131296415;
    public static final int img_energon_state = 2131296534;
    public static final int img_gps_location_list = 2131296511;
    public static final int img_gps_location_renovation = 2131296509;
    public static final int img_jpush_info_hint = 2131296551;
    public static final int img_location = 2131296524;
    public static final int img_location_screen_item_icon = 2131296676;
    public static final int img_nav_indicator = 2131296594;
    public static final int img_push_list_item_icon = 2131296641;
    public static final int img_setting = 2131296542;
    public static final int img_setting_user_icon = 2131296557;
    public static final int img_stake_convert_location = 2131296589;
    public static final int img_stake_list_item_icon = 2131296600;
    public static final int img_stake_refresh = 2131296587;
    public static final int img_subscribe_intro_stakeInfo = 2131296845;
    public static final int img_subscribe_nav_indicator = 2131296865;
    public static final int img_tencent_login = 2131296687;
    public static final int img_userInfo_update_icon = 2131296931;
    public static final int img_user_icon = 2131296544;
    public static final int img_weibo_login = 2131296686;
    public static final int img_weixin_login = 2131296685;
    public static final int include_oper = 2131296699;
    public static final int italic = 2131296288;
    public static final int item_grida_image = 2131296639;
    public static final int item_popupwindows_Photo = 2131296637;
    public static final int item_popupwindows_camera = 2131296636;
    public static final int item_popupwindows_cancel = 2131296638;
    public static final int iv_activity_content = 2131296912;
    public static final int iv_car_icon = 2131296385;
    public static final int iv_charge_icon = 2131296892;
    public static final int iv_choose = 2131296760;
    public static final int iv_date_icon = 2131296363;
    public static final int iv_distance_icon = 2131296724;
    public static final int iv_energy_icon = 2131296357;
    public static final int iv_energy_num = 2131296360;
    public static final int iv_engine_question = 2131296745;
    public static final int iv_frame_question = 2131296743;
    public static final int iv_go_icon = 2131296358;
    public static final int iv_guide = 2131296631;
    public static final int iv_guide_icon = 2131296377;
    public static final int iv_icon = 2131296770;
    public static final int iv_icon_subscribe = 2131296728;
    public static final int iv_line = 2131296498;
    public static final int iv_message_circle = 2131296299;
    public static final int iv_my_photo = 2131296369;
    public static final int iv_open = 2131296613;
    public static final int iv_person_photo = 2131296409;
    public static final int iv_photo_details = 2131296911;
    public static final int iv_preference_go = 2131296383;
    public static final int iv_preference_icon = 2131296351;
    public static final int iv_question = 2131296753;
    public static final int iv_record_icon = 2131296345;
    public static final int iv_redpackage_icon = 2131296349;
    public static final int iv_ring = 2131296688;
    public static final int iv_ring2 = 2131296689;
    public static final int iv_share_icon = 2131296347;
    public static final int iv_slider = 2131296896;
    public static final int iv_smart_pohot = 2131296747;
    public static final int iv_title_icon = 2131296874;
    public static final int launch_product_query = 2131296264;
    public static final int left = 2131296279;
    public static final int left_button = 2131296434;
    public static final int linear_AC = 2131296924;
    public static final int linear_about_us = 2131296734;
    public static final int linear_add_stake = 2131296790;
    public static final int linear_but = 2131296315;
    public static final int linear_change_sao = 2131296585;
    public static final int linear_clear_all_message = 2131296711;
    public static final int linear_content = 2131296640;
    public static final int linear_datetime_oper_jpush = 2131296665;
    public static final int linear_deal_detail = 2131296539;
    public static final int linear_electric_type = 2131296921;
    public static final int linear_email = 2131296563;
    public static final int linear_exit = 2131296714;
    public static final int linear_feedback = 2131296735;
    public static final int linear_filter_choose = 2131296526;
    public static final int linear_gps_custom_info_window = 2131296611;
    public static final int linear_history = 2131296782;
    public static final int linear_is_free = 2131296927;
    public static final int linear_is_open = 2131296926;
    public static final int linear_jpush_set_oper = 2131296664;
    public static final int linear_message_setting = 2131296708;
    public static final int linear_my_location = 2131296917;
    public static final int linear_my_setting_oper = 2131296547;
    public static final int linear_mysetting_iconinfo = 2131296543;
    public static final int linear_nike_name = 2131296561;
    public static final int linear_qq_binding = 2131296337;
    public static final int linear_reg_find_bg = 2131296936;
    public static final int linear_reg_find_pwd_hindOrShow = 2131296938;
    public static final int linear_service = 2131296943;
    public static final int linear_setting_url = 2131296738;
    public static final int linear_setting_user_icon = 2131296556;
    public static final int linear_stakeDetails_cursorLinear = 2131296694;
    public static final int linear_stake_content = 2131296792;
    public static final int linear_stake_detail = 2131296618;
    public static final int linear_stake_details_oper = 2131296815;
    public static final int linear_subscribe_stakename_oper = 2131296855;
    public static final int linear_sure = 2131296586;
    public static final int linear_user_name = 2131296558;
    public static final int linear_version_update = 2131296736;
    public static final int linear_webo_binding = 2131296335;
    public static final int linear_wechat_binding = 2131296333;
    public static final int list_location_screen_oper = 2131296678;
    public static final int list_search_oper_hint = 2131296788;
    public static final int list_subscribe_intro_lists = 2131296853;
    public static final int listview_jpush_type_list = 2131296647;
    public static final int listview_my_favs = 2131296732;
    public static final int ll_alipay = 2131296478;
    public static final int ll_car_authentication = 2131296342;
    public static final int ll_cartype = 2131296503;
    public static final int ll_center_collect = 2131296352;
    public static final int ll_center_message = 2131296354;
    public static final int ll_center_subscribe = 2131296353;
    public static final int ll_charge = 2131296793;
    public static final int ll_charge_bar = 2131296516;
    public static final int ll_charge_num = 2131296718;
    public static final int ll_choose_carbrand = 2131296740;
    public static final int ll_choose_cartype = 2131296898;
    public static final int ll_choose_terminal = 2131296900;
    public static final int ll_choose_type = 2131296382;
    public static final int ll_comments = 2131296485;
    public static final int ll_content = 2131296839;
    public static final int ll_correction = 2131296505;
    public static final int ll_details = 2131296499;
    public static final int ll_details_bottom = 2131296506;
    public static final int ll_findterminal = 2131296538;
    public static final int ll_first = 2131296757;
    public static final int ll_fourth = 2131296882;
    public static final int ll_free_car = 2131296529;
    public static final int ll_info_content = 2131296370;
    public static final int ll_my_info = 2131296368;
    public static final int ll_no_comment = 2131296484;
    public static final int ll_no_electricize = 2131296465;
    public static final int ll_no_favs = 2131296731;
    public static final int ll_no_message = 2131296646;
    public static final int ll_no_order = 2131296492;
    public static final int ll_no_photo = 2131296574;
    public static final int ll_no_subcribe = 2131296872;
    public static final int ll_no_terminal = 2131296909;
    public static final int ll_photo = 2131296746;
    public static final int ll_popup = 2131296635;
    public static final int ll_preference_address = 2131296386;
    public static final int ll_preference_company = 2131296388;
    public static final int ll_promtion_activities = 2131296300;
    public static final int ll_recommend = 2131296537;
    public static final int ll_second = 2131296878;
    public static final int ll_subscribe_bar = 2131296512;
    public static final int ll_suitable_car = 2131296527;
    public static final int ll_terminal = 2131296716;
    public static final int ll_terminal_details = 2131296717;
    public static final int ll_terminal_free = 2131296495;
    public static final int ll_third = 2131296880;
    public static final int ll_weixin = 2131296480;
    public static final int loading = 2131296304;
    public static final int loading_progress_bar = 2131296675;
    public static final int lookfor_stake_subscribe_time = 2131296705;
    public static final int lookfor_stake_type = 2131296704;
    public static final int lv_details_comment = 2131296486;
    public static final int lv_electricize = 2131296466;
    public static final int lv_reply = 2131296412;
    public static final int lv_subscribe = 2131296873;
    public static final int lv_terminal_list = 2131296910;
    public static final int lv_type_first = 2131296758;
    public static final int lv_type_second = 2131296762;
    public static final int mainView = 2131296318;
    public static final int map = 2131296406;
    public static final int map_container = 2131296532;
    public static final int mask_left = 2131296310;
    public static final int mask_right = 2131296309;
    public static final int monospace = 2131296290;
    public static final int mylist_lookingfor_stake_details_comment = 2131296706;
    public static final int none = 2131296280;
    public static final int normal = 2131296289;
    /**
     * np_hour and np_minute are adjacent in value, 2131296424 and 2131296425.
     */
    public static final int np_hour = 2131296424;
    public static final int np_minute = 2131296425;
    public static final int parent = 2131296634;
    public static final int parent_relative_progress_loading = 2131296673;
    public static final int pop_layout = 2131296809;
    public static final int preference_content = 2131296379;
    public static final int progerssbar = 2131296670;
    public static final int progressBar1 = 2131296443;
    /**
     * By value this field, 2131296956, falls inside the xlistview_header run (2131296953 to
     * 2131296959), between xlistview_header_hint_textview at 2131296955 and xlistview_header_time
     * at 2131296957, even though its name places it among the p entries.
     */
    public static final int pull_to_refresh_updated_at = 2131296956;
    public static final int quit = 2131296265;
    public static final int rad_but_stake_distance = 2131296591;
    public static final int rad_but_stake_goodreputation = 2131296592;
    public static final int rad_but_stake_newlyincreased = 2131296593;
    public static final int rad_but_subscribe_alr = 2131296862;
    public static final int rad_but_subscribe_alr_achieve = 2131296863;
    public static final int rad_but_subscribe_alr_cancel = 2131296864;
    /**
     * radio_but_nearby, radio_but_scan and radio_but_my hold 2131296296, 2131296297 and
     * 2131296298. The similarly named radio_but_scan_nearby, radio_but_scan_scan and
     * radio_but_scan_my hold 2131296779, 2131296780 and 2131296781. Nothing in this class ties the
     * two sets together, so code moving between them must name each field.
     */
    public static final int radio_but_my = 2131296298;
    public static final int radio_but_nearby = 2131296296;
    public static final int radio_but_scan = 2131296297;
    public static final int radio_but_scan_my = 2131296781;
    public static final int radio_but_scan_nearby = 2131296779;
    public static final int radio_but_scan_scan = 2131296780;
    public static final int radio_deal_detail = 2131296490;
    public static final int radio_recharge_detail = 2131296491;
    public static final int radiogroup_deal_detail_select = 2131296489;
    public static final int radiogroup_home_menu = 2131296295;
    public static final int radiogroup_scan_menu = 2131296778;
    public static final int radiogroup_stake_type = 2131296590;
    public static final int radiogroup_subscribe_type = 2131296861;
    public static final int ratingbar_lookingfor_stake_details_grade = 2131296697;
    public static final int ratingbar_stake_list_item_grade = 2131296602;
    /**
     * The rb_ values are not contiguous: rb_first, rb_second and rb_third are 2131296470 to
     * 2131296472, then rg_choose_second takes 2131296473, and rb_four, rb_five and rb_six continue
     * at 2131296474 to 2131296476. An index-based lookup that adds 3 to rb_first would land on
     * rg_choose_second.
     */
    public static final int rb_first = 2131296470;
    public static final int rb_five = 2131296475;
    public static final int rb_four = 2131296474;
    public static final int rb_second = 2131296471;
    public static final int rb_six = 2131296476;
    public static final int rb_third = 2131296472;
    public static final int rectangle = 2131296273;
    public static final int relative_list_search_oper_hint = 2131296787;
    public static final int relative_preview_view = 2131296577;
    public static final int relative_progress_loading = 2131296674;
    public static final int relative_scan_bottom = 2131296580;
    public static final int restart_preview = 2131296266;
    public static final int return_scan_result = 2131296267;
    public static final int reveal = 2131296284;
    /**
     * rg_choose_first is 2131296469, directly below rb_first at 2131296470, while rg_choose_second
     * is 2131296473, between rb_third and rb_four.
     */
    public static final int rg_choose_first = 2131296469;
    public static final int rg_choose_second = 2131296473;
    public static final int right = 2131296281;
    public static final int right_button = 2131296436;
    public static final int rippleLayout_cancel_button = 2131296806;
    public static final int ripple_gps = 2131296799;
    public static final int ripple_subscribe = 2131296800;
    /**
     * The ok and cancel fields interleave by value: tv_hint_content 2131296437, rl_dialog_ok
     * 2131296438, tv_cancelbt_name 2131296439, rl_dialog_cancel 2131296440, tv_okbt_name
     * 2131296441. Pairing an rl_ field with its tv_ label therefore follows the names, not value
     * order.
     */
    public static final int rl_center_findelectric = 2131296346;
    public static final int rl_center_myenergy = 2131296356;
    public static final int rl_center_myrecord = 2131296344;
    public static final int rl_center_operatorguide = 2131296376;
    public static final int rl_center_preference_setting = 2131296350;
    public static final int rl_center_redpacketshare = 2131296348;
    /**
     * rl_dialog_cancel, at 2131296440, is listed before rl_dialog_ok, at 2131296438, because c
     * sorts before o, even though its value is the larger one.
     */
    public static final int rl_dialog_cancel = 2131296440;
    public static final int rl_dialog_ok = 2131296438;
    public static final int rl_filter = 2131296908;
    public static final int rl_go_navigation = 2131296726;
    public static final int rl_go_subscribe = 2131296727;
    public static final int rl_menu_back = 2131296761;
    public static final int rl_navigation_bt = 2131296906;
    public static final int rl_save = 2131296397;
    public static final int rl_subscribe_bt = 2131296907;
    public static final int sans = 2131296291;
    public static final int save = 2131296913;
    public static final int scan_text = 2131296581;
    public static final int scroll_details = 2131296693;
    public static final int search_book_contents_failed = 2131296268;
    public static final int search_book_contents_succeeded = 2131296269;
    public static final int search_title = 2131296802;
    public static final int seekber_date_oper = 2131296832;
    public static final int seekber_date_time_oper = 2131296836;
    public static final int serif = 2131296292;
    public static final int set_car_checkbox = 2131296805;
    public static final int share_gridview = 2131296810;
    public static final int share_icon = 2131296807;
    public static final int share_image = 2131296617;
    public static final int share_title = 2131296808;
    public static final int show_photo_viewpager = 2131296446;
    public static final int simpleRipple = 2131296274;
    public static final int simplenavimap = 2131296533;
    public static final int spinner_listview = 2131296814;
    public static final int spinner_setting_url = 2131296739;
    public static final int split = 2131296270;
    public static final int sub_image = 2131296629;
    public static final int sub_text = 2131296801;
    public static final int subscribe_bottom = 2131296393;
    public static final int subscribe_top = 2131296392;
    public static final int success_frame = 2131296308;
    public static final int success_tick = 2131296311;
    public static final int terminal_icon = 2131296648;
    public static final int text_AC = 2131296925;
    public static final int text_address = 2131296621;
    public static final int text_amount = 2131296448;
    public static final int text_charging_time = 2131296402;
    public static final int text_comment_content = 2131296419;
    public static final int text_comment_createTime = 2131296417;
    public static final int text_comment_user_name = 2131296416;
    public static final int text_date_oper_endtime = 2131296831;
    public static final int text_date_oper_starttime = 2131296829;
    public static final int text_date_time_oper_end = 2131296835;
    public static final int text_date_time_oper_start = 2131296833;
    public static final int text_deal_list_item_address = 2131296426;
    public static final int text_deal_list_item_energon = 2131296428;
    public static final int text_deal_list_item_time = 2131296427;
    public static final int text_dialog_electricize = 2131296869;
    public static final int text_dialog_navi = 2131296871;
    public static final int text_dialog_subscribe = 2131296870;
    public static final int text_distance = 2131296620;
    public static final int text_eleEnd_expNum = 2131296450;
    public static final int text_eleEnd_time = 2131296449;
    public static final int text_electric_num = 2131296919;
    public static final int text_electricity = 2131296459;
    public static final int text_electricize_intro_balance = 2131296464;
    public static final int text_electricize_intro_code = 2131296456;
    public static final int text_electricize_intro_name = 2131296455;
    public static final int text_electricize_intro_normType = 2131296457;
    public static final int text_electricize_intro_power = 2131296458;
    public static final int text_feedback = 2131296467;
    public static final int text_free = 2131296928;
    public static final int text_free_stake = 2131296623;
    public static final int text_gps = 2131296627;
    public static final int text_gps_custom_info_window_title = 2131296619;
    public static final int text_is_free = 2131296612;
    public static final int text_is_open = 2131296614;
    public static final int text_jpush_item_beginTime = 2131296654;
    public static final int text_jpush_item_content = 2131296651;
    public static final int text_jpush_item_dot = 2131296643;
    public static final int text_jpush_item_endTime = 2131296655;
    public static final int text_jpush_item_stake_name = 2131296653;
    public static final int text_jpush_item_time = 2131296650;
    public static final int text_jpush_item_title = 2131296649;
    public static final int text_jpush_item_use = 2131296652;
    public static final int text_kw = 2131296401;
    public static final int text_location = 2131296407;
    public static final int text_location_screen_item_s = 2131296677;
    public static final int text_lookingfor_stake_details_address = 2131296698;
    public static final int text_lookingfor_stake_details_comment = 2131296702;
    public static final int text_lookingfor_stake_details_favorite = 2131296701;
    public static final int text_lookingfor_stake_details_praise = 2131296700;
    public static final int text_lookingfor_stake_details_property = 2131296703;
    public static final int text_lookingfor_stake_details_title = 2131296696;
    public static final int text_mileage = 2131296451;
    public static final int text_my_loaction = 2131296918;
    public static final int text_no_result = 2131296804;
    public static final int text_num_stake = 2131296622;
    public static final int text_onclick_service = 2131296944;
    public static final int text_park = 2131296624;
    public static final int text_photo_num = 2131296922;
    public static final int text_push_endTime = 2131296667;
    public static final int text_push_item_content = 2131296645;
    public static final int text_push_item_time = 2131296644;
    public static final int text_push_item_title = 2131296642;
    public static final int text_push_startTime = 2131296666;
    public static final int text_qq_binding = 2131296338;
    public static final int text_reply_name = 2131296418;
    public static final int text_search_history = 2131296783;
    public static final int text_search_oper_cancel = 2131296785;
    public static final int text_spinner_item = 2131296813;
    public static final int text_stake_details_title = 2131296691;
    public static final int text_stake_list_item_address = 2131296603;
    public static final int text_stake_list_item_distance = 2131296605;
    public static final int text_stake_list_item_name = 2131296601;
    public static final int text_stake_list_item_style = 2131296604;
    public static final int text_stake_list_look_over_title = 2131296819;
    public static final int text_sub = 2131296630;
    public static final int text_subscribe_add = 2131296852;
    public static final int text_subscribe_cancel_date = 2131296823;
    public static final int text_subscribe_cancel_name = 2131296822;
    public static final int text_subscribe_cancel_time = 2131296824;
    public static final int text_subscribe_date_item_time = 2131296827;
    public static final int text_subscribe_date_show = 2131296828;
    public static final int text_subscribe_hint = 2131296854;
    public static final int text_subscribe_intro_code = 2131296847;
    public static final int text_subscribe_intro_name = 2131296846;
    public static final int text_subscribe_intro_property = 2131296848;
    public static final int text_subscribe_min_show = 2131296834;
    public static final int text_subscribe_subtract = 2131296850;
    public static final int text_subscribe_time_oper = 2131296851;
    public static final int text_subscribe_time_show = 2131296830;
    public static final int text_subsctibe_cancel = 2131296859;
    public static final int text_subsctibe_date = 2131296857;
    public static final int text_subsctibe_duration = 2131296858;
    public static final int text_subsctibe_stake_name = 2131296856;
    public static final int text_sum_energy_money = 2131296535;
    public static final int text_telphone_number = 2131296920;
    /**
     * Several title-like names are separate constants: text_title 2131296423, title 2131296671,
     * title_text 2131296313 and tv_title 2131296323. Swapping one for another still compiles but
     * yields a different number.
     */
    public static final int text_title = 2131296423;
    public static final int text_use_energy = 2131296520;
    public static final int text_username = 2131296546;
    public static final int text_we_or_direction_title = 2131296607;
    public static final int text_webo_binding = 2131296336;
    public static final int text_wechat_binding = 2131296334;
    public static final int textview_ele_type = 2131296566;
    public static final int title = 2131296671;
    public static final int title_text = 2131296313;
    public static final int tv_address = 2131296387;
    public static final int tv_back_name = 2131296875;
    public static final int tv_cancel_date = 2131296340;
    public static final int tv_cancel_terminalnum = 2131296339;
    public static final int tv_cancelbt_name = 2131296439;
    public static final int tv_car_brand = 2131296741;
    public static final int tv_car_name = 2131296759;
    public static final int tv_center_login = 2131296373;
    public static final int tv_center_name = 2131296371;
    public static final int tv_center_phone = 2131296372;
    public static final int tv_charge_num = 2131296893;
    /**
     * tv_chargebar_hour, tv_chargebar_min and tv_chargebar_second are 2131296517 to 2131296519,
     * close to tv_subscribebar_min and tv_subscribebar_second at 2131296513 and 2131296514,
     * although name order puts the two groups far apart.
     */
    public static final int tv_chargebar_hour = 2131296517;
    public static final int tv_chargebar_min = 2131296518;
    public static final int tv_chargebar_second = 2131296519;
    public static final int tv_choose_hint = 2131296381;
    public static final int tv_choose_province = 2131296748;
    public static final int tv_comment_content = 2131296411;
    public static final int tv_comment_date = 2131296413;
    public static final int tv_comment_reply = 2131296414;
    public static final int tv_comment_submit = 2131296487;
    public static final int tv_company = 2131296389;
    public static final int tv_consume_num = 2131296341;
    public static final int tv_date_name = 2131296364;
    public static final int tv_date_value = 2131296365;
    public static final int tv_details_content = 2131296894;
    public static final int tv_details_distance = 2131296889;
    public static final int tv_ele_num = 2131296795;
    public static final int tv_favs_address = 2131296725;
    public static final int tv_favs_already = 2131296719;
    public static final int tv_favs_ci = 2131296721;
    public static final int tv_favs_distance = 2131296723;
    public static final int tv_favs_name = 2131296722;
    public static final int tv_favs_num = 2131296720;
    public static final int tv_ge = 2131296359;
    public static final int tv_get_money = 2131296769;
    public static final int tv_hint = 2131296751;
    public static final int tv_hint_content = 2131296437;
    public static final int tv_isauthentication = 2131296343;
    public static final int tv_message = 2131296355;
    public static final int tv_my_energy = 2131296867;
    public static final int tv_name = 2131296771;
    public static final int tv_name_subscribe = 2131296729;
    public static final int tv_num = 2131296756;
    public static final int tv_okbt_name = 2131296441;
    public static final int tv_person_name = 2131296410;
    public static final int tv_photo_content = 2131296895;
    public static final int tv_preference_type = 2131296384;
    public static final int tv_protocol = 2131296332;
    public static final int tv_record_date = 2131296366;
    public static final int tv_reply_comment = 2131296773;
    public static final int tv_rewards_explain = 2131296536;
    public static final int tv_right_bt = 2131296876;
    public static final int tv_save = 2131296398;
    public static final int tv_stake_address = 2131296798;
    public static final int tv_stake_distance = 2131296797;
    public static final int tv_stake_name = 2131296796;
    public static final int tv_status = 2131296394;
    public static final int tv_subcribe = 2131296507;
    public static final int tv_submit = 2131296885;
    public static final int tv_subscribe_address = 2131296843;
    public static final int tv_subscribe_date = 2131296395;
    public static final int tv_subscribe_min = 2131296840;
    public static final int tv_subscribe_name = 2131296842;
    public static final int tv_subscribe_num = 2131296396;
    public static final int tv_subscribe_ok = 2131296868;
    public static final int tv_subscribe_secon = 2131296841;
    /**
     * Sorts after every tv_subscribe_ name because "tv_subscribe_" compares lower than
     * "tv_subscribeb", the underscore character coming before b.
     */
    public static final int tv_subscribebar_min = 2131296513;
    public static final int tv_subscribebar_second = 2131296514;
    public static final int tv_terminal_address = 2131296890;
    public static final int tv_terminal_addresstype = 2131296497;
    public static final int tv_terminal_already = 2131296902;
    public static final int tv_terminal_ci = 2131296904;
    public static final int tv_terminal_count = 2131296494;
    public static final int tv_terminal_current = 2131296502;
    public static final int tv_terminal_currenttype = 2131296500;
    public static final int tv_terminal_distance = 2131296905;
    public static final int tv_terminal_free = 2131296496;
    public static final int tv_terminal_name = 2131296888;
    public static final int tv_terminal_num = 2131296903;
    public static final int tv_terminal_power = 2131296501;
    public static final int tv_terminal_type = 2131296891;
    public static final int tv_title = 2131296323;
    public static final int tv_update_car = 2131296390;
    public static final int tv_value = 2131296772;
    public static final int txt_apk_state = 2131296945;
    public static final int update_but = 2131296946;
    public static final int update_but_cancel = 2131296947;
    public static final int update_progress = 2131296812;
    public static final int updated = 2131296672;
    public static final int upload_electric_history = 2131296550;
    public static final int v_showpop_bg = 2131296752;
    public static final int vertical = 2131296286;
    public static final int vf_cartype_menu = 2131296391;
    public static final int vi_remind = 2131296523;
    public static final int view = 2131296715;
    public static final int viewfinder_view = 2131296578;
    public static final int viewpage_stake_details_icon = 2131296695;
    public static final int viewpager_guide = 2131296325;
    public static final int vp_detalis_content = 2131296897;
    public static final int vp_promtion_activities = 2131296301;
    public static final int warning_frame = 2131296312;
    public static final int wb_charging_rule = 2131296405;
    /**
     * Java names are case-sensitive, so webView at 2131296319 and webview at 2131296271 are
     * separate constants with different values. A reference that gets the capital letter wrong
     * still compiles but reads the other number.
     */
    public static final int webView = 2131296319;
    public static final int webview = 2131296271;
    public static final int webview_about_us = 2131296293;
    public static final int webview_system_remind = 2131296657;
    public static final int webview_upload_electric_history = 2131296915;
    public static final int webview_we_or_direction_details = 2131296609;
    public static final int x = 2131296275;
    public static final int xlistview_deal_details_list = 2131296493;
    /**
     * The footer fields are not in value order by name: xlistview_footer_content is 2131296950,
     * xlistview_footer_progressbar 2131296951 and xlistview_footer_hint_textview 2131296952.
     */
    public static final int xlistview_footer_content = 2131296950;
    public static final int xlistview_footer_hint_textview = 2131296952;
    public static final int xlistview_footer_progressbar = 2131296951;
    /**
     * The header fields run, by value, content 2131296953, text 2131296954, hint_textview
     * 2131296955, time 2131296957, arrow 2131296958, progressbar 2131296959, with
     * pull_to_refresh_updated_at taking 2131296956. Name order therefore scrambles this run, and
     * arrow, listed first here, holds the second-highest value.
     */
    public static final int xlistview_header_arrow = 2131296958;
    public static final int xlistview_header_content = 2131296953;
    public static final int xlistview_header_hint_textview = 2131296955;
    public static final int xlistview_header_progressbar = 2131296959;
    public static final int xlistview_header_text = 2131296954;
    public static final int xlistview_header_time = 2131296957;
    public static final int xlistview_jpush_detial_list = 2131296656;
    public static final int xlistview_search_result = 2131296789;
    public static final int xlistview_stake_list = 2131296595;
    public static final int xlistview_stake_list_look_over = 2131296820;
    public static final int xlistview_subscribe_list = 2131296866;
    public static final int y = 2131296276;
    /**
     * Last by name only: its value, 2131296277, is among the lower numbers in the class, and the
     * largest value, 2131296960, belongs to action_settings near the top of the list.
     */
    public static final int z = 2131296277;
}
