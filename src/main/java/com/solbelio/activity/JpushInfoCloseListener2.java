/*
 * Unregisters the activity's messageReceiver, when set, before finishing, so the receiver is not
 * left registered after the screen closes.
 */
package com.solbelio.activity;

import android.view.View;

class JpushInfoCloseListener2 implements View.OnClickListener {

	
	final JpushInfoCenterActivity activity;
	JpushInfoCloseListener2(JpushInfoCenterActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		if (activity.messageReceiver != null)
			activity.unregisterReceiver(activity.messageReceiver);
		activity.finish();
	}

}
