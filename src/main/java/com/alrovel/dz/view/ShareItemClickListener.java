/*
 * Shares through popup and dismisses through window; the two references may be the same popup.
 */
package com.alrovel.dz.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A share target picked in the grid: shares to the platform at that position, then closes the
 * popup.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final SharePopupWindow popup;
	final SharePopupWindow window;

	ShareItemClickListener(SharePopupWindow popup, SharePopupWindow window) {
		this.popup = popup;
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sharing runs before the dismiss, so it still has the popup open.
		popup.shareTo(position);
		window.dismiss();
	}
}
