package com.alrovel.dz.activity.adapter;

import android.view.View;

/**
 * Closes the delete confirmation dialog and leaves the list unchanged.
 */
class DismissDialogListener implements View.OnClickListener {
	final FavoriteTouchListener owner;

	DismissDialogListener(FavoriteTouchListener paramFlyListViewAdapter) {
		this.owner = paramFlyListViewAdapter;
	}

	@Override
	public void onClick(View paramView) {
		this.owner.owner.dialog.dismiss();
	}
}
