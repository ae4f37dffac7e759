/*
 * Confirm button handler of the delete dialog: closes the dialog held by the adapter, then asks
 * the touch listener to delete the favorite at the stored position.
 */
package com.alrovel.dz.activity.adapter;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
	final int position;
	final FavoriteTouchListener owner;

	ConfirmDeleteListener(FavoriteTouchListener colletViewAdapterItemOnTouchListener,int i) {
		this.owner = colletViewAdapterItemOnTouchListener;
		position = i;
	}

	@Override
	public void onClick(View view) {
		owner.owner.dialog.dismiss();
		owner.deleteFavorite(position);
	}
}
