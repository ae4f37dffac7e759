/*
 * Opens JpushInfoListActivity for one notice row and marks the hosting activity's result as
 * RESULT_OK.
 */
package com.alrovel.dz.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solbelio.activity.JpushInfoListActivity;
import com.alrovel.dz.bean.TerminalSummary;

class PushItemClickListener implements View.OnClickListener {

	final NoticeAdapter 	adapter;
	/**
	 * Fixed when the listener is built, unlike the terminal buttons, which read their row from the
	 * view tag.
	 */
	final int			position;
	
	PushItemClickListener(NoticeAdapter adapter, int position) {
		this.adapter	= adapter;
		this.position	= position;
	}

	
	@Override
	public void onClick(View v) {
		
		((Activity)adapter.context).setResult(Activity.RESULT_OK);
		
		// The context is cast to Activity just above, so this listener only works when the
		// adapter's context is an Activity.
		Intent intent = new Intent(adapter.context, JpushInfoListActivity.class);
		// The row's getType() value is passed as the message type.
		intent.putExtra("pushMsgType", ((TerminalSummary)adapter.items.get(position)).getType());
		adapter.context.startActivity(intent);
	}
	
}
