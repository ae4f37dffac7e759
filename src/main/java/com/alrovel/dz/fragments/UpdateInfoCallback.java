/*
 * Second step after SettingCallback2: parses the records response into charge status and refreshes
 * MyFragment's profile through the outer callback's fragment. Failures pass a fixed message to the
 * shared response handler.
 */
package com.alrovel.dz.fragments;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class UpdateInfoCallback implements BaseView {

	final SettingCallback2 outer;

	UpdateInfoCallback(SettingCallback2 outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(String data) {
		JsonParser.updateChargeStatus(data);
		outer.fragment.refreshView();
	}

	@Override
	public void onFailure(String message) {
		ResponseHandler.handleResultWithCallback(message, outer.fragment.context, "信息更新失败", outer.fragment);
	}
}
