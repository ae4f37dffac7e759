/*
 * Gives the Android resource ID, type byte 0x0a, of the integer resource duration.
 */
package com.solbelio.activity;

public final class R$integer {
    public static final int duration = 0x7f0a0000;
}
