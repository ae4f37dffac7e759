/*
 * Drives a recharge in three steps: OrderTask asks the server for an order, the chosen channel
 * pays it, and notifyPaid reports the payment so that finish can update AppState and tell the
 * view. Alipay does all three inside OrderTask's background thread. WeChat pays outside the app,
 * so the presenter parks itself in the static wxPayer and onWxPayResp resumes it with a
 * NotifyTask. orderNo is written when the order arrives and read when the payment is reported, so
 * one presenter should have only one order out at a time.
 */
package com.alrovel.dz.account;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

import com.alipay.sdk.app.PayTask;
import com.alrovel.dz.activity.view.ListItemView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 充值: asks the server for a recharge order, pays it through the chosen channel (first Alipay,
 * second WeChat Pay) and, once the channel answers paid, reports the paid order to the server,
 * which credits the balance. The view hears onRechargeSuccess or a message.
 */
public class PaymentPresenter {

	/** Where a paid order is reported; the pay channels answer only the app. */
	static String rechargeNotifyUrl = "api/recharge/notify";

	/** The WeChat API and the presenter whose WeChat order is out; WXPayEntryActivity answers them. */
	public static IWXAPI wxApi;
	/**
	 * Only one WeChat payment is tracked at a time: a second payWithSecondChannel overwrites it,
	 * and onWxPayResp clears it before acting, so a repeated answer is ignored.
	 */
	static PaymentPresenter wxPayer;

	private final Context context;
	private final ListItemView view;
	/**
	 * Written on OrderTask's background thread from the order reply; the WeChat report reads it
	 * later, so a newer order replaces it.
	 */
	private String orderNo;

	public PaymentPresenter(Context ctx, ListItemView view) {
		this.context = ctx;
		this.view = view;
	}

	/** 支付宝 */
	public void payWithFirstChannel(Context context, double amount) {
		// The context must be an Activity, because PayTask is built from it; any other Context
		// fails this cast.
		new OrderTask(ApiRequests.rechargeOrderUrl, amount, (Activity) context).execute();
	}

	/** 微信支付 */
	public void payWithSecondChannel(Context context, double amount) {
		// Registered before the order is even requested, so an order request that fails must
		// release it again, which onPostExecute does.
		wxPayer = this;
		new OrderTask(ApiRequests.wxPayUrl, amount, null).execute();
	}

	/** WeChat's answer to the last WeChat order, from WXPayEntryActivity. */
	public static void onWxPayResp(BaseResp resp) {
		if (wxPayer == null) {
			return;
		}
		PaymentPresenter payer = wxPayer;
		wxPayer = null;
		// Only ERR_OK goes on to the server, with status "0" and the answer's prepay id as the
		// result.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			new NotifyTask(payer, payer.orderNo, "0", ((PayResp) resp).prepayId).execute();
		} else {
			// Cancel and every other error code only show a message, and the order is not
			// reported.
			payer.view.showMessage(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
		}
	}

	/** Reports a paid order; the server's code 0 means the balance was credited. */
	static String notifyPaid(String orderNo, String resultStatus, String result) {
		// Runs the request on the calling thread, so callers use it from doInBackground; finish
		// treats its null return as no network connection.
		return ApiClient.request(rechargeNotifyUrl, new String[] { "token", "orderNo", "resultStatus", "result" },
				AppState.getInstance().getAccountToken(), orderNo, resultStatus, result);
	}

	/**
	 * Runs on the main thread for both channels; on code 0 it stores the reply's energy field
	 * through setStationId before reporting success.
	 */
	final void finish(String response) {
		if (response == null) {
			view.showMessage("没有网络连接，请稍候再试");
		} else if (JsonParser.parseCode(response) == 0) {
			AppState.getInstance().setStationId(new JsonParser().getStringField("energy", response));
			view.onRechargeSuccess();
		} else {
			view.showMessage(JsonParser.parseMessage(response));
		}
	}

	/**
	 * Gets the order from the server; for Alipay (payer given) it also pays it and reports the
	 * payment in the background. A WeChat order is handed to WeChat, which answers through
	 * WXPayEntryActivity.
	 */
	private class OrderTask extends AsyncTask<Void, Void, String> {
		final String url;
		final double amount;
		final Activity payer;
		String message;
		PayReq wxReq;

		OrderTask(String url, double amount, Activity payer) {
			this.url = url;
			this.amount = amount;
			this.payer = payer;
		}

		@Override
		protected String doInBackground(Void... args) {
			// The amount is sent as the text of the double, so 50 becomes "50.0".
			String response = ApiClient.request(url, new String[] { "token", "money" },
					AppState.getInstance().getAccountToken(), amount + "");
			// A missing or rejected order stops here; onPostExecute passes the reply to finish,
			// which shows the no-network text or the server's message.
			if (response == null || JsonParser.parseCode(response) != 0) {
				return response;
			}
			JsonParser parser = new JsonParser();
			orderNo = parser.getStringField("orderNo", response);
			// WeChat branch: the order fields are copied into a PayReq for the main thread to
			// send, and null is returned because the outcome arrives later through onWxPayResp.
			if (payer == null) {
				wxReq = new PayReq();
				wxReq.appId = parser.getStringField("appid", response);
				wxReq.partnerId = parser.getStringField("partnerid", response);
				wxReq.prepayId = parser.getStringField("prepayid", response);
				wxReq.packageValue = parser.getStringField("package", response);
				wxReq.nonceStr = parser.getStringField("noncestr", response);
				wxReq.timeStamp = parser.getStringField("timestamp", response);
				wxReq.sign = parser.getStringField("sign", response);
				return null;
			}
			String orderInfo = parser.getStringField("orderInfo", response);
			// Called on this background thread, and its result map is read as soon as the call
			// returns.
			Map<String, String> result = new PayTask(payer).payV2(orderInfo, true);
			String status = result.get("resultStatus");
			// Only status "9000" is reported to the server; that reply then goes through finish,
			// like a WeChat report.
			if ("9000".equals(status)) {
				return notifyPaid(orderNo, status, result.get("result"));
			}
			// 6001: the user left the payment.
			message = "6001".equals(status) ? "支付已取消" : "支付失败";
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			// These outcomes exclude each other: only a successful WeChat order sets wxReq, and
			// only an unpaid Alipay order sets message.
			if (wxReq != null) {
				wxApi = WXAPIFactory.createWXAPI(context, wxReq.appId);
				wxApi.registerApp(wxReq.appId);
				wxApi.sendReq(wxReq);
			} else if (message != null) {
				view.showMessage(message);
			} else {
				// A WeChat order that failed before reaching WeChat will get no answer, so wxPayer
				// is released here.
				if (payer == null) {
					wxPayer = null;
				}
				finish(response);
			}
		}
	}

	/** Reports a WeChat payment to the server. */
	private static class NotifyTask extends AsyncTask<Void, Void, String> {
		final PaymentPresenter owner;
		final String orderNo, status, result;

		NotifyTask(PaymentPresenter owner, String orderNo, String status, String result) {
			this.owner = owner;
			this.orderNo = orderNo;
			this.status = status;
			this.result = result;
		}

		@Override
		protected String doInBackground(Void... args) {
			// status and result come from onWxPayResp as "0" and the prepay id.
			return notifyPaid(orderNo, status, result);
		}

		@Override
		protected void onPostExecute(String response) {
			owner.finish(response);
		}
	}
}
