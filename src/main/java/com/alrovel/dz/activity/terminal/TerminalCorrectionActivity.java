/*
 * Lets the user pick one of four correction options, type a note, and submit both for the stake
 * named by the launching intent. onCreate reads the "stakeId" and "type" extras, injects the views
 * and wires the listeners in setupViews. Tapping an option row checks its radio and records a
 * numeric code. onCheckedChanged clears the other radios, and the submit text sends the request
 * through HttpRequest with a SubmitCallback. Views must be injected before setupViews runs,
 * because the annotated fields are null until then.
 */
package com.alrovel.dz.activity.terminal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.util.HttpRequest;
import com.alrovel.dz.util.MessageUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class TerminalCorrectionActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	@ViewInject(R.id.correction_option_first_radio)
	RadioButton firstRadio;
	@ViewInject(R.id.correction_option_second_radio)
	RadioButton secondRadio;
	@ViewInject(R.id.correction_option_third_radio)
	RadioButton thirdRadio;
	@ViewInject(R.id.correction_option_fourth_radio)
	RadioButton fourthRadio;
	@ViewInject(R.id.menu_option_layout)
	private LinearLayout firstOptionLayout;
	@ViewInject(R.id.correction_option_second_layout)
	private LinearLayout secondOptionLayout;
	@ViewInject(R.id.correction_option_third_layout)
	private LinearLayout thirdOptionLayout;
	@ViewInject(R.id.correction_option_fourth_layout)
	private LinearLayout fourthOptionLayout;
	@ViewInject(R.id.correction_input_editext)
	EditText inputEditText;
	@ViewInject(R.id.correction_submit_text)
	private TextView submitText;
	
	private String stakeId;
	private String stakeType;
	
	/**
	 * Option code sent to the server. It starts at 1 to match the first radio, which is checked by
	 * default, and it changes only when an option row is tapped, not when a radio itself is
	 * tapped.
	 */
	int selectedOption = 1;
	
	private void setupViews(){
		//设置第一个选择按钮为默认选项
		firstRadio.setChecked(true);
		secondRadio.setChecked(false);
		thirdRadio.setChecked(false);
		fourthRadio.setChecked(false);
		
		// Listeners are attached after the default states are set, so the initial setChecked calls
		// above never reach onCheckedChanged.
		firstRadio.setOnCheckedChangeListener(this);
		secondRadio.setOnCheckedChangeListener(this);
		thirdRadio.setOnCheckedChangeListener(this);
		fourthRadio.setOnCheckedChangeListener(this);
		
		submitText.setOnClickListener(this);
		firstOptionLayout.setOnClickListener(this);
		secondOptionLayout.setOnClickListener(this);
		thirdOptionLayout.setOnClickListener(this);
		fourthOptionLayout.setOnClickListener(this);
	}
	/**
	 * The option code is sent as a string, so selectedOption 3 becomes "3". The note is trimmed so
	 * leading or trailing spaces are not submitted.
	 */
	private void submitCorrection(){
		SubmitCallback submitCallback = new SubmitCallback(this);
		HttpRequest submitRequest = new HttpRequest(submitCallback,
		                                                               ApiRequests.correction(stakeId,stakeType,selectedOption+"",inputEditText.getText().toString().trim()),
		                                                               this,
		                                                               false);
			submitRequest.execute();
			
	}
	/**
	 * Closes the screen; the View argument is not used.
	 */
	public void finish(View v){
		finish();
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
        	switch(buttonView.getId()){
        	case R.id.correction_option_first_radio:
        		secondRadio.setChecked(!isChecked);
        		thirdRadio.setChecked(!isChecked);
        		fourthRadio.setChecked(!isChecked);
        		break;
        	case R.id.correction_option_second_radio:
        		firstRadio.setChecked(!isChecked);
        		thirdRadio.setChecked(!isChecked);
        		fourthRadio.setChecked(!isChecked);
        		break;
        	case R.id.correction_option_third_radio:
        		secondRadio.setChecked(!isChecked);
        		fourthRadio.setChecked(!isChecked);
        		firstRadio.setChecked(!isChecked);
        		break;
        	case R.id.correction_option_fourth_radio:
        		secondRadio.setChecked(!isChecked);
        		thirdRadio.setChecked(!isChecked);
        		firstRadio.setChecked(!isChecked);
        		break;
        	}
        }
	}
	@Override
	public void onClick(View v) {
		// The row-to-code mapping is not positional: the second row records 3 and the third
		// records 2. Checking a radio here also fires onCheckedChanged, which clears the others.
		switch(v.getId()){
		case R.id.menu_option_layout:
			firstRadio.setChecked(true);
			selectedOption = 1;
			break;
		case R.id.correction_option_second_layout:
			secondRadio.setChecked(true);
			selectedOption = 3;
			break;
		case R.id.correction_option_third_layout:
			thirdRadio.setChecked(true);
			selectedOption = 2;
			break;	
		case R.id.correction_option_fourth_layout:
			fourthRadio.setChecked(true);
			selectedOption = 4;
			break;
		case R.id.correction_submit_text:
			if(selectedOption == -1){
				MessageUtil.show("", TerminalCorrectionActivity.this);
			}else{
				submitCorrection();
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminal_correction_layout);
		stakeId = getIntent().getStringExtra("stakeId");
		stakeType = getIntent().getStringExtra("type");
		Log.d("TerminalCorrectionActivity", "mStakeId:"+stakeId);
		Log.d("TerminalCorrectionActivity", "mStakeType:"+stakeType);
		// Must run after setContentView so the annotated fields can be bound to views in the
		// inflated layout.
		ViewUtils.inject(this);
		setupViews();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TerminalCorrectionActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TerminalCorrectionActivity");
		MobclickAgent.onResume(this);
	}
}
