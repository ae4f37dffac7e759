/*
 * One method, which takes the number to dial as a string.
 */
package com.alrovel.dz.activity.jsinterface;

/**
 * What a web page may call through the JavaScript interface "call" (AboutUsActivity): dial a number.
 */
public interface CallPhone {
	void callPhone(String phoneNum);
}
