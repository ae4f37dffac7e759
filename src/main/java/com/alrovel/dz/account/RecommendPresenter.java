/*
 * Fetches the share and prize settings for the given type on a background thread and, on code 0,
 * parses them with parseShareConfig into a SubscribeInfo for the view passed to load.
 */
package com.alrovel.dz.account;

import android.os.AsyncTask;

import com.alrovel.dz.activity.view.DetailView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.JsonParser;

/**
 * 推荐有奖: loads the share settings and the reward earned so far, and hands them to the view.
 */
public class RecommendPresenter {

	private final DetailView view;

	public RecommendPresenter(DetailView view) {
		this.view = view;
	}

	/**
	 * type is sent as its decimal text, so 2 becomes "2".
	 */
	public void load(final int type, final DetailView view) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... args) {
				return ApiClient.request(ApiRequests.giftUrl, new String[] { "token", "type" },
						AppState.getInstance().getAccountToken(), type + "");
			}

			@Override
			protected void onPostExecute(String response) {
				// A failed request leaves the screen as it is.
				if (response != null && JsonParser.parseCode(response) == 0) {
					view.showPrize(JsonParser.parseShareConfig(response));
				}
			}
		}.execute();
	}
}
