/*
 * Shows the billing rules for one charger in a WebView, as a SubscribeSuperActivity that supplies
 * createContentView and initContent. createContentView inflates the page, injects webView, reads
 * the charger id from the "ID" extra and sets the header. initContent uses webView and chargerId,
 * so it depends on createContentView having run. It configures the WebView and loads the cost page
 * for that id while a loading dialog is shown.
 */
package com.solbelio.activity;

import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ChargingRuleActivity extends SubscribeSuperActivity implements View.OnClickListener{
	@ViewInject(R.id.wv_ruler) private WebView webView;
	private View contentView;
	private String chargerId;
	LoadingDialog loadingDialog;

	@Override
	protected void initContent() {
		// The right-hand header text is set to the billing-rules label.
		setRightText("计费规则");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 设置JavaScript是否允许运行
		settings.setSupportZoom(true);// 设置网页缩放
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存模式
		if (webView != null) {
			webView.setWebViewClient(new ChargingRuleWebViewClient(this));
		}
		if (webView != null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			Log.d("ChargingRuleActivity", ApiClient.webBaseUrl+ "wx/charger/cost" + "?id="+ chargerId);
			// The id goes into the query string as is; when the extra is missing, string
			// concatenation makes the URL end in id=null.
			webView.loadUrl(ApiClient.primaryHost + "wx/charger/cost" + "?id="+ chargerId);
		}
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(this, R.layout.view_chargingrule, null);
		// Injection searches contentView, which is the only place wv_ruler is inflated here.
		ViewUtils.inject(this , contentView);
		// This activity listens to backButton, so closing works only if that button's id is
		// backAction.
		backButton.setOnClickListener(this);
		chargerId = getIntent().getStringExtra("ID");
        titleView.setVisibility(View.GONE);
		setHeaderIcon(R.drawable.titlebar_icon_ruler);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the back action is handled; any other id falls through with no effect.
			case R.id.backAction :
				finish();
				break;
			default:
				break;
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChargingRuleActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChargingRuleActivity");
        MobclickAgent.onResume(this);
    }
}
