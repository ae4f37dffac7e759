/*
 * Holds the popup it was made for and dismisses it on any click of the view it is set on.
 */
package com.alrovel.dz.view;

import android.view.View;

/**
 * Cancel button of the share popup: closes it.
 */
class ShareCancelClickListener implements View.OnClickListener {
	final SharePopupWindow popup;

	ShareCancelClickListener(SharePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
