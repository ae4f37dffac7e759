/*
 * Shows a fixed "about us" page in a WebView. onCreate sets the layout, and initViews binds the
 * title bar and hands off to initWebView. initWebView turns on JavaScript and zoom, disables
 * caching, installs a script bridge and a page client, and then starts the load behind a loading
 * dialog.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;

/** 关于我们 */
public class AboutUsActivity extends BaseTaskActivity implements
		View.OnClickListener {
	/**
	 * Assigned only in loadAboutPage, so it stays null until the page load begins.
	 */
	LoadingDialog loadingDialog = null;

	private ImageButton backButton;

	private WebView webView;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initViews();
	}

	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back_title);
		titleView = (TextView) findViewById(R.id.tv_titles);
		webView = (WebView) findViewById(R.id.wv_about_us);
		backButton.setOnClickListener(this);
		titleView.setText("关于我们");
		initWebView();
	}

	public void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (webView != null) {
			// Exposes the bridge object to page scripts under the name "call"; it is added before
			// loadUrl because injected objects only appear on the next page load.
			webView.addJavascriptInterface(new AboutUsCallPhone(this), "call");
			webView.setWebViewClient(new AboutUsWebViewClient(this));
		}
		loadAboutPage();
	}

	private void loadAboutPage() {
		if (webView != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			// The URL is ApiClient.primaryHost followed directly by a fixed path and a
			// type=android query, so primaryHost has to end with a slash.
			webView.loadUrl(ApiClient.primaryHost + "wx/user/about"
					+ "?type=android");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the back button is registered with this listener.
		case R.id.btn_back_title:
			finish();
			break;
		default:
			break;
		}
	}

}
