/*
 * Gives the Android resource IDs, type byte 0x06, of the app's two array resources.
 */
package com.solbelio.activity;

public final class R$array {
    public static final int array_preference = 0x7f060000;
    public static final int stake_long_oper = 0x7f060001;
}
