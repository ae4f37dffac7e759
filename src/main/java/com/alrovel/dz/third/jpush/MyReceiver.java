/*
 * Routes push-service broadcasts: a received custom message becomes an app-wide broadcast, and a
 * tapped notification opens the charging screen.
 */
package com.alrovel.dz.third.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.solbelio.activity.ChargingActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's receiver for the push service. A custom message sends the My tab's hint broadcast; an
 * opened notification whose extras hold a message with an id opens the charging screen on that
 * pile, with the message's text in the pay dialog. Anything else opens nothing.
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			context.sendBroadcast(new Intent("com.alrovel.dz.third.jpush.my.jpush.info.hint"));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// The notification's extra JSON is parsed into a TerminalSummary, and the check below
			// turns a null result or an empty code into a no-op.
			TerminalSummary message = new JsonParser().parsePushMessage(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			if (message != null && !AppUtils.isEmpty(message.getCode())) {
				Intent charging = new Intent(context, ChargingActivity.class);
				charging.putExtra("jpushInfoEntity", message);
				// A receiver's Context is not an Activity, so starting an Activity from it needs a
				// new task.
				charging.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(charging);
			}
		}
	}
}
