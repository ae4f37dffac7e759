/*
 * Sends a pile code to the record search request through RequestTask and passes the reply text,
 * success or failure alike, to one callback of the scan screen; the two entry points differ only
 * in which callback they call.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.StatusView;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;

/**
 * Looks up a pile by its 16-character code, read from its QR code or typed by hand
 * (api/record/search). The reply goes to the scan screen whatever its code; the screen decides.
 */
public class MeterPresenter {

	/**
	 * A reply of either kind goes to onDecodedText.
	 */
	public void queryByScanCode(String code, Context context, final StatusView view) {
		new RequestTask(new BaseView() {
			@Override
			public void onSuccess(String result) {
				view.onDecodedText(result);
			}

			@Override
			public void onFailure(String result) {
				view.onDecodedText(result);
			}
		}, ApiRequests.searchRecords(code), context, true).execute();
	}

	/**
	 * A reply of either kind goes to onScanResult.
	 */
	public void queryByInputCode(String code, Context context, final StatusView view) {
		new RequestTask(new BaseView() {
			@Override
			public void onSuccess(String result) {
				view.onScanResult(result);
			}

			@Override
			public void onFailure(String result) {
				view.onScanResult(result);
			}
		}, ApiRequests.searchRecords(code), context, true).execute();
	}
}
