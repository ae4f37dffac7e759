/*
 * Confirmation screen for a login started from a scanned web code: it takes the code from the
 * webScanCode extra, finishes on cancel and starts a WebScanLoginTask on confirm. The task and
 * WebScanLoginHandler are both given this activity, and the handler, code and state fields are
 * package-visible.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.umeng.analytics.MobclickAgent;

public class WebScanWXLoginActivity extends Activity implements View.OnClickListener
{
	private Button cancelButton, confirmButton;
	/**
	 * Set from the webScanCode extra in onCreate; it is null if the extra is missing.
	 */
	String webScanCode = "";
	/**
	 * Starts at -1 and is not changed anywhere in this class.
	 */
	int loginState = -1;
	
	Handler handler = new WebScanLoginHandler(this);
	
	private void confirmLogin()
	{
		// Each confirm click starts a new task, so repeated taps run it more than once.
		new WebScanLoginTask(this).execute();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.ok_btn:
			confirmLogin();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_web_scan_login_layout);
		AppManager.getInstance().addActivity(this);
		// Read before the buttons are wired, so the code is set before a confirm click can start
		// the task.
		webScanCode = getIntent().getStringExtra("webScanCode");
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		confirmButton = (Button) findViewById(R.id.ok_btn);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy()
	{
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("activityWebScan");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("activityWebScan");
		MobclickAgent.onResume(this);
	}
}
