package com.alrovel.dz.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrovel.dz.bean.AppState;

/**
 * Receives the unread-message hint broadcast and refreshes the profile badges of a logged-in user.
 */
class InfoHintReceiver extends BroadcastReceiver {

	final MyFragment fragment;

	InfoHintReceiver(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppState.getInstance().isLoggedIn()) {
			fragment.refreshView();
		}
	}
}
