/*
 * Shows a charger's billing rules in a WebView loaded from the server. createContentView reads the
 * charger id from the "ID" extra. The base class calls initData only after createContentView, so
 * the id is set by the time initData builds the cost URL. A loading dialog is shown before the
 * page load starts, and the back button just finishes the activity.
 */
package com.alrovel.dz.activity.subscribe;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.c.a.c_2;
import com.c.a.e.a.d;
import com.solbelio.activity.R;
import com.alrovel.dz.custom.LoadingDialog;
import com.alrovel.dz.e.AppConfig;
import com.f.a.b_2;

public class ChargingRuleActivity extends SubscribeSuperActivity implements
		View.OnClickListener {

	@d(a = R.id.webView)
	private WebView webView;
	private View contentView;
	private String chargerId;
	LoadingDialog loadingDialog;

	@Override
	protected void initData() {
		setTitleText("计费规则");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
		if (null != webView) {
			// Page navigation for this WebView is handled by ChargingRuleWebViewClient, which is
			// given this activity.
			webView.setWebViewClient(new ChargingRuleWebViewClient(this));
		}
		if (webView != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			Log.d("ChargingRuleActivity", AppConfig.HOST_URL + "wx/charger/cost?id=" + chargerId);
			// The id is concatenated as a string, so a missing "ID" extra puts the text null into
			// the query.
			webView.loadUrl(AppConfig.SERVER_URL + "wx/charger/cost?id=" + chargerId);
		}
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(this, R.layout.subscribe_charging_rule, null);
		c_2.a(this, contentView);
		backButton.setOnClickListener(this);
		chargerId = getIntent().getStringExtra("ID");
		// This page offers no header action, so the action button is hidden.
		actionButton.setVisibility(View.GONE);

		setHeaderIcon(R.drawable.right);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_subscribe_header_back:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("ChargingRuleActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("ChargingRuleActivity");
		b_2.b(this);
	}

}
