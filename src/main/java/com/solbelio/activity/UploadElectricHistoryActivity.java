/*
 * Shows the user's upload history as a web page loaded from ApiClient.primaryHost, with the
 * account token as a query parameter. onCreate binds the views first. setupWebView then enables
 * JavaScript and zoom, turns off caching so each visit fetches fresh data, attaches
 * HistoryWebViewClient and loads the page.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;

public class UploadElectricHistoryActivity extends BaseTaskActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleText;
	private WebView webView;

	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.titleText);
		webView = (WebView) findViewById(R.id.webView);
		backButton.setOnClickListener(this);
		titleText.setText("分享记录");
	}
	/**
	 * A new dialog is created and shown on each loadHistory call, before the page request starts.
	 */
	LoadingDialog loadingDialog;
	private void loadHistory() {
		if (webView != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			// The token is read from AppState at load time, so the page is requested for the
			// account current at that moment.
			webView.loadUrl(ApiClient.primaryHost + "wx/upload/charger?token="
					+ AppState.getInstance().getAccountToken());
		}
	}
	public void setupWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (webView != null)
			webView.setWebViewClient(new HistoryWebViewClient(this));
		loadHistory();
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electic_history);
		initViews();
		setupWebView();
	}
}
