/*
 * Handles the user-detail response by parsing user info into sharingEnabled. It updates the member
 * avatar and profile when that view exists, then chains a records-by-status request whose
 * UpdateInfoCallback refreshes the profile again. Failures go to the shared response handler with
 * the fragment.
 */
package com.alrovel.dz.fragments;

import android.util.Log;
import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;

class SettingCallback2 implements BaseView {

	final MyFragment fragment;

	SettingCallback2(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		fragment.sharingEnabled = JsonParser.parseUserInfo(data);
		// When avatarImage is null the refresh is skipped, but the records request below is still
		// sent.
		if (fragment.chargeCardView.avatarImage != null) {
			Log.d("FragmentMySetting", "" + AppState.getInstance().getChargeSeconds());
			fragment.chargeCardView.avatarImage.setVisibility(1 == AppState.getInstance().getChargeSeconds() ? View.VISIBLE: View.GONE);
			fragment.refreshView();
		}
		UpdateInfoCallback updateCallback = new UpdateInfoCallback(this);
		RequestTask<UpdateInfoCallback> task;
		task = new RequestTask<UpdateInfoCallback>(updateCallback, ApiRequests.getRecordsByStatus(), fragment.context, false);
		task.execute();

	}

	@Override
	public void onFailure(String message) {
		ResponseHandler.handleResultWithCallback(message, fragment.context, null, fragment);
	}
}
