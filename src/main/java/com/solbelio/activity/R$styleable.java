/*
 * Pairs each custom view's list of attribute ids with named positions into that list, the shape
 * the platform's obtainStyledAttributes works with: the int[] is passed in, and the returned
 * TypedArray is read at the index constants. The index constants are literals copied into callers
 * at compile time, while the arrays are filled by the static block when the class initialises and
 * are read at run time. Within each group the index values cover 0 to the array length minus one
 * exactly once each, listed by name rather than by slot.
 */
package com.solbelio.activity;

/**
 * Final and made only of static members; the array fields are set once, by the static initializer
 * at the bottom, before any of them can be read.
 */
public final class R$styleable
{
    /**
     * Twelve attribute ids for MaterialRippleLayout, filled with 2130771969 to 2130771980; its
     * index constants below use each value 0 to 11 once.
     */
    public static final int[] MaterialRippleLayout;
    /**
     * Index constants are listed by name, not by slot, so the numbers jump around: this one, 3,
     * reads the slot holding 2130771972.
     */
    public static final int MaterialRippleLayout_mrl_rippleAlpha = 3;
    public static final int MaterialRippleLayout_mrl_rippleBackground = 7;
    /**
     * Slot 0 is the first array element, 2130771969, so a TypedArray obtained with this array
     * holds this attribute's value at index 0.
     */
    public static final int MaterialRippleLayout_mrl_rippleColor = 0;
    public static final int MaterialRippleLayout_mrl_rippleDelayClick = 8;
    public static final int MaterialRippleLayout_mrl_rippleDimension = 1;
    public static final int MaterialRippleLayout_mrl_rippleDuration = 4;
    public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 5;
    public static final int MaterialRippleLayout_mrl_rippleHover = 6;
    public static final int MaterialRippleLayout_mrl_rippleInAdapter = 10;
    public static final int MaterialRippleLayout_mrl_rippleOverlay = 2;
    public static final int MaterialRippleLayout_mrl_ripplePersistent = 9;
    public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 11;
    /**
     * Ten ids, 2130771981 to 2130771990, continuing straight on from the last MaterialRippleLayout
     * id; the RippleView_* indices cover 0 to 9.
     */
    public static final int[] RippleView;
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 5;
    public static final int RippleView_rv_color = 4;
    public static final int RippleView_rv_framerate = 1;
    public static final int RippleView_rv_rippleDuration = 2;
    public static final int RippleView_rv_ripplePadding = 7;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 8;
    public static final int RippleView_rv_zoomDuration = 3;
    public static final int RippleView_rv_zoomScale = 9;
    /**
     * Five ids, 2130771991 to 2130771995, addressed by the Rotate3dAnimation_* indices 0 to 4;
     * rollType takes slot 0.
     */
    public static final int[] Rotate3dAnimation;
    public static final int Rotate3dAnimation_fromDeg = 1;
    public static final int Rotate3dAnimation_pivotX = 3;
    public static final int Rotate3dAnimation_pivotY = 4;
    public static final int Rotate3dAnimation_rollType = 0;
    public static final int Rotate3dAnimation_toDeg = 2;
    /**
     * Three ids, 2130771996 to 2130771998; loading_width takes slot 0 although it is listed
     * second.
     */
    public static final int[] RotateLoading;
    public static final int RotateLoading_loading_color = 1;
    public static final int RotateLoading_loading_width = 0;
    public static final int RotateLoading_shadow_position = 2;
    /**
     * Twelve ids, 2130771999 to 2130772010; swipeOpenOnLongPress, listed last, has slot 0, and
     * swipeDrawableUnchecked has slot 11.
     */
    public static final int[] SwipeListView;
    public static final int SwipeListView_swipeActionLeft = 8;
    public static final int SwipeListView_swipeActionRight = 9;
    public static final int SwipeListView_swipeAnimationTime = 1;
    public static final int SwipeListView_swipeBackView = 6;
    public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
    public static final int SwipeListView_swipeDrawableChecked = 10;
    public static final int SwipeListView_swipeDrawableUnchecked = 11;
    public static final int SwipeListView_swipeFrontView = 5;
    public static final int SwipeListView_swipeMode = 7;
    public static final int SwipeListView_swipeOffsetLeft = 2;
    public static final int SwipeListView_swipeOffsetRight = 3;
    public static final int SwipeListView_swipeOpenOnLongPress = 0;
    /**
     * Four ids, 2130772011 to 2130772014, addressed by indices 0 to 3.
     */
    public static final int[] WaterLoopView;
    public static final int WaterLoopView_loop_add_radius_width = 3;
    public static final int WaterLoopView_loop_color = 0;
    public static final int WaterLoopView_loop_line_width = 2;
    public static final int WaterLoopView_loop_radius = 1;
    /**
     * Largest group: 19 ids from 2130772015 to 2130772033, with indices reaching 18.
     */
    public static final int[] WiperSwitch;
    /**
     * Worked example: index 18 reads WiperSwitch[18], which the static block sets to 2130772015 +
     * 18 = 2130772033, the highest id in the group.
     */
    public static final int WiperSwitch_backgroundMask = 18;
    public static final int WiperSwitch_drawableOff = 5;
    public static final int WiperSwitch_drawableOn = 4;
    public static final int WiperSwitch_leftBackground = 16;
    public static final int WiperSwitch_orientation = 15;
    public static final int WiperSwitch_pushStyle = 6;
    public static final int WiperSwitch_rightBackground = 17;
    public static final int WiperSwitch_switchMinHeight = 13;
    public static final int WiperSwitch_switchMinWidth = 12;
    public static final int WiperSwitch_switchPadding = 14;
    public static final int WiperSwitch_switchTextAppearanceAttrib = 11;
    public static final int WiperSwitch_textOff = 3;
    public static final int WiperSwitch_textOn = 2;
    public static final int WiperSwitch_textOnThumb = 7;
    public static final int WiperSwitch_thumb = 0;
    public static final int WiperSwitch_thumbExtraMovement = 8;
    public static final int WiperSwitch_thumbTextPadding = 9;
    public static final int WiperSwitch_track = 1;
    public static final int WiperSwitch_trackTextPadding = 10;
    /**
     * Eight ids, 2130772034 to 2130772041, ending the run; this is the only group whose name
     * starts in lowercase, and it comes after WiperSwitch.
     */
    public static final int[] mySwitchTextAppearanceAttrib;
    public static final int mySwitchTextAppearanceAttrib_textAllCaps = 7;
    public static final int mySwitchTextAppearanceAttrib_textColor = 0;
    public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
    public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
    public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
    public static final int mySwitchTextAppearanceAttrib_textSize = 1;
    public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
    public static final int mySwitchTextAppearanceAttrib_typeface = 3;

