/*
 * Shows a stake's bookable time slots over a three-day window and lets the user pick a start time
 * and charge duration inside one slot. initViews binds the page and calls loadTimeSlots(1).
 * refreshDay fills timeAdapter from stakeModel's slots for the date of dayIndex, and the arrow
 * buttons cycle dayIndex through 0, 1 and 2. Tapping a slot opens a popup whose two seek bars keep
 * pickedTime and pickedHours current, and confirm turns them into selectedStart and
 * selectedDuration before calling loadTimeSlots(2). The order button builds a SubscribeRequestTask
 * when stakeId is set.
 */
package com.alrovel.dz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.adapter.SubscribeIntroAdapter;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.model.SubscribeItem;
import com.alrovel.dz.util.StringUtils;
import com.f.a.b_2;

import java.util.ArrayList;

/**
 * 预约桩
 */
public class SubscribeIntroActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener {

	Context context;

	private Button backButton; // 返回按钮

	private ImageView stakeImage; // 点击进入桩详情

	TextView labelOne;

	TextView labelTwo;

	TextView labelThree;

	private SeekBar durationSeek;

	private SeekBar startSeek;

	TextView dateText;

	private TextView bookTimeLabel;

	private TextView chargeTimeLabel;

	TextView prevDayArrow; // 上一天按钮

	TextView nextDayArrow; // 下一天按钮

	XListView timeList; // 所有时间段list
	TextView emptyText;
	SubscribeIntroAdapter timeAdapter = null; // 所有时间段adapter

	private Button subcribeButton;

	String stakeId; // stake Id

	SubscribeItem stakeModel; // 桩的预约信息

	int dayIndex = 0; // 当前天数0,1,2
	/**
	 * Filled only by the popup's confirm button and empty until then, like selectedDuration.
	 */
	String selectedStart = "";
	String selectedDuration = "";

	PopupWindow timePopup = null; // 时间段popupWindow

	private String pickedTime = "00:00"; // 记录当前点击时间

	private String pickedHours = "0.0"; // 记录当前选择的充电时长

