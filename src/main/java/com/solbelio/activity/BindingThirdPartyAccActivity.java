/*
 * Lists three third-party accounts and starts authorization for any that are not yet bound.
 * BindingAccountInfoTask fetches the bind states after the views are set up. Until they arrive,
 * bindStatus is null and every click except back is refused. Each row reads one slot of bindStatus
 * and, unless it is 1, creates a ThirdPartyAuth with messageHandler and that row's type number.
 * Unlike most of the other screens, this one extends Activity directly.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.third.share.ThirdPartyAuth;
import com.umeng.analytics.MobclickAgent;

/** The Class BindingThirdPartyAccActivity. */
@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class BindingThirdPartyAccActivity extends Activity implements
		View.OnClickListener {

	/** The back button. */
	private ImageButton backButton;

	/** The title view. */
	private TextView titleView;

	/** The type one layout. */
	private LinearLayout typeOneLayout;

	/** The type three layout. */
	private LinearLayout typeThreeLayout;

	/** The type two layout. */
	private LinearLayout typeTwoLayout;

	/** The type two status. */
	TextView typeTwoStatus;

	/** The type three status. */
	TextView typeThreeStatus;

	/** The type one status. */
	TextView typeOneStatus;

	/** The bind status. */
	// 绑定状态
	int[] bindStatus = null;

	/** The message handler. */
	Handler messageHandler = new BindingThirdPartyHandler(this);

	/** The last click time. */
	private long lastClickTime = 0;

	/** Inits the views. */
	private void initViews() {
		typeOneLayout = (LinearLayout) findViewById(R.id.ll_binding_type_one);
		typeThreeLayout = (LinearLayout) findViewById(R.id.ll_binding_type_three);
		typeTwoLayout = (LinearLayout) findViewById(R.id.ll_binding_type_two);
		typeTwoStatus = (TextView) findViewById(R.id.tv_binding_type_two);
		typeThreeStatus = (TextView) findViewById(R.id.iv_binding_type_three);
		typeOneStatus = (TextView) findViewById(R.id.iv_binding_type_one);
		backButton = (ImageButton) findViewById(R.id.btn_back_title);
		titleView = (TextView) findViewById(R.id.tv_titles);
		typeOneLayout.setOnClickListener(this);
		typeThreeLayout.setOnClickListener(this);
		typeTwoLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText("绑定第三方账号");
		// The fetch starts as soon as the views exist, so an early tap can still find bindStatus
		// null.
		fetchBindStatus();
	}

	final void fetchBindStatus() {
		BindingAccountInfoTask task = new BindingAccountInfoTask(this);
		task.execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activitybinding");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activitybinding");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View arg0) {
		// Clicks within 800 ms of the last accepted one are ignored.
		if (System.currentTimeMillis() - lastClickTime < 800) {
		} else {
			lastClickTime = System.currentTimeMillis();
			// Back always works; any other click before bindStatus is set shows a failure toast
			// and posts message 5 to the handler after 2.5 seconds.
			if (bindStatus == null && arg0.getId() != R.id.btn_back_title) {
				AppUtils.showToast(this, "获取信息失败，请重试");
				messageHandler.sendEmptyMessageDelayed(5, 2500);
				return;
			}
			switch (arg0.getId()) {
			case R.id.btn_back_title:
				finish();
				break;
			case R.id.ll_binding_type_one:
				// Slots do not follow the row names: slot 0 is row one, slot 1 is row three and
				// slot 2 is row two. The auth type numbers follow the rows (1, 3, 2). A slot value
				// of 1 makes the tap do nothing.
				if (bindStatus[0] != 1) {
					new ThirdPartyAuth(this, messageHandler, 1, 2);
				}
				break;
			case R.id.ll_binding_type_three:
				if (bindStatus[1] != 1) {
					new ThirdPartyAuth(this, messageHandler, 3, 2);
				}
				break;
			case R.id.ll_binding_type_two:
				if (bindStatus[2] != 1) {
					new ThirdPartyAuth(this, messageHandler, 2, 2);
				}

				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_third_party_account);
		// Registered with AppManager here and removed again in onDestroy.
		AppManager.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