    /**
     * Builds the arrays in the same order as the field declarations, each continuing from the
     * previous array's last id, so the 73 ids from 2130771969 to 2130772041 form one gap-free run
     * split into eight groups.
     */
    static
    {
        // The array length must equal the number of index constants in its group; a shorter array
        // would leave the highest index, here 11, with no slot.
        int[] materialRippleLayoutAttrs = new int[12];
        materialRippleLayoutAttrs[0] = 2130771969;
        materialRippleLayoutAttrs[1] = 2130771970;
        materialRippleLayoutAttrs[2] = 2130771971;
        materialRippleLayoutAttrs[3] = 2130771972;
        materialRippleLayoutAttrs[4] = 2130771973;
        materialRippleLayoutAttrs[5] = 2130771974;
        materialRippleLayoutAttrs[6] = 2130771975;
        materialRippleLayoutAttrs[7] = 2130771976;
        materialRippleLayoutAttrs[8] = 2130771977;
        materialRippleLayoutAttrs[9] = 2130771978;
        materialRippleLayoutAttrs[10] = 2130771979;
        materialRippleLayoutAttrs[11] = 2130771980;
        // Assigned only after every slot is filled, so the field never refers to a partly built
        // array.
        MaterialRippleLayout = materialRippleLayoutAttrs;
        int[] rippleViewAttrs = new int[10];
        rippleViewAttrs[0] = 2130771981;
        rippleViewAttrs[1] = 2130771982;
        rippleViewAttrs[2] = 2130771983;
        rippleViewAttrs[3] = 2130771984;
        rippleViewAttrs[4] = 2130771985;
        rippleViewAttrs[5] = 2130771986;
        rippleViewAttrs[6] = 2130771987;
        rippleViewAttrs[7] = 2130771988;
        rippleViewAttrs[8] = 2130771989;
        rippleViewAttrs[9] = 2130771990;
        RippleView = rippleViewAttrs;
        int[] rotate3dAnimationAttrs = new int[5];
        rotate3dAnimationAttrs[0] = 2130771991;
        rotate3dAnimationAttrs[1] = 2130771992;
        rotate3dAnimationAttrs[2] = 2130771993;
        rotate3dAnimationAttrs[3] = 2130771994;
        rotate3dAnimationAttrs[4] = 2130771995;
        Rotate3dAnimation = rotate3dAnimationAttrs;
        int[] rotateLoadingAttrs = new int[3];
        rotateLoadingAttrs[0] = 2130771996;
        rotateLoadingAttrs[1] = 2130771997;
        rotateLoadingAttrs[2] = 2130771998;
        RotateLoading = rotateLoadingAttrs;
        int[] swipeListViewAttrs = new int[12];
        swipeListViewAttrs[0] = 2130771999;
        swipeListViewAttrs[1] = 2130772000;
        swipeListViewAttrs[2] = 2130772001;
        swipeListViewAttrs[3] = 2130772002;
        swipeListViewAttrs[4] = 2130772003;
        swipeListViewAttrs[5] = 2130772004;
        swipeListViewAttrs[6] = 2130772005;
        swipeListViewAttrs[7] = 2130772006;
        swipeListViewAttrs[8] = 2130772007;
        swipeListViewAttrs[9] = 2130772008;
        swipeListViewAttrs[10] = 2130772009;
        swipeListViewAttrs[11] = 2130772010;
        SwipeListView = swipeListViewAttrs;
        int[] waterLoopViewAttrs = new int[4];
        waterLoopViewAttrs[0] = 2130772011;
        waterLoopViewAttrs[1] = 2130772012;
        waterLoopViewAttrs[2] = 2130772013;
        waterLoopViewAttrs[3] = 2130772014;
        WaterLoopView = waterLoopViewAttrs;
        // Nineteen slots, matching the WiperSwitch_* index constants 0 to 18.
        int[] wiperSwitchAttrs = new int[19];
        wiperSwitchAttrs[0] = 2130772015;
        wiperSwitchAttrs[1] = 2130772016;
        wiperSwitchAttrs[2] = 2130772017;
        wiperSwitchAttrs[3] = 2130772018;
        wiperSwitchAttrs[4] = 2130772019;
        wiperSwitchAttrs[5] = 2130772020;
        wiperSwitchAttrs[6] = 2130772021;
        wiperSwitchAttrs[7] = 2130772022;
        wiperSwitchAttrs[8] = 2130772023;
        wiperSwitchAttrs[9] = 2130772024;
        wiperSwitchAttrs[10] = 2130772025;
        wiperSwitchAttrs[11] = 2130772026;
        wiperSwitchAttrs[12] = 2130772027;
        wiperSwitchAttrs[13] = 2130772028;
        wiperSwitchAttrs[14] = 2130772029;
        wiperSwitchAttrs[15] = 2130772030;
        wiperSwitchAttrs[16] = 2130772031;
        wiperSwitchAttrs[17] = 2130772032;
        wiperSwitchAttrs[18] = 2130772033;
        WiperSwitch = wiperSwitchAttrs;
        int[] mySwitchTextAppearanceAttrs = new int[8];
        mySwitchTextAppearanceAttrs[0] = 2130772034;
        mySwitchTextAppearanceAttrs[1] = 2130772035;
        mySwitchTextAppearanceAttrs[2] = 2130772036;
        mySwitchTextAppearanceAttrs[3] = 2130772037;
        mySwitchTextAppearanceAttrs[4] = 2130772038;
        mySwitchTextAppearanceAttrs[5] = 2130772039;
        mySwitchTextAppearanceAttrs[6] = 2130772040;
        mySwitchTextAppearanceAttrs[7] = 2130772041;
        // Last assignment; once the block ends, all eight array fields are set.
        mySwitchTextAppearanceAttrib = mySwitchTextAppearanceAttrs;
    }
}
