/*
 * Lets the user turn push delivery on or off and choose the daily hours for it. initViews binds
 * the widgets and sends all five checkboxes to onCheckedChanged and the three clickable views to
 * onClick. It then restores the stored enabled flag and the start and end hours from PushPrefs.
 * The master checkbox writes the flag, resumes or stops push through JPushInterface, and dims or
 * enables the time area. The time row opens a TimePickerDialog and the apply button starts
 * SyncPushSettingsTask, while setPushTime hands pushStartHour and pushEndHour to JPush.
 */
package com.alrovel.dz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solbelio.activity.R;
import com.alrovel.dz.custom.TimePickerDialog;
import com.alrovel.dz.jpush.PushPrefs;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送消息设置
 */
public class JpushSettingsActivity extends Activity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener{
	private CheckBox pushNewsCb; 
	private CheckBox orderMsgCb; 
	private CheckBox accountMsgCb; 
	private CheckBox subMsgCb;
	private CheckBox activityMsgCb ;
	
	private Button backButton;
	private Button applyPushTime;
	private LinearLayout pushTimeBox;
	private LinearLayout pickTimeBox;
	TextView startTime ;
	TextView endTime;
	/**
	 * Stays null until the time row is first tapped; each tap then builds a fresh dialog.
	 */
	TimePickerDialog timePicker = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_settings);
		initViews();
	}
	
	private void initViews(){
		pickTimeBox = (LinearLayout)findViewById(R.id.settings_push_time_box);
		startTime = (TextView)findViewById(R.id.push_time_start);
		endTime = (TextView)findViewById(R.id.push_time_end);
		pushTimeBox = (LinearLayout)findViewById(R.id.push_time);
		applyPushTime = (Button)findViewById(R.id.apply_push_time);
		backButton = (Button)findViewById(R.id.catalog_back);
		pushNewsCb = (CheckBox)findViewById(R.id.settings_push_news);
		orderMsgCb = (CheckBox)findViewById(R.id.settings_order_news);
		subMsgCb = (CheckBox)findViewById(R.id.settings_sub_news);
		accountMsgCb = (CheckBox)findViewById(R.id.settings_account_news);
		activityMsgCb = (CheckBox)findViewById(R.id.settings_activity_news);
		
		pushNewsCb.setOnCheckedChangeListener(this);
		orderMsgCb.setOnCheckedChangeListener(this);
		accountMsgCb.setOnCheckedChangeListener(this);
		subMsgCb.setOnCheckedChangeListener(this);
		activityMsgCb.setOnCheckedChangeListener(this);
		
		applyPushTime.setOnClickListener(this);
		backButton.setOnClickListener(this);
		pushTimeBox.setOnClickListener(this);
		
		// The listener is already attached, so restoring a value that differs from the box's
		// current state fires onCheckedChanged, which writes the flag back and resumes or stops
		// push.
		pushNewsCb.setChecked(PushPrefs.isPushEnabled(this));
		 // The hours are read before message 2 is queued, and the handler only runs it after
		 // onCreate returns, when these fields and every view are set.
		 pushStartHour = PushPrefs.getPushStartHour(this);
		 pushEndHour = PushPrefs.getPushEndHour(this);
		 handler.sendEmptyMessage(2);
		
		// The look is set here directly because onCheckedChanged fires only on a state change, so
		// an unchanged box would otherwise keep the layout's default look.
		if(pushNewsCb.isChecked()){
			pickTimeBox.setAlpha(1.0f);
			pickTimeBox.setEnabled(true);
			pushTimeBox.setEnabled(true);
		}else{
			pickTimeBox.setAlpha(0.5f);
			pickTimeBox.setEnabled(false);
			pushTimeBox.setEnabled(false);
		}
	}
	int pushStartHour ;
	int pushEndHour ;
	@SuppressLint("HandlerLeak")
	Handler handler = new PushSettingsHandler(this);
	
	/**
	 * 设置极光推送的时间
	 */
	final void setPushTime(){
		// Holds weekday indexes 0 to 6, so no day of the week is left out of the hour window.
		Set<Integer> set = new HashSet<Integer>();
		for (int i = 0; i < 7; i++) {
			set.add(i);
		}
		
		//每周七天都在该时段内推送
		JPushInterface.setPushTime(getApplicationContext(), set, pushStartHour, pushEndHour);
	}
	
	/**
	 * 同步push消息设置
	 */
	private void syncSettings(){
		new SyncPushSettingsTask(this).execute();
	}
	
	public void showTimePicker(){
		timePicker = new TimePickerDialog(this,System.currentTimeMillis());
		timePicker.setOnTimePickedListener(new TimePickedListener(this));
		timePicker.show();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the master checkbox has a case in either branch, so toggling the order, account,
		// subscription or activity boxes changes nothing here.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.settings_push_news:
				//开启推送
				PushPrefs.setPushEnabled(this, true);
				JPushInterface.resumePush(getApplicationContext());
				pickTimeBox.setAlpha(1.0f);
				pickTimeBox.setEnabled(true);
				pushTimeBox.setEnabled(true);
				break;
			}
		}else{
			switch (buttonView.getId()) {
			case R.id.settings_push_news:
				//关闭所有推送
				pickTimeBox.setAlpha(0.5f);
				pickTimeBox.setEnabled(false);
				pushTimeBox.setEnabled(false);
				
				PushPrefs.setPushEnabled(this, false);
				// Notifications already shown are cleared before stopPush, so switching push off
				// also empties the tray.
				JPushInterface.clearAllNotifications(getApplicationContext());
				JPushInterface.stopPush(getApplicationContext());
				break;
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.catalog_back:
			finish();
			break;
		case R.id.push_time:
			showTimePicker();
			break;
		case R.id.apply_push_time: //start to sync user's push msg settings
			syncSettings();
			break;
		}
	}
}
