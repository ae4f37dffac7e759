/*
 * Binds a phone number and password to the account using an SMS code. The user requests a code
 * through LoginHelper.requestSmsCode, types it, and submits phone, password and code to
 * bindAccount. Results come back through the ApplyView callbacks. A successful code request sends
 * message 1 to BindPhoneCountdownHandler, and countdown decides whether another code may be
 * requested. A successful bind finishes the screen with RESULT_OK.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;

/** 绑定手机号 */
public class BindPhoneNumActivity extends BaseTaskActivity implements
		TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ApplyView {

	private Context context;

	private ImageButton backButton;

	Button getCodeButton;

	private Button submitButton;

	private EditText phoneInput, passwordInput, codeInput;

	private String phone, password, code;

	private TextView titleView;

	private CheckBox showPasswordCheck;

	private LoginHelper bindHelper;

	/**
	 * The code button sends a request only while this is at least 60.
	 */
	int countdown = 60;

	Handler countdownHandler = new BindPhoneCountdownHandler(this);

	private TextView protocolView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone_num);
		context = this;
		bindHelper = new LoginHelper();
		initViews();
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_titles);
		backButton = (ImageButton) findViewById(R.id.btn_back_title);
		phoneInput = (EditText) findViewById(R.id.et_modify_phone);
		passwordInput = (EditText) findViewById(R.id.tv_modify_password);
		codeInput = (EditText) findViewById(R.id.et_sms_code_input);
		getCodeButton = (Button) findViewById(R.id.btn_sms_code_get);
		submitButton = (Button) findViewById(R.id.btn_submit_register);
		protocolView = (TextView) findViewById(R.id.tv_bind_protocol);
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show_password);
		showPasswordCheck.setOnCheckedChangeListener(this);
		// Submit starts disabled; only the code watcher enables it, once the code field has
		// non-blank text.
		submitButton.setEnabled(false);
		backButton.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Only the code field is watched; phone and password are read when submit is tapped.
		codeInput.addTextChangedListener(this);
		titleView.setText("绑定手机号");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back_title:
			finish();
			break;
		case R.id.btn_sms_code_get:
			// While countdown is below 60, tapping the code button does nothing.
			if(countdown >= 60){
				phone = phoneInput.getText().toString();
				// The phone is sent as typed, without trimming.
				LoginHelper.requestSmsCode(this, context, phone);
			}
			break;
		case R.id.btn_submit_register:
			phone = phoneInput.getText().toString();
			// Only the password is trimmed, and checkPassword must return true before any bind
			// request is made.
			password = passwordInput.getText().toString().trim();
			code = codeInput.getText().toString();
			if (checkPassword(password)) {
				bindHelper.bindAccount(this, context, phone, password, code);
			}
			break;
		case R.id.tv_bind_protocol:
			Intent intent = new Intent(this, ProtocolActivity.class);
			// REORDER_TO_FRONT brings an existing ProtocolActivity in the task forward instead of
			// stacking a second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onApplyResult(String message) {
		// Any apply result, whatever its message, is treated as success and returns RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onApplyFailure(String message) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (!AppUtils.isEmpty(codeInput.getText().toString().trim())) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			passwordInput
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
		}
		// Puts the cursor back after the last character once the input type has changed.
		passwordInput.setSelection(passwordInput.getText().length());
	}

	@Override
	public void showInvalidPhone() {
		ResponseHandler.showMessage("对不起，您输入的号码格式不正确", context);
	}

	@Override
	public void showApplyError(String message) {
		ResponseHandler.handleResultWithCallback(message, context, null, null);
	}

	@Override
	public void onStepSuccess(String message) {
		// Message 1 is sent to BindPhoneCountdownHandler only after the code request reports
		// success.
		countdownHandler.sendEmptyMessage(1);
	}

	@Override
	public void showError(String message) {
		ResponseHandler.handleResultWithCallback(message, context, null, null);
	}

	public void showSubmitError(String message) {
		ResponseHandler.handleResult(message, context, null);
	}

}
