/*
 * When a page finishes loading, dismisses the activity's loading dialog if one is showing and
 * clears the field.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JpushInfoWebViewClient extends WebViewClient
{
	final JpushInfoListActivity activity;
	
	JpushInfoWebViewClient(JpushInfoListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		if(activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			// Clearing the field keeps later page-finished callbacks from dismissing the same
			// dialog again.
			activity.loadingDialog = null;
		}
	}
}
