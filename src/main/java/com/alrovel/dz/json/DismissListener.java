/*
 * Closes the given popup window when the popup it is registered on is dismissed.
 */
package com.alrovel.dz.json;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
	final PopupWindow window;

	DismissListener(PopupWindow window) {
		this.window = window;
	}

	@Override
	public void onDismiss() {
		window.dismiss();
	}
}
