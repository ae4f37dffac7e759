/*
 * Opens SubscribeApplyActivity, handing it the whole terminal entity of the clicked row as a
 * serializable extra.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solbelio.activity.SubscribeApplyActivity;

import java.io.Serializable;

/**
 * 预约按钮响应
 *
 */
class SubscribeClickListener implements View.OnClickListener {

	final TerminalListAdapter adapter;
	
	SubscribeClickListener(TerminalListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.notifyListener();
		int position = (Integer)(v.getTag());
		
		Intent intent = new Intent(adapter.context, SubscribeApplyActivity.class);
		Bundle bundle = new Bundle();
		// The cast requires the TerminalEntity to be Serializable, or it throws here; the key
		// TERMINAL_ENTITY must match what the receiving activity reads.
		bundle.putSerializable("TERMINAL_ENTITY", (Serializable)adapter.items.get(position));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
