/*
 * Second step of password recovery: it takes the phone and code passed in as the "phone" and
 * "checkingCode" extras, lets the user type a new password, and sends all three through
 * LoginHelper.registerAccount with this activity as the ApplyView callback. The submit button is
 * enabled only while the password field holds non-blank text, and a checkbox switches the field
 * between hidden and visible input. A successful apply shows a message, returns RESULT_OK and
 * closes the screen. A failure with code 3 shows a wrong-code toast, and any other failure goes to
 * ResponseHandler.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

/**
 * 忘记密码设置界面
 * */
public class ResetPasswordSubActivity extends BaseTaskActivity implements
		TextWatcher, OnClickListener, OnCheckedChangeListener,
		ApplyView {

	private TextView titleText;
	private Button submitButton;
	private ImageButton backButton;
	private EditText newPasswordInput;
	private CheckBox showPasswordCheck;
	private Context context;
	/**
	 * Set once in onCreate from the launching intent; each is null if its extra was not supplied.
	 */
	private String phone, checkingCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_create_passwd);
		context = this;
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		checkingCode = intent.getStringExtra("checkingCode");
		initViews();
	}

	public void initViews() {
		titleText = (TextView) this.findViewById(R.id.header_title);
		backButton = (ImageButton) this.findViewById(R.id.header_back);
		submitButton = (Button) this.findViewById(R.id.modify_password);
		newPasswordInput = (EditText) this.findViewById(R.id.new_password);
		showPasswordCheck = (CheckBox) this.findViewById(R.id.password_show);
		showPasswordCheck.setOnCheckedChangeListener(this);
		newPasswordInput.addTextChangedListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Stays disabled until afterTextChanged sees a non-blank password.
		submitButton.setEnabled(false);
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
		// A password of only spaces keeps the button disabled, but onClick submits the untrimmed
		// text, so leading or trailing spaces are sent as typed.
		if (!AppUtils.isEmpty(newPasswordInput.getText().toString().trim())) {
			submitButton.setEnabled(true);
		} else
			submitButton.setEnabled(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked switches to visible-password input; unchecked goes back to masked text input.
		if (isChecked) {
			newPasswordInput
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else
			newPasswordInput
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Moves the cursor after the last character so typing continues at the end after the
		// toggle.
		newPasswordInput.setSelection(newPasswordInput.getText().length());
	}

	@Override
	public void onRefresh() {
		ResponseHandler.showMessage("请输入验证码", context);
	}

	@Override
	public void showError(String jsonString) {
		ResponseHandler.handleResultWithCallback(jsonString, context, null, null);
	}

	@Override
	public void showInvalidPhone() {
	}

	public void onResetSuccess(String jsonString) {
		ResponseHandler.handleResultWithCallback(jsonString, context, null, null);
	}

	@Override
	public void onApplyResult(String jsonString) {
		// RESULT_OK is the value the first step's onActivityResult checks, together with request
		// code 1, before closing itself.
		ResponseHandler.showMessage("重置成功，请牢记", context);
		this.setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onStepSuccess(String jsonString) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			this.finish();
			break;
		case R.id.modify_password:
			String password = newPasswordInput.getText().toString();
			// registerAccount is called only when the inherited checkPassword accepts the text.
			if(checkPassword(password)){
				LoginHelper.registerAccount(this, context, phone, password, checkingCode);
			}
			break;
		}
	}

	@Override
	public void showApplyError(String jsonString) {
	}
	
	@Override
	public void onApplyFailure(String jsonString) {
		// Only code 3 gets the fixed wrong-code toast; every other code falls through to the
		// generic handler.
		switch (JsonParser.parseCode(jsonString)) {
		case 3:
			AppUtils.showToast(context, "验证码错误");
			break;
		default:
			ResponseHandler.handleResult(jsonString, context, null);
			break;
		}
	}

}
