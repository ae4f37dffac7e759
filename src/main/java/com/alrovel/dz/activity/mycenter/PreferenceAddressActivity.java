/*
 * Edits the home address under the shared title bar. It shows how many of maxLength (20)
 * characters remain, and the whole title bar acts as the save action. The three TextWatcher
 * callbacks keep remaining in step with edits, and afterTextChanged shows the count and enables
 * the title bar only while the text is non-blank. saveAddress returns the trimmed text under
 * "address" with result code 0 and finishes.
 */
package com.alrovel.dz.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.c.a.c_2;
import com.solbelio.activity.R;
import com.f.a.b_2;

public class PreferenceAddressActivity extends CenterSuperActivity implements
		TextWatcher, OnClickListener
{
	private static int maxLength = 20;

	private View formView;

	@com.c.a.e.a.d(a = R.id.preference_address_remaining_txt)
	private TextView remainingText;
	
	@com.c.a.e.a.d(a = R.id.my_preference_address_input)
	private EditText addressInput;

	private int remaining = 0;
	
	private void saveAddress()
	{
		Intent intent = getIntent();
		intent.putExtra("address",addressInput.getText().toString().trim());
		// The caller reads result code 0 as the address result; the extra is added to the
		// launching intent, which is returned as the result data.
		setResult(0, intent);
		finish();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		remainingText.setText("剩余" + remaining + "字");
		// After each edit, blank or whitespace-only text disables actionText and titleBar. A
		// disabled title bar does not pass taps to onClick, so saveAddress is not reached.
		if("".equals(addressInput.getText().toString().trim())){
			actionText.setEnabled(false);
			titleBar.setEnabled(false);
		}else{
			actionText.setEnabled(true);
			titleBar.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start + "after:" + after);
		// count is the number of characters about to be replaced, so they are given back here.
		// Replacing 3 characters with 1 adds 3 here and subtracts 1 in onTextChanged, a net gain
		// of 2.
		remaining += count;
	}

	@Override
	protected void initContent()
	{
		showTitle("家庭住址");
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			String address = bundle.getString("address");
			addressInput.setText(address);
			// setText has already fired the watcher callbacks while remaining was 0, so this
			// assignment resets the counter: a 6-character address gives 14.
			remaining = maxLength - addressInput.length();
			remainingText.setText("剩余" + remaining + "字");
			addressInput.setSelection(addressInput.length());
		}else{
			// With no extras the counter starts full, but its text is first drawn on the first
			// edit.
			remaining = maxLength;
		}
		actionText.setVisibility(View.VISIBLE);
		// The whole title bar is the save button, not only actionText.
		titleBar.setOnClickListener(this);
	}

	@Override
	public View createContentView()
	{
		formView = View.inflate(this,
				R.layout.activity_my_preference_address, null);
		c_2.a(this, formView);
		addressInput.addTextChangedListener(this);
		return formView;
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId()){
		case R.id.center_super_title_bar:
			saveAddress();
			break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		b_2.b("PreferenceAddressActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		b_2.a("PreferenceAddressActivity");
		b_2.b(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start + "before:" + before);
		// count is the number of characters just inserted: typing "ab" in one go into an empty
		// field takes remaining from 20 to 18.
		remaining -= count;
	}
}
