/*
 * Lets the user report an error on a terminal by choosing one of four types and adding a
 * description. onCreate reads the "stakeId" and "type" extras, injects the views and calls
 * initListeners. initListeners checks type 1 and wires the four radio buttons and four rows.
 * onCheckedChanged keeps the radio buttons mutually exclusive by hand, and a row click checks its
 * radio button. Submit sends addSubBug with the selected type and the trimmed description through
 * TerminalCorrectionCallback.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

public class TerminalCorrectionActivity extends BaseTaskActivity implements  View.OnClickListener, CompoundButton.OnCheckedChangeListener 
{
	@ViewInject(R.id.rowType1)
	private LinearLayout rowType1;
	@ViewInject(R.id.rowType3)
	private LinearLayout rowType3;
	@ViewInject(R.id.rowType2)
	private LinearLayout rowType2;
	@ViewInject(R.id.rowType4)
	private LinearLayout rowType4;
	@ViewInject(R.id.radioType1)
	private RadioButton radioType1;
	@ViewInject(R.id.radioType3)
	private RadioButton radioType3;
	@ViewInject(R.id.radioType2)
	private RadioButton radioType2;
	@ViewInject(R.id.radioType4)
	private RadioButton radioType4;
	@ViewInject(R.id.correctionInput)
	private EditText descriptionInput;
	@ViewInject(R.id.submitErrorInfo)
	private TextView submitButton;
	/**
	 * Starts at 1, the row checked at start; a row click or a checked radio button sets it to 1
	 * through 4.
	 */
	private int selectedType = 1;
	private String stakeId;
	private String stakeType;

	/**
	 * The checked states are set before any listener is attached, so these setChecked calls never
	 * reach onCheckedChanged.
	 */
	private void initListeners()
	{
		this.radioType1.setChecked(true);
		this.radioType3.setChecked(false);
		this.radioType2.setChecked(false);
		this.radioType4.setChecked(false);
		this.radioType1.setOnCheckedChangeListener(this);
		this.radioType3.setOnCheckedChangeListener(this);
		this.radioType2.setOnCheckedChangeListener(this);
		this.radioType4.setOnCheckedChangeListener(this);
		this.submitButton.setOnClickListener(this);
		this.rowType1.setOnClickListener(this);
		this.rowType3.setOnClickListener(this);
		this.rowType2.setOnClickListener(this);
		this.rowType4.setOnClickListener(this);
	}

	private void submitCorrection()
	{
		TerminalCorrectionCallback callBack = new TerminalCorrectionCallback(this);
		// The type is sent as text, so 3 becomes "3". The description is trimmed, so "  broken  "
		// becomes "broken", and blank input is sent as "".
		new RequestTask<>(callBack, ApiRequests.addSubBug(this.stakeId, this.stakeType, "" + this.selectedType, this.descriptionInput.getText().toString().trim()), this, false).execute();
	}

	public void finish(View view)
	{
		this.finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) 
	{
		// keep a single error type checked
		if (b)
		{
			// Only the button that became checked gets here. Unchecking the other three calls back
			// with b false, which does nothing, so the recursion stops after one level. For
			// example, checking radioType3 sets 3 and clears 1, 2 and 4.
			switch (compoundButton.getId()) 
			{
				case R.id.radioType1:
					this.selectedType = 1;
					this.radioType3.setChecked(!b);
					this.radioType2.setChecked(!b);
					this.radioType4.setChecked(!b);
					break;
				case R.id.radioType3:
					this.selectedType = 3;
					this.radioType1.setChecked(!b);
					this.radioType2.setChecked(!b);
					this.radioType4.setChecked(!b);
					break;
				case R.id.radioType2:
					this.selectedType = 2;
					this.radioType3.setChecked(!b);
					this.radioType4.setChecked(!b);
					this.radioType1.setChecked(!b);
					break;
				case R.id.radioType4:
					this.selectedType = 4;
					this.radioType3.setChecked(!b);
					this.radioType2.setChecked(!b);
					this.radioType1.setChecked(!b);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.rowType1:
				// setChecked(true) fires onCheckedChanged only when the state actually changes.
				// The direct assignment keeps selectedType correct even when the radio button was
				// already checked.
				this.radioType1.setChecked(true);
				this.selectedType = 1;
				break;
			case R.id.rowType3:
				this.radioType3.setChecked(true);
				this.selectedType = 3;
				break;
			case R.id.rowType2:
				this.radioType2.setChecked(true);
				this.selectedType = 2;
				break;
			case R.id.rowType4:
				this.radioType4.setChecked(true);
				this.selectedType = 4;
				break;
			case R.id.submitErrorInfo:
				if (this.selectedType == -1) 
				{
					ResponseHandler.showMessage("请选择错误信息类型....", this);
				} 
				else 
				{
					submitCorrection();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stake_correction);
		// getStringExtra returns null for a missing extra, and that null is passed on to addSubBug
		// unchanged.
		this.stakeId = getIntent().getStringExtra("stakeId");
		this.stakeType = getIntent().getStringExtra("type");
		Log.d("TerminalCorrectionActivity", "mStakeId:" + this.stakeId);
		Log.d("TerminalCorrectionActivity", "mStakeType:" + this.stakeType);
		// Injection has to come before initListeners, which uses every injected field.
		ViewUtils.inject(this);
		initListeners();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd("TerminalCorrectionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("TerminalCorrectionActivity");
		MobclickAgent.onResume(this);
	}
}
