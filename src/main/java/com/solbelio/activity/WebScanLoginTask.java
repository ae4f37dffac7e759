/*
 * Confirms a web scan login off the UI thread. doInBackground sends the activity's webScanCode
 * with the account token to api/client/affirm and stores the parsed code in loginState;
 * onPostExecute turns that code into a toast and, whatever it is, posts message 1 to the
 * activity's handler after 2500 ms.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

class WebScanLoginTask extends AsyncTask<String, Integer, Object> {

	LoadingDialog progressDialog = null;
	final WebScanWXLoginActivity activity;
	WebScanLoginTask (WebScanWXLoginActivity a){
		activity = a;
	}
	protected Object affirmLogin(String... paramss) {
		Object result = null;
		String response = ApiClient.request("api/client/affirm", new String[]{"code","token"}, activity.webScanCode, AppState.getInstance().getAccountToken());
		// A null or empty reply leaves loginState unchanged, so the toast reflects its earlier
		// value.
		if(response != null && !"".equals(response)){
			activity.loginState = JsonParser.parseCode(response);
		}
		return result;
	}
	@Override
	protected void onPostExecute(Object v) {
		progressDialog.dismiss();
		progressDialog = null;
		switch (activity.loginState) {
			case 0:
				AppUtils.showToast(activity, "登录成功，即将返回。。");
				break;
			case 1:
				AppUtils.showToast(activity, "客户端用户密码已失效，请重新登录");
				break;
			case -1:
				AppUtils.showToast(activity, "请求失败，请检查网络连接");
				break;
			default:
				AppUtils.showToast(activity, "请求异常或刷新二维码后再尝试");
				break;
		}
		activity.handler.sendEmptyMessageDelayed(1,2500);
	}
	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(activity);
		progressDialog.show();
	}
	@Override
	protected Object doInBackground(String... paramss) {
		return affirmLogin(paramss);
	}

}
