/*
 * Closes the activity's loading dialog when the web view finishes a page, then clears the field so
 * later page loads skip the dismiss.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChargingRuleWebViewClient extends WebViewClient {
	
	final ChargingRuleActivity activity;
	ChargingRuleWebViewClient (ChargingRuleActivity a){
		activity = a;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}
}
