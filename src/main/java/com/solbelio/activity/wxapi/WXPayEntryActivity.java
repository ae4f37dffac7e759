/*
 * Screen that receives WeChat Pay's reply. onCreate hands its intent to the shared
 * PaymentPresenter.wxApi, which calls back onResp with the result. onResp forwards that result to
 * PaymentPresenter.onWxPayResp and closes the screen; incoming requests are ignored.
 */
package com.solbelio.activity.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alrovel.dz.account.PaymentPresenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay answers the app here; the answer goes to the PaymentPresenter that sent the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no API object, or an intent the API does not handle, no callback will arrive, so
		// the screen finishes at once rather than staying open and empty.
		if (PaymentPresenter.wxApi == null || !PaymentPresenter.wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PaymentPresenter.onWxPayResp(resp);
		finish();
	}
}
