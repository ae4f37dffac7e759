/*
 * Edits a company name of at most maxLength characters and sends it back to the activity that
 * started this one. initContent fills the field from the "company" extra and sets remainCount. The
 * three TextWatcher callbacks keep remainCount and its label in step with every edit. A click
 * whose id is layout_header_wxcz returns the trimmed text as the result.
 */
package com.alrovel.dz.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.c.a.c_2;
import com.c.a.e.a.d;
import com.solbelio.activity.R;
import com.f.a.b_2;

public class PreferenceCompanyActivity extends CenterSuperActivity implements TextWatcher, View.OnClickListener{
	
	private View contentView2;
	@d(a = R.id.mycenter_perference_dialog_address)
	private EditText companyEdit;
	@d(a = R.id.mycenter_perference_dialog_text)
	private TextView remainCountView;
	/**
	 * Character budget that remainCount starts from; a prefilled name of 5 characters leaves
	 * remainCount at 15.
	 */
	private static int maxLength = 20;
	private int remainCount = 0;

	/**
	 * Runs after beforeTextChanged and onTextChanged have adjusted remainCount, so the label shows
	 * the net count. The action text and title bar are disabled while the trimmed text is empty,
	 * so a blank or all-space name cannot be submitted from them.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		remainCountView.setText("剩余" + remainCount + "字");
		if ("".equals(companyEdit.getText().toString().trim())) {
			actionText.setEnabled(false);
			titleBar.setEnabled(false);
		} else {
			actionText.setEnabled(true);
			titleBar.setEnabled(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start
				+ "after:" + after);
		// Characters being replaced are given back to the remaining count
		remainCount += count;
	}

	@Override
	protected void initContent() {
		showTitle("公司");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String company = bundle.getString("company");
			companyEdit.setText(company);
			remainCount = maxLength - companyEdit.length();
			remainCountView.setText("剩余" + remainCount + "字");
			// Puts the cursor after the prefilled text.
			companyEdit.setSelection(companyEdit.length());
		} else {
			// With no extras the field starts empty, so the whole budget remains.
			remainCount = maxLength;
		}
		actionText.setVisibility(View.VISIBLE);

		titleBar.setOnClickListener(this);
	}

	@Override
	public View createContentView() {
		contentView2 = View.inflate(this, R.layout.mycenter_perference_company,
				null);
		c_2.a(this, contentView2);
		companyEdit.addTextChangedListener(this);

		return contentView2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only this id returns the result; clicks on any other id do nothing.
		case R.id.layout_header_wxcz:
			returnResult();
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("PreferenceCompanyActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("PreferenceCompanyActivity");
		b_2.b(this);
	}

	/**
	 * Reuses the launching intent to carry the result and replies with result code 1, not
	 * RESULT_OK, so the caller has to test for 1. The returned name has surrounding spaces
	 * trimmed.
	 */
	private void returnResult() {

		Intent intent = getIntent();
		intent.putExtra("company", companyEdit.getText().toString().trim());
		setResult(1, intent);
		finish();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start
				+ "before:" + before);
		// Takes off the newly inserted characters. Together with the add in beforeTextChanged,
		// replacing 1 character by 3 moves remainCount from 15 to 16 and then to 13.
		remainCount -= count;

	}

}
