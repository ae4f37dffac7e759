/*
 * Maps each string resource name to a fixed int id, so code can name a string by a Java field
 * instead of a raw number. The 179 constants run without gaps from 2131427328 to 2131427506,
 * ordered by the character codes of their names, so each value is the first id plus the name's
 * position in that order. Every field is a static final int set to a literal, so the compiler
 * copies its value into each class that reads it, which also lets it serve wherever a constant is
 * required, such as a switch case label.
 */
package com.solbelio.activity;

/**
 * Declared final and holds only static constants, so no instance is ever needed; callers read the
 * fields straight through the class name.
 */
public final class R$string
{
    /**
     * First name in the sorted order and the lowest value; it is position 0, the base that every
     * later entry adds its own position to.
     */
    public static final int account_free_access = 2131427328;
    public static final int account_rewards_explain = 2131427329;
    public static final int action_settings = 2131427330;
    public static final int app_id = 2131427331;
    public static final int app_name = 2131427332;
    /**
     * The three auth_* names sort together, so their ids are adjacent: 2131427333, 2131427334 and
     * 2131427335 for cancel, complete and error.
     */
    public static final int auth_cancel = 2131427333;
    public static final int auth_complete = 2131427334;
    public static final int auth_error = 2131427335;
    public static final int bluetooth = 2131427336;
    public static final int cancel = 2131427337;
    /**
     * Each cancel_install_* entry sorts here under 'c', far from its matching install_* entry
     * under 'i', so paired names do not get neighbouring ids and one cannot be derived from the
     * other by adding an offset.
     */
    public static final int cancel_install_alipay = 2131427338;
    public static final int cancel_install_msp = 2131427339;
    /**
     * The eleven center_* entries form one block, 2131427340 through 2131427350, because no other
     * name sorts between them.
     */
    public static final int center_collect = 2131427340;
    public static final int center_find_address = 2131427341;
    public static final int center_guide = 2131427342;
    public static final int center_loginorregister = 2131427343;
    public static final int center_message = 2131427344;
    public static final int center_my_electricizerecord = 2131427345;
    public static final int center_my_energy = 2131427346;
    public static final int center_my_preference = 2131427347;
    public static final int center_redpackage_share = 2131427348;
    public static final int center_subscribe = 2131427349;
    public static final int center_title = 2131427350;
    public static final int confirm_title = 2131427351;
    public static final int content_description_icon = 2131427352;
    public static final int douban = 2131427353;
    public static final int download = 2131427354;
    public static final int download_fail = 2131427355;
    public static final int dropbox = 2131427356;
    public static final int edit = 2131427357;
    public static final int electric_type = 2131427358;
    public static final int email = 2131427359;
    public static final int email_error = 2131427360;
    public static final int ensure = 2131427361;
    public static final int evernote = 2131427362;
    public static final int facebook = 2131427363;
    public static final int finish = 2131427364;
    public static final int flickr = 2131427365;
    public static final int foursquare = 2131427366;
    public static final int free_to_remind = 2131427367;
    /**
     * This sorts before googleplus because '_' has character code 95 and 'p' has 112, so the order
     * follows raw character codes rather than the words; the same rule puts user_info before
     * userid_found further down.
     */
    public static final int google_plus_client_inavailable = 2131427368;
    public static final int googleplus = 2131427369;
    public static final int head_portrait = 2131427370;
    /**
     * Worked check of the position rule: hello_world is the 44th name, position 43 counting from
     * 0, and 2131427328 + 43 = 2131427371.
     */
    public static final int hello_world = 2131427371;
    public static final int instagram = 2131427372;
    /**
     * A *_client_inavailable entry usually sorts straight after its base name, as here after
     * instagram, because the base name is a prefix of it; the pair therefore gets consecutive ids.
     */
    public static final int instagram_client_inavailable = 2131427373;
    public static final int install_alipay = 2131427374;
    public static final int install_msp = 2131427375;
    public static final int instapager_login_html = 2131427376;
    public static final int kaixin = 2131427377;
    public static final int kakaostory = 2131427378;
    public static final int kakaostory_client_inavailable = 2131427379;
    public static final int kakaotalk = 2131427380;
    public static final int kakaotalk_client_inavailable = 2131427381;
    public static final int line = 2131427382;
    public static final int line_client_inavailable = 2131427383;
    public static final int linkedin = 2131427384;
    public static final int list_friends = 2131427385;
    public static final int mingdao = 2131427386;
    public static final int mingdao_share_content = 2131427387;
    public static final int multi_share = 2131427388;
    public static final int neteasemicroblog = 2131427389;
    public static final int no_data = 2131427390;
    public static final int no_network = 2131427391;
    public static final int password_alert = 2131427392;
    public static final int pinterest = 2131427393;
    public static final int pinterest_client_inavailable = 2131427394;
    public static final int pocket = 2131427395;
    /**
     * The four preference_* entries span 2131427396 to 2131427399; the three preference_key_tts_*
     * ones come after preference_default_tts_role because 'k' sorts after 'd'.
     */
    public static final int preference_default_tts_role = 2131427396;
    public static final int preference_key_tts_pitch = 2131427397;
    public static final int preference_key_tts_speed = 2131427398;
    public static final int preference_key_tts_volume = 2131427399;
    public static final int processing = 2131427400;
    /**
     * pull_to_refresh is kept apart from refresh, refreshing and release_to_refresh by the q-names
     * in between, so the refresh-related ids are not one contiguous block.
     */
    public static final int pull_to_refresh = 2131427401;
    public static final int qq = 2131427402;
    public static final int qq_client_inavailable = 2131427403;
    public static final int qzone = 2131427404;
    public static final int redo = 2131427405;
    public static final int refresh = 2131427406;
    public static final int refreshing = 2131427407;
    public static final int release_to_refresh = 2131427408;
    public static final int renren = 2131427409;
    public static final int save = 2131427410;
    public static final int save_ok = 2131427411;
    public static final int scan_text = 2131427412;
    public static final int select_a_friend = 2131427413;
    public static final int select_one_plat_at_least = 2131427414;
    public static final int shake2share = 2131427415;
    public static final int share = 2131427416;
    /**
     * share_canceled, share_completed and share_failed hold consecutive ids, 2131427417 to
     * 2131427419, in that alphabetical order.
     */
    public static final int share_canceled = 2131427417;
    public static final int share_completed = 2131427418;
    public static final int share_failed = 2131427419;
    public static final int share_to = 2131427420;
    public static final int share_to_mingdao = 2131427421;
    public static final int share_to_qq = 2131427422;
    public static final int share_to_qzone = 2131427423;
    public static final int share_to_qzone_default = 2131427424;
    public static final int sharing = 2131427425;
    public static final int shortmessage = 2131427426;
    public static final int sinaweibo = 2131427427;
    public static final int sohumicroblog = 2131427428;
    public static final int sohusuishenkan = 2131427429;
    /**
     * Start of the largest prefix block: the 47 str_* entries span 2131427430 to 2131427476 with
     * no other names interleaved.
     */
    public static final int str_alipay_label = 2131427430;
    public static final int str_authentication_brand = 2131427431;
    public static final int str_authentication_hint = 2131427432;
    public static final int str_authentication_succeed = 2131427433;
    public static final int str_authentication_title = 2131427434;
    public static final int str_car_attestation = 2131427435;
    public static final int str_car_isattestation = 2131427436;
    public static final int str_charge_explain = 2131427437;
    public static final int str_choose_money = 2131427438;
    public static final int str_choose_way = 2131427439;
    public static final int str_driving_license = 2131427440;
    public static final int str_engine_number = 2131427441;
    public static final int str_explain_enegry = 2131427442;
    public static final int str_fifty = 2131427443;
    public static final int str_five_hundred = 2131427444;
    public static final int str_for_detail = 2131427445;
    public static final int str_for_rewards = 2131427446;
    public static final int str_frame_number = 2131427447;
    public static final int str_hint_input_engine = 2131427448;
    public static final int str_hint_input_frame = 2131427449;
    public static final int str_immediately_charge = 2131427450;
    public static final int str_input_number = 2131427451;
    public static final int str_money_inputhint = 2131427452;
    public static final int str_one_hundred = 2131427453;
    public static final int str_one_thousand = 2131427454;
    public static final int str_phone_number = 2131427455;
    public static final int str_plate_number = 2131427456;
    public static final int str_prefrence_title = 2131427457;
    public static final int str_recharge = 2131427458;
    public static final int str_recommended_coupon = 2131427459;
    public static final int str_recommended_hint = 2131427460;
    public static final int str_recommended_money = 2131427461;
    public static final int str_recommended_prize = 2131427462;
    public static final int str_recommended_submitlable = 2131427463;
    public static final int str_remind_lable = 2131427464;
    public static final int str_share_button = 2131427465;
    public static final int str_submit_lable = 2131427466;
    public static final int str_subscribehint_first = 2131427467;
    public static final int str_subscribehint_question = 2131427468;
    public static final int str_subscribehint_second = 2131427469;
    public static final int str_subscribehint_third = 2131427470;
    public static final int str_terminal_find = 2131427471;
    public static final int str_three_hundred = 2131427472;
    public static final int str_topup_gifts = 2131427473;
    public static final int str_two_hundred = 2131427474;
    public static final int str_weixin_label = 2131427475;
    public static final int str_what_enegry = 2131427476;
    public static final int tencentweibo = 2131427477;
    public static final int tumblr = 2131427478;
    public static final int twitter = 2131427479;
    public static final int update_email = 2131427480;
    public static final int update_nikename = 2131427481;
    public static final int update_telphone = 2131427482;
    public static final int update_user_name = 2131427483;
    public static final int use_login_button = 2131427484;
    public static final int user_info = 2131427485;
    public static final int userid_found = 2131427486;
    public static final int usre_login = 2131427487;
    public static final int vkontakte = 2131427488;
    public static final int website = 2131427489;
    public static final int wechat = 2131427490;
    public static final int wechat_client_inavailable = 2131427491;
    public static final int wechatfavorite = 2131427492;
    public static final int wechatmoments = 2131427493;
    public static final int weibo_oauth_regiseter = 2131427494;
    public static final int weibo_upload_content = 2131427495;
    public static final int whatsapp = 2131427496;
    /**
     * The six xlistview_* entries cover 2131427497 to 2131427502, the footer hints first because
     * 'f' precedes 'h'.
     */
    public static final int xlistview_footer_hint_normal = 2131427497;
    public static final int xlistview_footer_hint_ready = 2131427498;
    public static final int xlistview_header_hint_loading = 2131427499;
    public static final int xlistview_header_hint_normal = 2131427500;
    public static final int xlistview_header_hint_ready = 2131427501;
    public static final int xlistview_header_last_time = 2131427502;
    public static final int yixin = 2131427503;
    public static final int yixin_client_inavailable = 2131427504;
    public static final int yixinmoments = 2131427505;
    /**
     * Last name and highest value, 2131427328 + 178, confirming 179 names with no gaps; a name
     * inserted anywhere above would raise every later value by one, while classes compiled against
     * the old numbers would keep their copied values.
     */
    public static final int youdao = 2131427506;
}
