/*
 * Writes debug messages to Logcat, under the LogUtil tag or a given one, only while DEBUG is true.
 */
package com.alrovel.dz.json;

import android.util.Log;

public class LogUtil {
	public static boolean DEBUG = true;
	private static final String TAG = "LogUtil";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
