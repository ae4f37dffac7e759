/*
 * Links a broadcast to a user-detail request made on behalf of the held MyFragment, whose context
 * and callback the request uses.
 */
package com.alrovel.dz.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.RequestTask;

/**
 * Receives the unread-message hint broadcast and reloads the details of a logged-in user, as
 * MyFragment's loadData(TYPE_SETTING) does; the reply refreshes the profile and its badges.
 */
class InfoHintReceiver extends BroadcastReceiver {

	/**
	 * Kept for the receiver's whole life, and it supplies both the context and the callback
	 * target.
	 */
	final MyFragment fragment;

	InfoHintReceiver(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppState.getInstance().isLoggedIn()) {
			// A new task is started for each broadcast, so several hints in a row send several
			// requests.
			new RequestTask<>(new SettingCallback2(fragment), ApiRequests.getUserDetail(), fragment.context, false).execute();
		}
	}
}
