/*
 * Cancel button handler of the delete dialog; it only dismisses the dialog stored on the adapter.
 */
package com.alrovel.dz.activity.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final FavoriteTouchListener owner;

	DismissDialogListener(FavoriteTouchListener touchListener) {
		this.owner = touchListener;
	}

	@Override
	public void onClick(View view) {
		this.owner.owner.dialog.dismiss();
	}
}
