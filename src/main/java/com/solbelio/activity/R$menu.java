/*
 * Gives the Android resource ID, type byte 0x0d, of the menu resource main.
 */
package com.solbelio.activity;

public final class R$menu {
    public static final int main = 0x7f0d0000;
}
