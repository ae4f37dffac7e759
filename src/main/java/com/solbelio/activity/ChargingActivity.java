/*
 * Hosts a ChargeFragment for a charging session. Intent extras give the entry type and the mode. A
 * TerminalSummary in the extras that has a code sets the stake id and pre-fills the charge info;
 * otherwise the stake id comes from the AppState status. The back key is passed to the fragment's
 * openMainActivity instead of closing this screen.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.fragments.ChargeFragment;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalSummary;
import com.umeng.analytics.MobclickAgent;

/**
 * 正在充电页面
 */
public class ChargingActivity extends FragmentActivity {

	/**
	 * 充电界面
	 * */
	private ChargeFragment chargingFragment;

	/**
	 * 类型标识
	 * */
	private int accessPageType = 1;

	/**
	 * FragmentTransaction对象
	 */
	private FragmentTransaction fragmentTransaction;

	private String chargeMode;

	private TerminalSummary pushInfo;

	/** 初始化充电界面. */
	private void initChargingFragment() {
		// A missing extra gives 2, replacing the field's initial 1.
		accessPageType = getIntent().getIntExtra("accessPageType", 2);
		chargeMode = getIntent().getStringExtra("mode");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pushInfo = (TerminalSummary) bundle.get("jpushInfoEntity");
		}
		fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		chargingFragment = new ChargeFragment(this, accessPageType, chargeMode);
		if(pushInfo != null && pushInfo.getCode() != null){
			// The code must be a decimal integer string; for example, "12" gives stake id 12, and
			// anything else makes parseInt throw.
			chargingFragment.setStakeId(Integer.parseInt(pushInfo.getCode()));
			chargingFragment.setChargeInfo(pushInfo);
		} else {
			chargingFragment.setStakeId(AppState.getInstance().getStatus());
		}
		// commitAllowingStateLoss lets the replace go through even after state has been saved.
		fragmentTransaction.replace(R.id.ll_content_charging,
				chargingFragment).commitAllowingStateLoss();
	}
	
	/**
	 * An empty override with no super call, so nothing is written to the saved-state bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charging);
		// 注册该Activity
		AppManager.getInstance().addActivity(this);

		initChargingFragment();
	}

	@Override
	protected void onDestroy() {
		// 从应用管理类中删除该Activity
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			b = true;
			chargingFragment.openMainActivity();
		}
		// Back is consumed by returning true, so the default handling that would close the
		// activity never runs; other keys go to super.
		return b ? b : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activitychargin");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activitychargin");
		MobclickAgent.onResume(this);
	}
}
