/*
 * Loads one page of orders for DealDetailsActivity off the UI thread and merges it into the list.
 * onPreExecute empties the shared moreOrders list, doInBackground fills it from api/order/list
 * using the activity's page and pageSize, and onPostExecute appends it to orders. Mode 1 shows a
 * loading dialog and, like mode 2, replaces the list; mode 3 appends; modes 2 and 3 end by calling
 * onLoadFinished.
 */
package com.solbelio.activity;

import android.os.AsyncTask;
import android.view.View;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

class DealDetailsLoadTask extends AsyncTask<String, Integer, Object> {

	final DealDetailsActivity activity;
	final int mode;
	LoadingDialog progressDialog = null;
	DealDetailsLoadTask (DealDetailsActivity a, int m){
		activity = a;
		mode = m;
	}
	protected Object requestOrders(String... args) {
		Object result = null;
		String response = ApiClient.request("api/order/list", new String[] {
				"token", "pager.page", "pager.pageSize" }, AppState
				.getInstance().getAccountToken(), activity.page + "", activity.pageSize
				+ "");
		if (response != null) {
			// A null reply leaves moreOrders as onPreExecute left it, empty or null, so
			// onPostExecute treats it as an empty page.
			activity.moreOrders = JsonParser.parseRecords(response);
		}
		return result;
	}
	@Override
	protected void onPostExecute(Object v) {
		// The dialog is created in onPreExecute for every mode but shown only in mode 1.
		progressDialog.dismiss();
		progressDialog = null;
		if (mode == 1
				|| mode == 2) {
			activity.listView.setSelection(0);
			activity.orders.clear();
		}
		if (activity.moreOrders != null && activity.moreOrders.size() > 0) {
			activity.orders.addAll(activity.moreOrders);
			activity.adapter.notifyDataSetChanged();
		} else {
			// An empty page in mode 3 keeps the current list visible instead of the empty layout,
			// and the next load-more asks for that page again.
			if (mode != 3) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.page--;
			}
		}
		if (mode == 3
				|| mode == 2) {
			activity.onLoadFinished();
		}
	}
	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(activity);
		activity.listView.setVisibility(View.VISIBLE);
		if (mode == 1) {
			progressDialog.show();
		}
		if (activity.moreOrders != null) {
			activity.moreOrders.clear();
		}
	}
	@Override
	protected Object doInBackground(String... args) {
		return requestOrders(args);
	}



}
