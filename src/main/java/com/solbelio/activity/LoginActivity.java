/*
 * Signs the user in with an account and password, or opens third-party sign-in, forgot-password or
 * registration. The login button is enabled only while both trimmed fields have text. A click
 * copies them into the account and password fields and passes them, with this activity as
 * callback, to SignUpHelper.signIn. Through the callback, onSubscribe and dismissLoading drive the
 * progress dialog, and showInputError or showFailure report errors. On success showResult saves
 * the session to the "userinfo" preferences and finishes with RESULT_OK. Child screens started
 * with request code 3 that return RESULT_OK also close this screen with RESULT_OK.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.SignUpHelper;
import com.alrovel.dz.activity.view.TerminalDetailView;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.PrefsUtil;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.third.share.ThirdPartyAuth;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * Login
 * 
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseTaskActivity implements TextWatcher,
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, TerminalDetailView {

	private Context context;

	private Button registerButton, loginButton;

	private ImageButton backButton;

	private EditText accountEdit, passwordEdit;

	private TextView forgotPasswordView;

	private ImageView thirdLoginIcon1, thirdLoginIcon2, thirdLoginIcon3;

	private ThirdPartyAuth thirdLoginTask1, thirdLoginTask2;

	private CheckBox rememberCheckBox;

	/**
	 * Time of the last accepted click. onClick uses it to drop taps that come within 800 ms of it.
	 */
	private long lastClickTime = 0;

	/**
	 * Set only by onLoginClick, then read by startLogin and saveLoginInfo.
	 */
	private String account, password;

	private Tencent tencentLogin;

	/**
	 * Passed to each ThirdPartyAuth so that its results can reach this activity.
	 */
	Handler handler = new LoginHandler(this);

	/**
	 * Init view
	 */
	private void initView() {
		thirdLoginIcon3 = (ImageView) findViewById(R.id.login_third_wei);
		thirdLoginIcon2 = (ImageView) findViewById(R.id.login_third_qq);
		thirdLoginIcon1 = (ImageView) findViewById(R.id.login_third_sina);

		accountEdit = (EditText) findViewById(R.id.login_account_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		accountEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);

		loginButton = (Button) findViewById(R.id.login_button);
		// Starts disabled; afterTextChanged enables it once both fields have text.
		loginButton.setEnabled(false);
		registerButton = (Button) findViewById(R.id.login_register_button);
		backButton = (ImageButton) findViewById(R.id.title_back1);
		forgotPasswordView = (TextView) findViewById(R.id.login_forget_password);
		rememberCheckBox = (CheckBox) findViewById(
				R.id.login_remember_password_check_box);
		rememberCheckBox.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		forgotPasswordView.setOnClickListener(this);

		thirdLoginIcon1.setOnClickListener(this);
		thirdLoginIcon2.setOnClickListener(this);
		thirdLoginIcon3.setOnClickListener(this);
		// Prefills the account that saveLoginInfo stored under the same "userinfo" name and
		// "account" key. With nothing saved, the field stays empty.
		SharedPreferences settings = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// This local shadows the account field, which keeps its value until a login click.
		String account = settings.getString("account", "");
		accountEdit.setText(account);
	}

	private void startLogin() {
		SignUpHelper signUp = new SignUpHelper();
		signUp.signIn(account, password, context, this);
	}

	private void onLoginClick() {
		// Spaces at either end are dropped before the values are sent and later saved.
		account = accountEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		startLogin();
	}

	@Override
	public void onSubscribe() {
		AlertDialogHelper.getInstance().show(context);
	}

	public void onResult(String message) {
	};

	@Override
	public void afterTextChanged(Editable s) {
		// Reads both fields on every edit of either one, since this watcher is attached to both.
		// Trimming means a field of only spaces counts as empty.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (AppUtils.isEmpty(account) || AppUtils.isEmpty(password)) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	@Override
	public void showResult(String result) {
		saveLoginInfo(result);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void dismissLoading() {
		AlertDialogHelper.getInstance().dismiss(context);
	}

	/**
	 * Collects the typed account and password, plus values from the AppState and UserSession
	 * singletons, into one map written under "userinfo". The account saved here is what initView
	 * shows next time.
	 */
	public void saveLoginInfo(String message) {
		Map<String, String> ui = new HashMap<String, String>();
		ui.put("account", account);
		ui.put("loginType", "4");
		ui.put("pwd", password);
		ui.put("energy", AppState.getInstance().getStationId());
		ui.put("money", AppState.getInstance().getAddress());
		ui.put("mobilephone", AppState.getInstance().getOrderNo());
		ui.put("token", AppState.getInstance().getAccountToken());
		ui.put("nickName", AppState.getInstance().getUserId());
		ui.put("carBrandId", AppState.getInstance().getCarNo());
		ui.put("latitude", UserSession.getInstance().getLatitude());
		ui.put("longitude", UserSession.getInstance().getLongitude());
		ui.put("dToken", UserSession.getInstance().getDeviceToken());
		PrefsUtil.writePrefs(ui, "userinfo");
		// Reports success to the caller before this screen closes.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void showInputError() {
		ResponseHandler.showMessage("账号或密码不能为空", context);
	}

	@Override
	public void showFailure(String message) {
		ResponseHandler.handleResult(message, context, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from request code 1 or 3 closes this screen as a success. Code 3 covers the
		// forgot-password and registration screens opened in onClick.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		} else if (requestCode == 10100) {
			// A 10100 result is forwarded to tencentLogin only when its result code is 10101.
			if (resultCode == 10101) {
				tencentLogin.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * Password visibility listener
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// rememberCheckBox toggles password visibility: checked shows the text, unchecked masks
		// it.
		if (isChecked) {
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			passwordEdit
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		passwordEdit.setSelection(passwordEdit.getText().length());
	}

	/**
	 * Button click
	 */
	@Override
	public void onClick(View v) {
		// Debounces every button: a tap within 800 ms of the last accepted one is ignored and does
		// not reset the clock. Example: taps at 0 ms and 500 ms give one action, and a third tap
		// at 900 ms is accepted.
		if (System.currentTimeMillis() - lastClickTime >= 800) {
			lastClickTime = System.currentTimeMillis();
			switch (v.getId()) {
			case R.id.login_button:
				onLoginClick();
				break;
			case R.id.login_forget_password:
				Intent intent = new Intent(LoginActivity.this,
						ResetPasswordActivity.class);
				// Forgot-password and registration share request code 3, so RESULT_OK from either
				// ends login as a success.
				startActivityForResult(intent, 3);
				break;
			case R.id.login_register_button:
				Intent intent2 = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivityForResult(intent2, 3);
				break;
			case R.id.title_back1:
				super.finish();
				break;
			case R.id.login_third_sina:
				// Each icon starts a ThirdPartyAuth with its own type number and this activity's
				// handler.
				thirdLoginTask1 = new ThirdPartyAuth(this, handler, 1, 1);
				break;
			case R.id.login_third_wei:
				new ThirdPartyAuth(this, handler, 3, 1);
				break;
			case R.id.login_third_qq:
				thirdLoginTask2 = new ThirdPartyAuth(this, handler, 2, 1);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Paired with removeActivity in onDestroy.
		AppManager.getInstance().addActivity(this);
		context = this;
		initView();
	}

	/**
	 * Text change listener
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen. Repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// These end and pause calls pair with the start and resume calls in onResume, under the
		// same "activityLogo" name.
		com.umeng.analytics.MobclickAgent.onPageEnd("activityLogin");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("activityLogin");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
