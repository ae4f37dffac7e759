/*
 * Fetches or refreshes pile details for ElectricizeIntroActivity and handles a charge request's
 * outcome, chosen by type. Type 1 requests api/record/toelectricize by pileIdValue, or parses
 * scanInfoResult when accessPageType is 2; type 3 refetches by the current pileInfo id and copies
 * it into pileIdValue. Both then post message 1 to handler2, or toast and hide the charge button.
 * Type 2 has no background step and acts on chargeType, pileId and scanInfo already set on the
 * activity.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

class ElectricizeIntroLoadTask extends AsyncTask<String, Integer, Object> {

	final ElectricizeIntroActivity activity;
	final boolean showProgress;
	final int type;
	LoadingDialog progressDialog = null;
	ElectricizeIntroLoadTask (ElectricizeIntroActivity a, boolean s, int t){
		activity = a;
		showProgress = s;
		type = t;
	}
	protected Object loadRecord(String... args) {
		Object result = null;
		String response = null;
		switch (type) {
		case 1:
			if (activity.accessPageType != 2) {
				response = ApiClient
						.request("api/record/toelectricize", new String[] {
								"token", "id" }, AppState.getInstance()
								.getAccountToken(), activity.pileIdValue + "");
			} else {
				response = activity.scanInfoResult;
			}
			if (response != null) {
				// A null reply keeps whatever pileInfo held before, and onPostExecute then judges
				// success by that value.
				activity.pileInfo = JsonParser.parseChargerDetail(response);
			}
			break;
		case 3:
			// pileInfo must already be non-null here, since its id is read before the request.
			response = ApiClient.request("api/record/toelectricize",
					new String[] { "token", "id" }, AppState.getInstance()
							.getAccountToken(), activity.pileInfo.getId()
							+ "");
			if (response != null) {
				activity.pileInfo = JsonParser.parseChargerDetail(response);
				if (activity.pileInfo != null) {
					activity.pileIdValue = activity.pileInfo.getId();
				}
			}
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object v) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog.cancel();
			progressDialog = null;
		}
		switch (type) {
		case 1:
			if (activity.pileInfo != null) {
				activity.handler2.sendEmptyMessage(1);
			} else {
				AppUtils.showToast(activity, "获取信息失败");
				activity.chargeButton.setVisibility(View.GONE);
			}
			break;
		case 2:
			// A chargeType of -1 treats activity.pileId as a reply to pass to ResponseHandler,
			// then reloads the details without a dialog.
			if(activity.chargeType == -1){
				ResponseHandler.handleResultWithCallback(activity.pileId, activity.context, null,
						null);
				activity.loadPileInfo(1, false);
			} else
			switch (activity.chargeType) {
			// Codes 0 and 1 mark the session started in AppState, then either send the
			// cut_scan_imgc broadcast when accessPageType is 2 or open ChargingActivity, and close
			// this screen in both cases; setStatus takes the pile id parsed as an int, so the id
			// must be numeric.
			case 0:
			case 1:
				AppState.getInstance().setStarted(true);
				AppState.getInstance().setStatus(
						Integer.parseInt(activity.pileInfo.getId()));
				AppState.getInstance().setLastError(activity.pileInfo.getCode());
				if (activity.accessPageType == 2) {
					Intent intent = new Intent("com.alrovel.dz.cut_scan_imgc");
					activity.sendBroadcast(intent);
				}else{
					Intent intent = new Intent(activity, ChargingActivity.class);
					intent.putExtra("accessPageType", activity.accessPageType);
					activity.startActivity(intent);
				}
				activity.finish();
				break;
			case 2:
				activity.showLowBalanceDialog();
				break;
			case 3:
				break;
			// Codes 4 to 7 show scanInfo and reload the details without a dialog; any other
			// unlisted code only shows the message, and 3 does nothing.
			case 4:
				ResponseHandler.showMessage(activity.scanInfo, activity.context);
				activity.loadPileInfo(1, false);
				break;
			case 5:
				ResponseHandler.showMessage(activity.scanInfo, activity.context);
				activity.loadPileInfo(1, false);
				break;
			case 6:
				ResponseHandler.showMessage(activity.scanInfo, activity.context);
				activity.loadPileInfo(1, false);
				break;
			case 7:
				ResponseHandler.showMessage(activity.scanInfo, activity.context);
				activity.loadPileInfo(1, false);
				break;
			default:
				ResponseHandler.showMessage(activity.scanInfo, activity.context);
				break;
			}
			break;
		case 3:
			if (activity.pileInfo != null) {
				activity.handler2.sendEmptyMessage(1);
			} else {
				AppUtils.showToast(activity, "获取信息失败");
				activity.chargeButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onPreExecute() {
		if(showProgress){
			progressDialog = new LoadingDialog(activity);
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
	}
	@Override
	protected Object doInBackground(String... args) {
		return loadRecord(args);
	}

}
