/*
 * Gives the Android resource IDs, type byte 0x05, of two raw file resources.
 */
package com.solbelio.activity;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int realm_properties = 0x7f050001;
}
