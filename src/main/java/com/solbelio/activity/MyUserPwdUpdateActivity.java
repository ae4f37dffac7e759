/*
 * Lets the user type a new password twice and submit it. Each field has a checkbox that switches
 * it between masked and plain input. Typing in either field re-checks whether submit is enabled.
 * On submit, both raw values must pass checkPassword before UpdatePasswordTask is started with
 * them. The trimming used to enable the button is not applied to the submitted values. The
 * activity registers with AppManager in onCreate and unregisters in onDestroy.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;

@SuppressLint({ "ValidFragment", "ShowToast" })
public class MyUserPwdUpdateActivity extends BaseTaskActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private EditText newPwdEdit, confirmPwdEdit;
	
	private Context context;
	
	private Button submitButton;
	
	ImageButton backButton;
	
	private CheckBox showNewPwdCheck, showConfirmPwdCheck;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		setContentView(R.layout.user_pwdupdate);
		// Registers the screen with AppManager; the matching removeActivity call is in onDestroy,
		// before super.onDestroy.
		AppManager.getInstance().addActivity(this);
		initViews();
	}
	
	private void initViews() {
		backButton = (ImageButton)findViewById(R.id.user_pwd_update_cancel_btn);
		submitButton = (Button) findViewById(R.id.user_pwd_update_submit);
		newPwdEdit = (EditText) findViewById(R.id.user_new_pwd_update_et);
		confirmPwdEdit = (EditText) findViewById(R.id.user_confirm_pwd_update_et);
		showNewPwdCheck = (CheckBox) findViewById(R.id.user_new_pwd_mask_cb);
		showConfirmPwdCheck = (CheckBox) findViewById(R.id.user_confirm_pwd_mask_cb);
		showNewPwdCheck.setOnCheckedChangeListener(this);
		showConfirmPwdCheck.setOnCheckedChangeListener(this);
		newPwdEdit.addTextChangedListener(this);
		confirmPwdEdit.addTextChangedListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Both fields start empty, so submit stays disabled until afterTextChanged sees text in
		// each of them.
		submitButton.setEnabled(false);
	}

	// Creates a new UpdatePasswordTask on each call, so every submit tap that passes the checks
	// starts its own task.
	private void updatePassword(String password, String confirmPwd) {
		new UpdatePasswordTask(this, password, confirmPwd).execute();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// submit is only enabled once both fields hold text
		if (AppUtils.isEmpty(newPwdEdit.getText().toString().trim()) || AppUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
			// Whitespace-only input counts as empty: a field holding three spaces trims to an
			// empty string and keeps submit disabled.
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
	    case R.id.user_new_pwd_mask_cb:
	      if (isChecked)
	    	  newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	      else {
	    	  // Unchecked restores masking by combining the text class with the password
	    	  // variation; the checked branch sets only the visible-password variation.
	    	  newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	      }
	      // Places the cursor after the last character; with the text "abc" the selection becomes
	      // 3.
	      newPwdEdit.setSelection(newPwdEdit.getText().length());
	      break;
	    case R.id.user_confirm_pwd_mask_cb:
	      if (isChecked)
	    	  confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	      else {
	    	  confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	      }
	      confirmPwdEdit.setSelection(confirmPwdEdit.getText().length());
	      break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_pwd_update_cancel_btn:
			finish();
			break;
	    case R.id.user_pwd_update_submit:
	    	String pwd = newPwdEdit.getText().toString();
	    	String confirmPwd = confirmPwdEdit.getText().toString();
	    	
	    	// Each entry is checked on its own; the two values are not compared with each other
	    	// here.
	    	boolean pwdNumPass = checkPassword(pwd);
			boolean pwdConfirmNumPass = checkPassword(confirmPwd);
			
			if (pwdNumPass && pwdConfirmNumPass) {
				updatePassword(pwd, confirmPwd);
			}
	      break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activityMyUserUp");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activityMyUserUp");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	String lastInput;
	
	int statusCode = -1;
	
	// Created once per activity instance and bound to it through the FinishHandler constructor.
	Handler handler = new FinishHandler(this);
	
}
