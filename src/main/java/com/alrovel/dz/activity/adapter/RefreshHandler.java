/*
 * Handler that refreshes its ImageGridAdapter when a message whose what equals 1 arrives; other
 * messages only reach the base handler.
 */
package com.alrovel.dz.activity.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final ImageGridAdapter owner;

	RefreshHandler(ImageGridAdapter localImageGridAdapter) {
		this.owner = localImageGridAdapter;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			owner.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
	}
}
