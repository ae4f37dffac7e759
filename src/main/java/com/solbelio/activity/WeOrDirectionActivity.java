/*
 * Web page screen whose content is chosen by the operType extra: values 1 to 5 and 7 load fixed
 * paths under ApiClient.primaryHost, 6 loads the Url extra, and any other value loads nothing. A
 * loading dialog is shown each time a page is requested and kept in a package-visible field. Mode
 * 5 also shows a share button whose clicks start GiftLoadTask.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class WeOrDirectionActivity extends BaseTaskActivity
{
	private String url;
	private TextView titleView;
	private WebView webView;
	private ImageView shareButton;
	
	private int operType = -1;
	
	LoadingDialog loadingDialog = null;
	
	/**
	 * 加载页面
	 */
	private void loadPage()
	{
		// Skips loading when webView is null, as it is after onDestroy.
		if (webView != null)
		{
			switch(operType)
			{
			case 1:
				webView.loadUrl(ApiClient.primaryHost + "wx/user/about");
				break;
			case 2:
				webView.loadUrl(ApiClient.primaryHost + "wx/user/explain");
				break;
			case 3:
				webView.loadUrl(ApiClient.primaryHost + "wx/energy/presentation");
				break;
			case 4:
				webView.loadUrl(ApiClient.primaryHost + "wx/share/service");
				break;
			case 5:
				webView.loadUrl(ApiClient.primaryHost + "wx/share/app/explain");
				break;
			case 6:
				webView.loadUrl(url);
				break;
			case 7:
				webView.loadUrl(ApiClient.primaryHost + "wx/charger/userAuth");
				break;
			}
			// A new dialog is created on every call, even when no case matched; the field holds
			// only the latest one.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			webView.reload();
		}
	}
	
	void clickShare(View v)
	{
		// Each call starts a new GiftLoadTask for the clicked view.
		new GiftLoadTask(this, v).execute();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fifth_fragment_rule);
		AppManager.getInstance().addActivity(this);
		
		operType = getIntent().getIntExtra("operType", -1);
		
		shareButton = (ImageView) findViewById(R.id.share_btn);	
		titleView = (TextView) findViewById(R.id.account_title_txt);
		titleView.setText(getIntent().getStringExtra("title"));
		// Only mode 6 uses the Url extra.
		url = getIntent().getStringExtra("Url");
		// Only mode 5 shows the share button; its clicks go through a DebouncedClickListener.
		if(operType == 5)
		{
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(new DebouncedClickListener(this));
		}
		
		findViewById(R.id.account_back_btn).setOnClickListener(new FinishClickListener(this));
		
		webView = (WebView) findViewById(R.id.wb_page_view);
		WebSettings settings = webView.getSettings();
		// JavaScript and zoom are on, and the cache is bypassed so each load fetches the page
		// again.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (webView != null)
		{
			webView.setWebViewClient(new GiftWebViewClient(this));
		}
		loadPage();
	}
	
	@Override
	protected void onDestroy()
	{
		AppManager.getInstance().removeActivity(this);
		// Destroying the WebView and clearing the field makes any later loadPage do nothing.
		webView.destroy();
		webView = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("activityWEDir");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("activityWEDir");
		MobclickAgent.onResume(this);
	}
}
