/*
 * Shows the summary of a finished charge from a TerminalInfo passed in the "commonjson" extra, and
 * offers to share it. onCreate reads the info, clears the started flag in AppState, then initViews
 * fills each field only when its value is non-empty. The commit button opens a share popup, but
 * when the info has no url it is relabelled and given a separate listener instead. The back button
 * and the back key both send message 1 to EleEndInfoHandler, so both exits go through one path.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalInfo;

public class EleEndInfoOperActivity extends Activity implements View.OnClickListener {

	private TextView addressText;

	private TextView energyText;

	private TextView timeText;

	private TextView priceText;

	private Button payButton;

	private ImageButton backButton;

	/**
	 * Read from the intent before initViews, which uses it without a null check.
	 */
	private TerminalInfo info;

	private int status = -1;

	private String orderId = "";

	Context context;

	/**
	 * Receives message 1 from both the back button and the back key.
	 */
	Handler handler = new EleEndInfoHandler(this);

	private void initViews() {
		addressText = (TextView) findViewById(R.id.tvAddress);
		priceText = (TextView) findViewById(R.id.tvLatitude);
		backButton = (ImageButton) findViewById(R.id.endbackbutton);
		payButton = (Button) findViewById(R.id.endcommitbutton);
		timeText = (TextView) findViewById(R.id.tvTime);
		energyText = (TextView) findViewById(R.id.tvEnegry);
		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		// Each field keeps its layout text when its value is empty.
		if(!AppUtils.isEmpty(info.getModel())) {
			addressText.setText(info.getModel());
		}
		
		if(!AppUtils.isEmpty(info.getAmount())) {
			priceText.setText(info.getAmount());
		}
		
		if(!AppUtils.isEmpty(info.getEnergyBlocks())) {
			// A unit is appended, so "12" shows as "12kw·h".
			energyText.setText(info.getEnergyBlocks() + "kw·h");
		}
		
		if(!AppUtils.isEmpty(info.getVersion())) {
			timeText.setText(info.getVersion());
		}

		// Without a share link the button becomes "完成" and gets its own listener, so onClick no
		// longer handles it.
		if (AppUtils.isEmpty(info.getUrl())) {
			payButton.setText("完成");
			payButton.setOnClickListener(new EleEndInfoClickListener(this));
		}
	}

	/**
	 * Uses the info's title, image path, link and content; the popup is anchored to the clicked
	 * view.
	 */
	private void startPay(View view) {
		// The share image is webBaseUrl followed by its path.
		SharePopupLauncher.showSharePopup(this, view, info.getTitle(), ApiClient.webBaseUrl + info.getImgUrl(), info.getUrl(), info.getContent());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.endbackbutton:
			handler.sendEmptyMessage(1);
			break;
		case R.id.endcommitbutton:
			startPay(view);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ele_infoend);

		context = this;

		Intent intent = getIntent();

		// Must be read before initViews, which reads info's fields.
		info = (TerminalInfo) getIntent().getSerializableExtra("commonjson");

		// Cleared as soon as the summary opens.
		AppState.getInstance().setStarted(false);

		initViews();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean lResultValue = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// Handled the same as the back button instead of closing directly.
			handler.sendEmptyMessage(1);
			lResultValue = true;
		} else {
			lResultValue = super.onKeyDown(keyCode, event);
		}
		return lResultValue;

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("activityeleEnd");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("activityeleEnd");
		MobclickAgent.onResume(this);

	}

}
