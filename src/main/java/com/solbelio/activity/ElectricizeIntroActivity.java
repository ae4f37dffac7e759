/*
 * Shows a charging pile's details and starts a charge. initViews reads the "scanInfoResult", "id"
 * and "accessPageType" extras and asks StationFacade to query the terminal, with this activity as
 * the SubscribeView that gets onPileLoaded, onModeSuccess, showToast, showError and
 * showLoginDialog. The charge button needs a login and a positive balance before it calls
 * StationFacade.startCharging; success opens ChargingActivity and closes this one. Results from
 * started screens reload or query the pile again. A LocationProvider locates once on each resume
 * and is deactivated on pause.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.account.StationFacade;
import com.alrovel.dz.activity.view.SubscribeView;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.location.LocationProvider;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalApply;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

/**
 * 电桩信息
 */
@SuppressLint({
		"ShowToast", "HandlerLeak"
})
public class ElectricizeIntroActivity extends BaseTaskActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SubscribeView {

	private ImageButton backButton;
	ImageButton chargeButton;
	private TextView titleText;
	TextView codeText;
	TextView powerText;
	TextView modeText;
	
	TextView balanceText;
	// Null until onPileLoaded; the rules button does nothing before then.
	TerminalApply pileInfo = null;
	
	Context context;
	String scanInfo;
	String pileId;
	// Parsed from AppState in onPileLoaded; it stays 0 until then, so an early charge tap gets the
	// top-up prompt.
	private double balance;
	private LocationProvider locationProvider;

	private Button rulesButton;
	
	private TextView currentText;
	
	private ImageView imageView;
	ImageView imageView2;
	ImageView imageView3;
	
	// Replaced by the loaded pile's id and passed to startCharging.
	String pileIdValue = "";
	// Falls back to 2 when the extra is absent and is passed on to ChargingActivity.
	int accessPageType = 1;
	String scanInfoResult = "";
	
	// Time of the last accepted click, for the 800 ms guard in onClick.
	private long lastClickTime = 0;
	
	private Handler handler = new ElectricizeIntroHandler(this);
	Handler handler2 = new ElectricizeIntroInfoHandler(this);
	int chargeType = -1;
	
	// Hands the page and flag to a new ElectricizeIntroLoadTask for this activity.
	void loadPileInfo(int page, boolean flag) {
		new ElectricizeIntroLoadTask(this,flag,page).execute();
	}
	
	// 获取控件ID
	private void initViews() {
		Intent intent = getIntent();
		
		scanInfoResult = intent.getStringExtra("scanInfoResult");

		pileIdValue = intent.getStringExtra("id");
		accessPageType = intent.getIntExtra("accessPageType", 2);

		backButton = (ImageButton) findViewById(R.id.introbackbutton);
		titleText = (TextView) findViewById(R.id.introtitle);
		codeText = (TextView) findViewById(R.id.serialtv);
		powerText = (TextView) findViewById(R.id.powertv);
		balanceText = (TextView) findViewById(R.id.tvmoney);
		modeText = (TextView) findViewById(R.id.modetv);
		chargeButton =(ImageButton) findViewById(R.id.chargingbt);
		rulesButton = (Button) findViewById(R.id.rulebutton);
		rulesButton.setOnClickListener(this);
		
		currentText = (TextView) findViewById(R.id.curenttv);
		
		imageView = (ImageView) findViewById(R.id.image1);
		imageView2 = (ImageView) findViewById(R.id.image2);
		imageView3 = (ImageView) findViewById(R.id.image3);
		
		chargeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		queryPile();
	}
	
	// Type-3 dialog whose cancel and confirm listeners both receive this activity.
	final void showLowBalanceDialog() {
		new SweetAlertDialog(this, 3)
				.setTitleText("温馨提示！")
				.setContentText("能量块不足，是否立即进入充值界面？")
				.setCancelText("取消充值")
				.setConfirmText("进入充值")
				.showCancelButton(true)
				.setCancelClickListener(new ElectricizeIntroDismissListener(this))
				.setConfirmClickListener(new ElectricizeIntroAlipayConfirm(this)).show();
	}
	
	// The result comes back through this activity's SubscribeView callbacks.
	public void queryPile() {
		StationFacade.queryTerminal(scanInfoResult, this);
	}
	
