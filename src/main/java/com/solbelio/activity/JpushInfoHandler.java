/*
 * Handler whose switch has only a default branch, so every message it receives is ignored.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class JpushInfoHandler extends Handler {

	final JpushInfoCenterActivity activity;
	JpushInfoHandler(JpushInfoCenterActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

}