	Handler handler = new SubscribeIntroHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_introduction);
		stakeId = getIntent().getStringExtra("stakeId");
		context = this;
		initViews();
	}

	/**
	 * loadTimeSlots
	 */
	private void loadTimeSlots(int type) {
		new LoadSubscribeTask(this, type).execute();
	}

	/**
	 * showTimePopup
	 */
	private void showTimePopup(View v, int position) {
		View popup = LayoutInflater.from(this).inflate(R.layout.item_subscribe_pop, null);
		// A new popup is inflated on every tap and the popup fields are re-pointed at its views,
		// so the seek bar callbacks act on the newest popup.
		timePopup = new PopupWindow(popup, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		timePopup.setAnimationStyle(R.style.PopupInAnim);
		timePopup.setFocusable(true);
		timePopup.setOutsideTouchable(true);
		timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		timePopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					timePopup.dismiss();
					return true;
				}
				return false;
			}
		});

		// init view
		popupCancel = (Button) popup.findViewById(R.id.subscribe_popup_cancel);
		popupConfirm = (Button) popup.findViewById(R.id.subscribe_popup_confirm);
		slotText = (TextView) popup.findViewById(R.id.subscribe_time);
		startTimeText = (TextView) popup.findViewById(R.id.subscribe_start_time);
		endTimeText = (TextView) popup.findViewById(R.id.subscribe_end_time);
		remainingText = (TextView) popup.findViewById(R.id.subscribe_remaining_time);
		hourText = (TextView) popup.findViewById(R.id.subscribe_hours);
		chargeTimeLabel = (TextView) popup.findViewById(R.id.charge_time_label);
		bookTimeLabel = (TextView) popup.findViewById(R.id.charge_book_label);
		startSeek = (SeekBar) popup.findViewById(R.id.start_seek_bar);
		durationSeek = (SeekBar) popup.findViewById(R.id.end_seek_bar);

		// set listener
		popupCancel.setOnClickListener(this);
		popupConfirm.setOnClickListener(this);
		startSeek.setOnSeekBarChangeListener(this);
		durationSeek.setOnSeekBarChangeListener(this);

		// Requires stakeModel to be loaded with a slot list for the current day, and position
		// indexes that list.
		String timeSlot = stakeModel.getTimeSlots().get(StringUtils.getDayDate(dayIndex)).get(position);
		slotText.setText(timeSlot);

		// Keeps the text from the first space onward and splits it at the hyphen; for a slot text
		// "A 08:00-10:00" the start becomes "08:00" and the end "10:00". A slot text with no space
		// throws here, and one with no hyphen throws on the next line but one.
		timeSlot = timeSlot.substring(timeSlot.indexOf(" "), timeSlot.length());
		startTimeText.setText(timeSlot.split("-")[0].trim());
		endTimeText.setText(timeSlot.split("-")[1].trim());

		// The start bar's range is the slot length from computeMinutes, and the charge time label
		// first shows that whole length.
		startSeek.setMax(StringUtils.computeMinutes(startTimeText.getText().toString(), endTimeText.getText().toString(),
				1));
		startSeek.setProgress(0);
		pickedHours = StringUtils.formatHours(startSeek.getMax());
		chargeTimeLabel.setText("充电时间" + pickedHours);
		timePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	private TextView popupCancel;
	private TextView popupConfirm;
	/**
	 * 时间段text
	 */
	private TextView slotText; 
	
	/**
	 * 开始时间
	 */
	private TextView startTimeText; 
	
	/**
	 * 结束时间
	 */
	private TextView endTimeText; 
	
	/**
	 * 剩余时间
	 */
	private TextView remainingText; 
	
	private TextView hourText; 

	/**
	 * initViews
	 */
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.sub_empty_txt);
		prevDayArrow = (TextView) findViewById(R.id.sub_prev_day);
		nextDayArrow = (TextView) findViewById(R.id.sub_next_day);
		backButton = (Button) findViewById(R.id.subscribe_back_btn_);
		stakeImage = (ImageView) findViewById(R.id.sub_intro_stake);
		dateText = (TextView) findViewById(R.id.sub_intro_dir);
		labelOne = (TextView) findViewById(R.id.sub_first_txt);
		labelTwo = (TextView) findViewById(R.id.sub_last_second);
		labelThree = (TextView) findViewById(R.id.sub_third_txt);
		timeList = (XListView) findViewById(R.id.sub_title_list);
		subcribeButton = (Button) findViewById(R.id.sub_order_btn);

		backButton.setOnClickListener(this);
		prevDayArrow.setOnClickListener(this);
		stakeImage.setOnClickListener(this);
		nextDayArrow.setOnClickListener(this);
		timeList.setPullRefreshEnable(false);
		timeList.setOnItemClickListener(this);
		subcribeButton.setOnClickListener(this);
		timeAdapter = new SubscribeIntroAdapter(this);

		loadTimeSlots(1);
	}

	/**
	 * refreshDay
	 */
	private void refreshDay() {
		dateText.setText(StringUtils.getDayDate(dayIndex));
		// The adapter's list is cleared and refilled, so a null stakeModel or a day with no entry
		// gives an empty list and shows emptyText.
		timeAdapter.getItems().clear();
		timeAdapter.getItems().addAll(
				stakeModel == null || stakeModel.getTimeSlots().get(StringUtils.getDayDate(dayIndex)) == null ? new ArrayList<String>()
						: stakeModel.getTimeSlots().get(StringUtils.getDayDate(dayIndex)));
		timeAdapter.notifyDataSetChanged();
		if (timeAdapter.getCount() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}

	
	public void submitSubscribe(){
		new SubscribeRequestTask(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subscribe_back_btn_:
			finish();
			break;
		case R.id.subscribe_popup_confirm:
			selectedStart = StringUtils.getDayDate(dayIndex) + " " + pickedTime + ":00";
			// The start gains seconds, so a pickedTime of "09:30" becomes the date plus "
			// 09:30:00", and the hour unit is stripped so "2.5小时" would become "2.5".
			selectedDuration = pickedHours.replaceAll("小时", "").trim();
			// Load type 2 follows a confirmed selection, while type 1 is the initial load.
			loadTimeSlots(2);
			break;
		case R.id.subscribe_popup_cancel:
			timePopup.dismiss();
			break;
		case R.id.sub_intro_stake:// enter stake detail
			Intent intr = new Intent(this, StakeDetailsActivity.class);
			intr.putExtra("stakeId", stakeId + "");
			intr.putExtra("accessPageType", 5);//从预约页面进入
			startActivity(intr);
			break;
		case R.id.sub_next_day:
			// Wraps forward, so from day 2 the next tap goes to day 0.
			if (++dayIndex == 3) {
				dayIndex = 0;
			}
			refreshDay();
			break;
		case R.id.sub_prev_day:
			// Wraps backward, so from day 0 the previous tap goes to day 2.
			if (--dayIndex == -1) {
				dayIndex = 2;
			}
			refreshDay();
			break;
		case R.id.sub_order_btn:
			if (stakeId != null) {
				submitSubscribe();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted by one before it indexes the day's slots, and the list itself
		// anchors the popup.
		showTimePopup(parent, position - 1);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.start_seek_bar:
			// Moving the start shrinks the duration range to what is left before the slot end and
			// resets the duration to that full remainder. The remaining label shows the start
			// bar's max minus progress.
			pickedTime = StringUtils.computeEndTime(startTimeText.getText().toString(), progress);
			bookTimeLabel.setText("预约时间  " + pickedTime);
			durationSeek.setMax(StringUtils.computeMinutes(pickedTime, endTimeText.getText().toString(), 2));
			// Setting a new progress re-enters this method for the end bar when the value differs,
			// which brings pickedHours up to date.
			durationSeek.setProgress(durationSeek.getMax());
			remainingText.setText(StringUtils.formatHours(startSeek.getMax() - progress));
			break;
		case R.id.end_seek_bar:
			pickedHours = StringUtils.formatHours(progress);
			chargeTimeLabel.setText("充电时间" + pickedHours);
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Relabels both values when a drag ends, so the labels match the final bar positions.
		bookTimeLabel.setText("预约时间  " + pickedTime);
		chargeTimeLabel.setText("充电时间" + pickedHours);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("activitySubIntro");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("activitySubIntro");
		b_2.b(this);
	}
}
