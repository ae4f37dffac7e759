/*
 * Receives the outcome of a favorite deletion request for one row position: on success it removes
 * that row from the adapter's list, on failure it passes the message to ResponseHandler with the
 * adapter's context.
 */
package com.alrovel.dz.activity.adapter;

import android.util.Log;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class DeleteCallback implements BaseView {
	final FavoriteTouchListener owner;
	final int position;

	DeleteCallback(FavoriteTouchListener favoriteTouchListener, int position) {		
		owner = favoriteTouchListener;
		this.position = position;
	}

	@Override
	public void onSuccess(String successMsg) {		
		Log.d(owner.tag, position + "");

		owner.owner.getItems().remove(position); 
		// An emptied list is reported to the listener instead of refreshing the adapter.
		if (owner.owner.getItems().size() == 0) {
			owner.owner.listener.onListEmpty();
		} else {
			owner.owner.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String message) {		
		ResponseHandler.handleResultWithCallback(message,owner.owner.context, null, null);
	}
}