	@Override
	public void onPileLoaded(final TerminalApply pileInfo) {
		
		this.pileInfo = pileInfo;
		
		pileIdValue = pileInfo.getId();

		if (!AppUtils.isEmpty(AppState.getInstance().getStationId())) {
			// The balance is parsed from AppState's station id string and only when it is
			// non-empty; a non-numeric value throws.
			balance = Double.parseDouble(AppState.getInstance().getStationId());
		}

		titleText.setText(pileInfo.getName());

		if(!AppUtils.isEmpty(pileInfo.getCode()) && pileInfo.getCode().length() > 6) {
			// Only the last six characters are shown, e.g. "1234567890" shows "567890"; a code of
			// six characters or fewer leaves the text unchanged.
			codeText.setText(pileInfo.getCode().substring(pileInfo.getCode().length() - 6));
		}

		if(!AppUtils.isEmpty(pileInfo.getCurrentType())) {
			// "1" means direct current and any other number alternating; non-numeric text throws.
			modeText.setText(Integer.parseInt(pileInfo.getCurrentType()) == 1 ? "直流，" : "交流");
		}
		
		if(!AppUtils.isEmpty(pileInfo.getPower())) {
			// Integer division, so a power of "7500" shows as "7".
			powerText.setText(Integer.parseInt(pileInfo.getPower()) / 1000 + "");
		}
		
		currentText.setText(pileInfo.getCurrent() + "A");
		
		// Logged-out users see "0.0" whatever the stored value.
		if (AppState.getInstance().isLoggedIn()) {
			balanceText.setText(AppState.getInstance().getStationId());
		} else {
			balanceText.setText("0.0");
		}
	}
	
	@Override
	public void onPileAuthFailed(String session) {
		
	}

	@Override
	public void onModeSuccess(String session) {
		// Hands on the page type and the session as "mode", then closes so back does not return
		// here.
		Intent intent = new Intent(ElectricizeIntroActivity.this, ChargingActivity.class);
		intent.putExtra("accessPageType", accessPageType);
		intent.putExtra("mode", session);
		startActivity(intent);

		finish();
	}
	
	@Override
	public void showToast(String errString) {
		ResponseHandler.handleResultWithCallback(errString, context, null, null);
	}
	
	@Override
	public void showError(String errString) {
		ResponseHandler.handleResultWithCallback(errString, context, null, null);
	}
	
	@Override
	public void showLoginDialog() {
		new SweetAlertDialog(this, 3)
				.setTitleText("温馨提示！")
				.setContentText(getString(R.string.login_msg))
				.setCancelText("取消登录")
				.setConfirmText("进入登录")
				.showCancelButton(true)
				.setCancelClickListener(new ElectricizeIntroCancelListener(this))
				.setConfirmClickListener(new ElectricizeIntroLoginConfirm(this)).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 3 reload with page 3 and flag true; code 2 is a return from login, which
		// queries the pile again.
		if ((requestCode == 1) && (resultCode == RESULT_OK)) {
			loadPileInfo(3, true);
		} else if ((requestCode == 2) && (resultCode == RESULT_OK)) {
			AppUtils.showToast(this, "已登录，请您再次操作");
			queryPile();
		} else if ((requestCode == 3) && (resultCode == RESULT_OK)) {
			loadPileInfo(3, true);
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		
		// Clicks less than 800 ms after the last accepted one are dropped, e.g. one 500 ms later;
		// the time is updated only for accepted clicks.
		if (System.currentTimeMillis() - lastClickTime < 800) {
			return;
		}

		lastClickTime = System.currentTimeMillis();

		switch (v.getId()) {
		case R.id.introbackbutton:
			finish();
			break;
		case R.id.rulebutton:// 充电规则页面
				if (pileInfo == null) {
					break;
				}
				Intent lIntent = new Intent(this, ChargingRuleActivity.class);
				lIntent.putExtra("ID", pileInfo.getId());
				startActivity(lIntent);
				break;
		case R.id.chargingbt:

			// Login is checked before the balance, so a logged-out user never sees the top-up
			// prompt.
			if (!AppState.getInstance().isLoggedIn()) {
				showLoginDialog();
				break;
			}

			// Zero includes the default when no balance has been parsed yet.
			if (balance <= 0) {
				ElectricizeIntroChargeClickListener listener = new ElectricizeIntroChargeClickListener(this);
				AlertDialogHelper.getInstance().show(listener, context, "能量块不足，请先充值！");
			} else {
				StationFacade.startCharging(context, this.pileIdValue, this, pileInfo);
			}
			break;

		default:
			break;

		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricizeintro);

		AppManager.getInstance().addActivity(this);

		context = this;
		// Created before initViews; onResume and onPause start and stop it.
		locationProvider = new LocationProvider(context, new ElectricizeIntroLocationListener(this));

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
			finish();
			lResultValue = true;
		} else {
			lResultValue = super.onKeyDown(keyCode, event);
		}
		return lResultValue;

	}
	
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("activityele");
		MobclickAgent.onPause(this);

		locationProvider.deactivate();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("activityele");
		MobclickAgent.onResume(this);

		// Asks for one location fix each time the screen comes back.
		locationProvider.locateOnce();
	}

}
