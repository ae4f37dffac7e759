/*
 * Fills JpushInfoCenterActivity's list from a message reply: a non-empty parsed list replaces the
 * adapter's items and hides container, while a null reply, an empty list or a failure shows
 * container instead; failures also go to ResponseHandler.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.TerminalSummary;

import java.util.ArrayList;

class JpushInfoCallback implements BaseView {

	final JpushInfoCenterActivity activity;
	JpushInfoCallback(JpushInfoCenterActivity a){
		activity = a;
	}
	@Override
	public void onSuccess(String result) {
		if (result != null) {
			ArrayList<TerminalSummary> data = JsonParser
					.parseMessages(result);
			// parseMessages must return a list, not null, since its size is read directly.
			if (data.size() > 0) {
				activity.adapter.setItems(data);
				activity.adapter.notifyDataSetChanged();
				activity.container.setVisibility(View.GONE);
			} else {
				activity.container.setVisibility(View.VISIBLE);
			}

		} else {
			activity.container.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFailure(String msg) {
		activity.container.setVisibility(View.VISIBLE);
		ResponseHandler.handleResultWithCallback(msg, activity, null, null);
	}

}
