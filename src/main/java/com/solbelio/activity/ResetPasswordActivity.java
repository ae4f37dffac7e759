/*
 * First step of password recovery: it collects a phone number and a verification code, and passes
 * its requests to LoginHelper with this activity as the ApplyView callback. The submit button
 * stays enabled only while both fields hold non-blank text. Tapping the code button requests a
 * voice code only while countdownSeconds is at least 60, and a successful step posts message 1 to
 * the countdown handler. Submitting checks the code through a ResetPasswordListener, and a
 * RESULT_OK for request code 1 closes this screen as well.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;

/**
 * 忘记密码界面，验证手机号与验证码
 */
public class ResetPasswordActivity extends BaseTaskActivity implements
		TextWatcher, OnClickListener, ApplyView {

	private TextView titleText;
	private ImageButton backButton;
	private EditText phoneInput, codeInput;
	Button sendCodeButton;
	private Button submitButton;
	/**
	 * The code button sends a request only while this is 60 or more; onClick reads it but never
	 * changes it.
	 */
	int countdownSeconds = 60;
	/**
	 * Built with this activity; it receives message 1 from onStepSuccess.
	 */
	Handler handler = new ResetCountdownHandler(this);
	Context context;

	String phone, checkingCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password_index);
		context = this;
		initViews();
	}

	public void initViews() {
		titleText = (TextView) this.findViewById(R.id.header_title);
		backButton = (ImageButton) this.findViewById(R.id.header_back);
		sendCodeButton = (Button) this.findViewById(R.id.verify_code_btn);
		submitButton = (Button) this.findViewById(R.id.reset_password);
		// Starts disabled because both fields start empty; afterTextChanged decides it again after
		// every edit.
		submitButton.setEnabled(false);
		phoneInput = ((EditText) this.findViewById(R.id.phone));
		codeInput = ((EditText) this.findViewById(R.id.verify_code));
		// One watcher serves both fields, so afterTextChanged reads both inputs instead of the
		// Editable it is handed.
		phoneInput.addTextChangedListener(this);
		codeInput.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		titleText.setText("忘记密码");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming makes whitespace count as empty: "  " in the phone field keeps submit disabled
		// even when a code is typed.
		if (!AppUtils.isEmpty(codeInput.getText().toString().trim())
				&& !AppUtils.isEmpty(phoneInput.getText().toString().trim())) {
			submitButton.setEnabled(true);
		} else
			submitButton.setEnabled(false);
	}

	public void onResetSuccess(String jsonString) {
		this.setResult(RESULT_OK);
		finish();
	};
	
	@Override
	public void onStepSuccess(String jsonString) {
		// Runs after the code request succeeds and hands message 1 to the countdown handler.
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onApplyResult(String jsonString) {
	}

	@Override
	public void showApplyError(String jsonString) {
		
	}

	@Override
	public void onRefresh() {
		// Also serves as onClick's "phone missing" prompt.
		ResponseHandler.showMessage("请输入手机号", context);
	}

	@Override
	public void onApplyFailure(String jsonString) {
		ResponseHandler.handleResult(jsonString, context, null);
	}
	
	@Override
	public void showInvalidPhone() {
		ResponseHandler.showMessage("对不起，您输入的号码格式不正确", context);
		// Re-enables the code button so the user can retry after correcting the number.
		sendCodeButton.setEnabled(true);
	}
	
	@Override
	public void showError(String jsonString) {
		ResponseHandler.handleResultWithCallback(jsonString, context, null, null);
	}

	private long lastClickTime = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 coming back with RESULT_OK means the next screen completed, so this one
		// closes too.
		if (requestCode == 1
				&& resultCode == RESULT_OK)
			this.finish();
	}

	@Override
	public void onClick(View v) {
		// 为了防止用户多次快速点击，加上如下限制
		if (System.currentTimeMillis() - lastClickTime < 800)
			return;
		else
			lastClickTime = System.currentTimeMillis();
		// Taps within 800 ms of the last accepted tap never reach this switch: with taps at 1000
		// ms and 1500 ms, only the first is handled and lastClickTime stays 1000.
		switch (v.getId()) {
		case R.id.header_back:
			this.finish();
			break;
		case R.id.verify_code_btn:
			if (countdownSeconds >= 60) {
				// Read untrimmed, unlike the text check that enables the submit button.
				phone = phoneInput.getText().toString();
				LoginHelper.requestVoiceCode(this, context, phone);
			}
			break;

		case R.id.reset_password:
			phone = phoneInput.getText().toString();
			checkingCode = codeInput.getText().toString();
			if (AppUtils.isEmpty(phone)){
				onRefresh();
			}else if (AppUtils.isEmpty(checkingCode)) {
				ResponseHandler.showMessage("请输入验证码",context);
			} else {
				checkingCode = codeInput.getText().toString().toString();
				// The check result goes to a ResetPasswordListener rather than to this activity's
				// ApplyView callbacks.
				LoginHelper.checkSmsCode(new ResetPasswordListener(this), context, phone, checkingCode);
				break;
			}
		}
	}

}
