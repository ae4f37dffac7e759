/*
 * Hosts a ScanResultListener fragment under three mode tabs and returns to the caller as soon as a
 * tab is picked. Picking a tab highlights it, maps it to a module number and finishes with
 * RESULT_OK carrying that number in the "module" extra. Back also finishes with RESULT_OK but
 * without the extra, so a caller has to handle its absence.
 */
package com.alrovel.dz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solbelio.activity.R;
import com.alrovel.dz.fragment.ScanResultListener;
import com.f.a.b_2;

/**
 * 扫描界面
 */
public class ScanActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup scanModeGroup;

	private RadioButton modeButtonOne;
	private RadioButton modeButtonTwo;
	private RadioButton modeButtonThree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);

		scanModeGroup = (RadioGroup) findViewById(R.id.scan_mode_group);
		modeButtonOne = (RadioButton) findViewById(R.id.scan_mode_first);
		modeButtonTwo = (RadioButton) findViewById(R.id.scan_mode_second);
		modeButtonThree = (RadioButton) findViewById(R.id.scan_mode_third);

		//default highlight the second mode
		highlightTab(modeButtonTwo, modeButtonOne, modeButtonThree);

		scanModeGroup.setOnCheckedChangeListener(this);
		
		getSupportFragmentManager().beginTransaction().add(R.id.container, new ScanResultListener(this)).commit();
	}

	/**
	 * The first view gets the light highlight and the other two the dark color, so callers pass
	 * the selected tab first.
	 */
	private void highlightTab(View first, View two, View three) {
		first.setBackgroundColor(getResources().getColor(R.color.white_cc));
		two.setBackgroundColor(getResources().getColor(R.color.black_aa));
		three.setBackgroundColor(getResources().getColor(R.color.black_aa));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		int checkedId = id;
		// The first and second tabs both give module 1, the third gives 2, and an unmatched id
		// keeps the default 1.
		int module = 1;
		switch (checkedId) {
		case R.id.scan_mode_first:
			highlightTab(modeButtonOne, modeButtonTwo, modeButtonThree);
			module = 1;
			break;
		case R.id.scan_mode_second:
			highlightTab(modeButtonTwo, modeButtonOne, modeButtonThree);
			module = 1;
			break;
		case R.id.scan_mode_third:
			highlightTab(modeButtonThree, modeButtonTwo, modeButtonOne);
			module = 2;
			break;
		}

		Intent intent = new Intent();
		intent.putExtra("module", module);
		setResult(RESULT_OK, intent);
		finish();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a held back key is handled here; repeats and other keys fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("activityScan");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("activityScan");
		b_2.b(this);
	}
}
