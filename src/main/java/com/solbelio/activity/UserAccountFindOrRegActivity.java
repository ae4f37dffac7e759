/*
 * Phone-number form screen used in three modes chosen by the operType extra: 1 registers with a
 * password, 2 resets a forgotten password and 3 binds a phone to a third-party login. onClick
 * reads the three fields, validates them and maps the mode to a request number for requestByType,
 * which runs a RequestTask with a matching callback. The countdown field must be back at 60 before
 * another code can be requested. A receiver for the sms_code broadcast is registered in onStart
 * and removed in onDestroy.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.third.share.ThirdPartyAuth;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class UserAccountFindOrRegActivity extends BaseTaskActivity implements
		View.OnClickListener
{
	private LinearLayout rootLayout, passwordLayout, codeLayout;
	private TextView titleText, agreementText;
	private EditText phoneEdit, codeEdit;
	
	EditText passwordEdit;
	
	private Button submitButton;
	Button getCodeButton;
	private ImageButton backButton;

	private String phone, code, password;

	// Seconds left before another code may be requested; 60 means no countdown is running, and any
	// lower value blocks the get-code button.
	int countdown = 60;
	// Screen mode from the intent: 1 register, 2 reset password, 3 bind phone.
	private int operType = -1;
	private String title = "";

	Context context;
	
	Handler timerHandler = new UserAccountHandler(this);

	private boolean pending = false;

	private int lastType = -1;

	// Registered on the application context in onStart and unregistered in onDestroy; null means
	// it is not registered.
	private SmsCodeReceiver smsReceiver = null;

	/**
	 * 初始化UI控件
	 */
	private void initViews()
	{
		// Must run after setContentView and after operType and title are read from the intent,
		// since the title texts and the mode-specific layout depend on them.
		rootLayout = (LinearLayout) findViewById(R.id.user_fr_root_layout);
		passwordLayout = (LinearLayout) findViewById(R.id.password_layout);
		codeLayout = (LinearLayout) findViewById(R.id.code_layout);
		
		titleText = (TextView) findViewById(R.id.title_txt);
		agreementText = (TextView) findViewById(R.id.agreement_txt);
		
		phoneEdit = (EditText) findViewById(R.id.phonenum_edit);
		codeEdit = (EditText) findViewById(R.id.verify_code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		getCodeButton = (Button) findViewById(R.id.get_verify_code_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		
		titleText.setText(title);
		submitButton.setText(title);
		
		// Mode 1 reuses the code field with a password hint and shows the extra password row; mode
		// 2 hints for a new password; mode 3 hides the code row, sets a white background and
		// schedules a reminder one second later.
		switch(operType)
		{
		case 1:
			codeEdit.setHint("请输入密码");
			passwordLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			codeEdit.setHint("请输入新密码");
			break;
		case 3:
			codeLayout.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.white);
			timerHandler.postDelayed(new BindPhoneReminderRunnable(this), 1000);
			break;
		}
	}

	/**
	 * 按操作类型执行具体请求
	 */
	void requestByType(int type)
	{
		// Request numbers: 1 sends a registration code, 2 registers, 3 sends a reset code, 4
		// resets the password, 5 sends a bind code, 6 binds the phone, and 7 and 8 log in with
		// phone and code through different callbacks. Any other number builds no task and does
		// nothing.
		RequestTask task = null;
		switch (type)
		{
		case 1:
			task = new RequestTask(new CodeSentCallback(this), ApiRequests.sendMessage(phone),
					this, true);
			break;
		case 2:
			task = new RequestTask(new RegisterStepCallback(this), ApiRequests.register(phone, code,
					password), context, true);
			break;
		case 3:
			task = new RequestTask(new VerifyCodeCallback(this), ApiRequests.sendFoundCode(phone),
					context, true);
			break;
		case 4:
			task = new RequestTask(new BindStepCallback(this), ApiRequests.resetPassword(phone,
					code, password), context, true);
			break;
		case 5:
			task = new RequestTask(new ToastOnlyCallback(this), ApiRequests.sendBindCode(phone),
					context, true);
			break;
		case 6:
			// The account kind follows AppState's cursor: 1, 2 and 3 map to qqnumber, wxnumber and
			// wbnumber; any other value sends an empty string.
			String accountType = "";
			switch (AppState.getInstance().getCursor())
			{
			case 1:
				accountType = "qqnumber";
				break;
			case 2:
				accountType = "wxnumber";
				break;
			case 3:
				accountType = "wbnumber";
				break;
			}
			task = new RequestTask(new LoginSuccessCallback(this), ApiRequests.bindPhone(phone, accountType, password),
					context, true);
			break;
		case 7:
			task = new RequestTask(new RegisterCallback(this), ApiRequests.login(phone, code),
					context, true);
			break;
		case 8:
			task = new RequestTask(new UserAccountCallback(this), ApiRequests.login(phone, code),
					context, true);
			break;
		}
		if (task != null)
		{
			// Runs through BaseTaskActivity's executeTask with no extra arguments; the phone, code
			// and password fields were captured by the last click.
			executeTask(task, new Object[] {});
		}
	}

	@Override
	public void onClick(View v)
	{
		// All three fields are read on every click, so requestByType works with the values current
		// at the latest click.
		phone = phoneEdit.getText().toString();

		code = codeEdit.getText().toString();

		password = passwordEdit.getText().toString();

		switch (v.getId())
		{
		case R.id.get_verify_code_button:
			if (!AppUtils.isMobileNumber(phone))
			{
				AppUtils.showToast(this, "手机号码格式不正确");
				break;
			}

			// A running countdown makes the click do nothing.
			if (countdown < 60) return;

			// 如果电话号码为空
			if ("".equals(phone))
			{
				AppUtils.showToast(UserAccountFindOrRegActivity.this, "请输入您的手机号码");
				return;
			}

			// Get-code maps mode 1 to request 1, mode 2 to request 3 and mode 3 to request 5.
			switch (operType)
			{
			case 1:
				requestByType(1);
				break;
			case 2:
				requestByType(3);
				break;
			case 3:
				requestByType(5);
				break;
			}
			break;
		case R.id.submit_button:
			// Mode 3 needs only phone and password because its code row is hidden; the other modes
			// also need the code.
			if (("".equals(phone) || "".equals(password)) && operType == 3)
			{
				AppUtils.showToast(this, "请将信息填写完整");
				break;
			}
			if ((("".equals(phone) || "".equals(code) || "".equals(password)) && operType != 3))
			{
				AppUtils.showToast(this, "请将信息填写完整");
				break;
			}
			if (!AppUtils.isMobileNumber(phone))
			{
				AppUtils.showToast(this, "手机号码格式不正确");
				break;
			}
			// Submit maps mode 1 to request 2, mode 2 to request 4 and mode 3 to request 6.
			switch (operType)
			{
			case 1:
				requestByType(2);
				break;
			case 2:
				requestByType(4);
				break;
			case 3:
				requestByType(6);
				break;
			}
			break;
		case R.id.back_btn:
			// Drops any pending message 1 before leaving; in bind mode backing out also logs out
			// of the third-party account.
			timerHandler.removeMessages(1);
			if (operType == 3)
			{
				AppUtils.showToast(this, "绑定操作已取消");
				ThirdPartyAuth.logout();
			}
			finish();
			break;
		case R.id.agreement_txt:
			// operType 4 makes WeOrDirectionActivity load the wx/share/service page.
			Intent intent = new Intent(UserAccountFindOrRegActivity.this, WeOrDirectionActivity.class);
			intent.putExtra("operType", 4);
			intent.putExtra("title", "服务协议");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_phonenum_input_layout);
		AppManager.getInstance().addActivity(this);
		// Mode defaults to 1 when the extra is absent; both values must be set before initViews
		// reads them.
		operType = getIntent().getIntExtra("operType", 1);
		title = getIntent().getStringExtra("operTitle");
		context = this;
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		AppManager.getInstance().removeActivity(this);
		// Unregistered on the application context to match the registration in onStart.
		if (smsReceiver != null)
		{
			this.getApplicationContext().unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// In bind mode the back key cancels the binding, logs out of the third-party account and
		// sends message 2 after 2.5 seconds instead of finishing here; otherwise it finishes at
		// once. Both paths still pass the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			if (operType == 3)
			{
				AppUtils.showToast(this, "绑定操作已取消");
				ThirdPartyAuth.logout();
				timerHandler.removeMessages(1);
				timerHandler.sendEmptyMessageDelayed(2, 2500);
				return super.onKeyDown(keyCode, event);
			}
			timerHandler.removeMessages(1);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Page end is reported before the session pause, the reverse of the order in onResume.
		MobclickAgent.onPageEnd("activityUserFR");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("activityUserFR");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();		
		// The null check stops a repeated onStart from registering a second receiver, because it
		// is only removed in onDestroy.
		if (smsReceiver == null)
		{
			smsReceiver = new SmsCodeReceiver(this);
			IntentFilter f = new IntentFilter();
			f.addAction("com.alrovel.dz.sms_code");
			this.getApplicationContext().registerReceiver(smsReceiver, f);
		}
	}
}
