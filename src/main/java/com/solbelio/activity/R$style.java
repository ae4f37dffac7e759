/*
 * Maps each style resource name to a fixed int id: 40 constants running without gaps from
 * 2131492864 to 2131492903 in character-code order of the names. As literal static finals they are
 * copied at compile time into any class that reads them.
 */
package com.solbelio.activity;

public final class R$style
{
    /**
     * Capitalised names sort before all lowercase ones because 'A' to 'Z' have lower character
     * codes than 'a' to 'z', so this block runs through ThemeHolo before alert_dialog begins.
     */
    public static final int AlertDialog = 2131492864;
    public static final int AnimBottom = 2131492865;
    public static final int AnimationActivity = 2131492866;
    public static final int AppBaseTheme = 2131492867;
    public static final int AppTheme = 2131492868;
    public static final int AtterstationTextStyle = 2131492869;
    public static final int CommonHWFill = 2131492870;
    public static final int CommonHWWrap = 2131492871;
    public static final int CustomDialog = 2131492872;
    public static final int Dialog_Fullscreen = 2131492873;
    public static final int GoStyle = 2131492874;
    public static final int HFillWWrap = 2131492875;
    public static final int HWrapWFill = 2131492876;
    public static final int HalvingLineStyle = 2131492877;
    public static final int InputStyle = 2131492878;
    public static final int ItemStyle = 2131492879;
    public static final int ItemlableStyle = 2131492880;
    public static final int MyDialog = 2131492881;
    public static final int PayChooseMoneyStyle = 2131492882;
    public static final int PopupAnimation = 2131492883;
    public static final int QuestionStyle = 2131492884;
    public static final int RemindStyle = 2131492885;
    public static final int SubmitButtonStyle = 2131492886;
    public static final int TextSize = 2131492887;
    public static final int TextView_lookingFor_stake_type = 2131492888;
    public static final int ThemeActivity = 2131492889;
    public static final int ThemeHolo = 2131492890;
    /**
     * A separate constant from AlertDialog above: names that differ only in case or underscores
     * get their own ids, 2131492891 here against 2131492864.
     */
    public static final int alert_dialog = 2131492891;
    public static final int center_basetext = 2131492892;
    public static final int center_blue_text = 2131492893;
    public static final int center_bt_go = 2131492894;
    public static final int center_nomal_text = 2131492895;
    public static final int charing_text_first = 2131492896;
    public static final int charing_text_second = 2131492897;
    public static final int dialog_blue_button = 2131492898;
    public static final int dialog_red_button = 2131492899;
    public static final int my_center_layout = 2131492900;
    public static final int my_info_text = 2131492901;
    public static final int mypopwindow_anim_style = 2131492902;
    /**
     * Highest style id; style values begin above the highest string id, 2131427506, so no style
     * shares a number with a string.
     */
    public static final int popwin_anim_style = 2131492903;
}
