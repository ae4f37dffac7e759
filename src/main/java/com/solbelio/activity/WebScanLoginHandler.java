/*
 * Finishes WebScanWXLoginActivity on any message, ignoring its code.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class WebScanLoginHandler extends Handler {

	final WebScanWXLoginActivity activity;
	WebScanLoginHandler(WebScanWXLoginActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
}
