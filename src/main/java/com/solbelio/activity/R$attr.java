/*
 * Maps each custom view attribute name to its Android resource ID, with type byte 0x01 under the
 * app's package byte 0x7f. The indices 0x00 to 0x49 are each used by exactly one of the 74 fields,
 * so no two attributes share an ID. The fields are listed by name while the indices follow another
 * order, so a value cannot be found from its position in the list.
 */
package com.solbelio.activity;

/**
 * Every field is a constant static final int, so Java copies its value into each class that reads
 * it, and a changed value reaches only classes that are compiled again.
 */
public final class R$attr {
    /**
     * Indices 0x3f to 0x41 belong to leftBackground, rightBackground and backgroundMask, in that
     * order, not in their alphabetical places.
     */
    public static final int backgroundMask = 0x7f010041;
    public static final int drawableOff = 0x7f010034;
    public static final int drawableOn = 0x7f010033;
    public static final int fromDeg = 0x7f010018;
    public static final int leftBackground = 0x7f01003f;
    public static final int loading_color = 0x7f01001d;
    public static final int loading_width = 0x7f01001c;
    public static final int loop_add_radius_width = 0x7f01002e;
    public static final int loop_color = 0x7f01002b;
    public static final int loop_line_width = 0x7f01002d;
    public static final int loop_radius = 0x7f01002c;
    /**
     * The twelve mrl_ attributes fill the contiguous block 0x01 to 0x0c, right after
     * mySwitchStyleAttr at 0x00.
     */
    public static final int mrl_rippleAlpha = 0x7f010004;
    public static final int mrl_rippleBackground = 0x7f010008;
    public static final int mrl_rippleColor = 0x7f010001;
    public static final int mrl_rippleDelayClick = 0x7f010009;
    public static final int mrl_rippleDimension = 0x7f010002;
    public static final int mrl_rippleDuration = 0x7f010005;
    public static final int mrl_rippleFadeDuration = 0x7f010006;
    public static final int mrl_rippleHover = 0x7f010007;
    public static final int mrl_rippleInAdapter = 0x7f01000b;
    public static final int mrl_rippleOverlay = 0x7f010003;
    public static final int mrl_ripplePersistent = 0x7f01000a;
    public static final int mrl_rippleRoundedCorners = 0x7f01000c;
    public static final int mySwitchStyleAttr = 0x7f010000;
    public static final int pivotX = 0x7f01001a;
    public static final int pivotY = 0x7f01001b;
    public static final int pushStyle = 0x7f010035;
    public static final int rightBackground = 0x7f010040;
    public static final int rollType = 0x7f010017;
    /**
     * The ten rv_ attributes hold the block 0x0d to 0x16; for example rv_zoomDuration is 0x10
     * although it is last but one of them by name.
     */
    public static final int rv_alpha = 0x7f01000d;
    public static final int rv_centered = 0x7f010012;
    public static final int rv_color = 0x7f010011;
    public static final int rv_framerate = 0x7f01000e;
    public static final int rv_rippleDuration = 0x7f01000f;
    public static final int rv_ripplePadding = 0x7f010014;
    public static final int rv_type = 0x7f010013;
    public static final int rv_zoom = 0x7f010015;
    public static final int rv_zoomDuration = 0x7f010010;
    public static final int rv_zoomScale = 0x7f010016;
    public static final int shadow_position = 0x7f01001e;
    /**
     * The twelve swipe attributes occupy the block 0x1f to 0x2a, with swipeOpenOnLongPress first
     * at 0x1f.
     */
    public static final int swipeActionLeft = 0x7f010027;
    public static final int swipeActionRight = 0x7f010028;
    public static final int swipeAnimationTime = 0x7f010020;
    public static final int swipeBackView = 0x7f010025;
    public static final int swipeCloseAllItemsWhenMoveList = 0x7f010023;
    public static final int swipeDrawableChecked = 0x7f010029;
    public static final int swipeDrawableUnchecked = 0x7f01002a;
    public static final int swipeFrontView = 0x7f010024;
    public static final int swipeMode = 0x7f010026;
    public static final int swipeOffsetLeft = 0x7f010021;
    public static final int swipeOffsetRight = 0x7f010022;
    public static final int swipeOpenOnLongPress = 0x7f01001f;
    public static final int switchMinHeight = 0x7f01003c;
    public static final int switchMinWidth = 0x7f01003b;
    public static final int switchPadding = 0x7f01003d;
    public static final int switchTextAppearanceAttrib = 0x7f01003a;
    /**
     * Indices 0x42 to 0x49 go to textColor, textSize, textStyle, typeface, textColorHighlight,
     * textColorHint, textColorLink and textAllCaps, in that order, so textAllCaps holds the
     * highest ID here.
     */
    public static final int textAllCaps = 0x7f010049;
    public static final int textColor = 0x7f010042;
    public static final int textColorHighlight = 0x7f010046;
    public static final int textColorHint = 0x7f010047;
    public static final int textColorLink = 0x7f010048;
    public static final int textOff = 0x7f010032;
    public static final int textOn = 0x7f010031;
    public static final int textOnThumb = 0x7f010036;
    public static final int textSize = 0x7f010043;
    public static final int textStyle = 0x7f010044;
    public static final int thumb = 0x7f01002f;
    public static final int thumbExtraMovement = 0x7f010037;
    public static final int thumbTextPadding = 0x7f010038;
    public static final int toDeg = 0x7f010019;
    public static final int track = 0x7f010030;
    public static final int trackTextPadding = 0x7f010039;
    public static final int typeface = 0x7f010045;
    /**
     * orientation sits out of name order at the end of the list, yet its value 0x3e lies inside
     * the range, between switchPadding at 0x3d and leftBackground at 0x3f.
     */
    public static final int orientation = 0x7f01003e;
}
