/*
 * Starts navigation to the coordinates of the terminal in the clicked row, after telling the
 * adapter's callback that a row button was pressed.
 */
package com.alrovel.dz.activity.adapter;

import android.view.View;

import com.alrovel.dz.json.LocationLauncher;

/**
 * 导航按钮响应
 *
 */
class NavigateClickListener implements View.OnClickListener {

	final TerminalListAdapter adapter;
	
	NavigateClickListener(TerminalListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The row index comes from the tag set in getView.

		int position = (Integer)(v.getTag());
		// Unlike the other two buttons, the position is read before the callback fires.
		adapter.notifyListener();
		LocationLauncher.launchLocation(adapter.context, adapter.items.get(position).getLatitude(), adapter.items.get(position).getLongitude());
	}

}
