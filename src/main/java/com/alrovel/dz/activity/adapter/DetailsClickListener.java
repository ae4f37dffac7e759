/*
 * Opens TerminalDetailsActivity for the terminal whose row index is stored in the clicked view's
 * tag, passing its stake and station ids.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.solbelio.activity.TerminalDetailsActivity;

/**
 * 具体信息按钮响应
 *
 */
class DetailsClickListener implements View.OnClickListener {

	final TerminalListAdapter adapter;
	
	DetailsClickListener(TerminalListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The callback fires before the row is read, so it runs even if the tag cast then fails.
		adapter.notifyListener();
		// The tag must be the Integer that getView set; a missing tag throws here.
		int position = (Integer)(v.getTag());
		
		Intent intent = new Intent(adapter.context, TerminalDetailsActivity.class);
		intent.putExtra("stakeId", adapter.items.get(position).getStakeId());
		intent.putExtra("stationId", adapter.items.get(position).getStationId());
		adapter.context.startActivity(intent);
	}

}
