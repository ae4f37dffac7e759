/*
 * Forwards a click to the activity's handler as message 1, leaving the reaction to whatever
 * handles that code.
 */
package com.solbelio.activity;

import android.view.View;

class EleEndInfoClickListener implements View.OnClickListener {

	
	final EleEndInfoOperActivity activity;
	EleEndInfoClickListener(EleEndInfoOperActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(1);
	}

}
