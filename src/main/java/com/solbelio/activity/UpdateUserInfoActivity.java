/*
 * Edits one account field, chosen by matching the "title" extra against three string resources:
 * user id, pay type or address. initViews preloads the edit box with the stored value. Saving
 * sends all three values, with the edited one replaced, through LoginHelper.loginWithPassword,
 * with this activity acting as its PhoneView. On success the edited value is written to AppState
 * and the screen closes; on failure only the response is shown.
 */
package com.solbelio.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.PhoneView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;

public class UpdateUserInfoActivity extends BaseTaskActivity implements
		View.OnClickListener, PhoneView {
	private EditText inputEdit;
	private ImageButton backButton;
	private TextView titleText;
	private TextView saveButton;
	/**
	 * Set from the "title" extra in onCreate; it must be non-null, since every branch calls equals
	 * on it.
	 */
	private String fieldType;
	/**
	 * These three values are sent on save; only the one matching fieldType comes from the edit
	 * box.
	 */
	private String newId;
	private String newType;
	private String newSign;
	private String fieldValue;
	private Context context;

	@Override
	public void showInvalidInput() {
		ResponseHandler.showMessage(this.getResources().getString(
				R.string.toast_loading), context);
	}

	@Override
	public void onLoginSuccess(String response) {
		// The response is handled first; the value saved to AppState is then read again from the
		// edit box, not from the response.
		ResponseHandler.handleResult(response, context, null);
		// 保存数据，结束当前页面
		if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name1)))
			AppState.getInstance().setUserId(inputEdit.getText().toString());
		else if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name3)))
			AppState.getInstance().setPayType(inputEdit.getText().toString());
		else if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name4))) {
			AppState.getInstance().setAddressValue(inputEdit.getText().toString());
		}
		finish();
	}

	@Override
	public void showUserInfo() {
	}

	public void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.backbtn);
		titleText = (TextView) this.findViewById(R.id.title);
		inputEdit = (EditText) this.findViewById(R.id.edit_input);
		saveButton = (TextView) this.findViewById(R.id.txt_save_account);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		titleText.setText("修改资料");
		// A fieldType that matches none of the three resources leaves fieldValue null, so the box
		// starts empty.
		if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name1))) {
			fieldValue = AppState.getInstance().getUserId();
		} else if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name3))) {
			fieldValue = AppState.getInstance().getPayType();
		} else if (fieldType.equals(this.getResources().getString(
				R.string.account_field_name4))) {
			fieldValue = AppState.getInstance().getAddress();
			inputEdit.setHint("");
			// For the address field, the length cap is set to Integer.MAX_VALUE; setFilters
			// replaces any filter the layout put on the box.
			InputFilter[] filters = { new InputFilter.LengthFilter(
					(int) Integer.MAX_VALUE) };
			inputEdit.setFilters(filters);
		}
		// Only a non-empty stored value is copied into the box.
		if (!AppUtils.isEmpty(fieldValue))
			inputEdit.setText(fieldValue);
	}

	@Override
	public void onLoginFailure(String root) {
		ResponseHandler.handleResult(root, context, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;
		case R.id.txt_save_account:
			// Starts from the stored values, so the two fields not being edited are sent
			// unchanged.
			newId = AppState.getInstance().getUserId();
			newType = AppState.getInstance().getPayType();
			newSign = AppState.getInstance().getAddress();
			if (fieldType.equals(this.getResources().getString(
					R.string.account_field_name1))) {
				newId = inputEdit.getText().toString();
				LoginHelper.loginWithPassword(context, this, newId, newType,
						newSign, null);
			} else if (fieldType.equals(this.getResources().getString(
					R.string.account_field_name3))) {
				newType = inputEdit.getText().toString();
				LoginHelper.loginWithPassword(context, this, newId, newType,
						newSign, null);
			} else if (fieldType.equals(this.getResources().getString(
					R.string.account_field_name4))) {
				newSign = inputEdit.getText().toString();
				LoginHelper.loginWithPassword(context, this, newId, newType,
						newSign, null);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		context = this;
		// Read before initViews, which needs it to pick the field.
		fieldType = getIntent().getStringExtra("title");
		initViews();
	}

}
