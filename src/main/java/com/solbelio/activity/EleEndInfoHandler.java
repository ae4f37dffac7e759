/*
 * On message 1, returns to MainActivity with closeStake set to 1; other codes do nothing.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class EleEndInfoHandler extends Handler {

	final EleEndInfoOperActivity activity;
	EleEndInfoHandler(EleEndInfoOperActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(activity.context, MainActivity.class);
			intent.putExtra("closeStake", 1);
			// CLEAR_TOP plus SINGLE_TOP pops activities above an existing MainActivity and hands
			// it this intent rather than creating a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
