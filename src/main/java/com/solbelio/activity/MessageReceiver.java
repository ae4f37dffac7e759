/*
 * Every broadcast this receiver gets makes the JpushInfoCenterActivity it was built with reload
 * its list through loadMessages, whatever the intent's action or extras.
 */
package com.solbelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the message centre's list when "com.alrovel.dz.push.my.ui.reg" is broadcast.
 */
class MessageReceiver extends BroadcastReceiver {

	final JpushInfoCenterActivity activity;
	MessageReceiver(JpushInfoCenterActivity a){
		activity = a;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadMessages();
	}

}
