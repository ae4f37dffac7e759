/*
 * Shows the user's current booking with a countdown, and lets them share the station or cancel the
 * booking. initData creates the countdown task and starts the order info request on the thread
 * pool. startTimer, requestCancel and the share button all read orderList at index 0, so each
 * needs at least one loaded order. Cancelling goes from the header action button to a confirmation
 * dialog and then to requestCancel. Leaving through either back path opens MainActivity and stops
 * the timer.
 */
package com.alrovel.dz.activity.subscribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.c_2;
import com.c.a.e.a.d;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.MainActivity;
import com.alrovel.dz.b.SubscribeItem;
import com.alrovel.dz.e.ApiRequests;
import com.alrovel.dz.j.HttpRequest;
import com.alrovel.dz.j.ShareUtils;
import com.f.a.b_2;

import java.util.ArrayList;
import java.util.Timer;

public class SubscribeInfoActivity extends SubscribeSuperActivity implements
		View.OnClickListener {

	@d(a = R.id.id_subscribe_info_first_info)
	TextView firstInfoView;
	@d(a = 2131427454)
	TextView secondInfoView;
	@d(a = 2131427455)
	TextView thirdInfoView;
	@d(a = R.id.id_subscribe_info_last_info)
	TextView fourthInfoView;
	@d(a = R.id.id_subscribe_info_left_valid)
	TextView fifthInfoView;
	@d(a = R.id.id_subscribe_info_total_duration)
	TextView sixthInfoView;
	@d(a = R.id.id_subscribe_info_share)
	private ImageButton shareButton;
	@d(a = R.id.id_subscribe_info_bottom_layout)
	LinearLayout detailLayout;

	private View contentView;
	Timer timer;
	/**
	 * Created once in initData. A TimerTask can be scheduled only once, so startTimer can run just
	 * once for this activity.
	 */
	CountdownTask timerTask;
	Dialog cancelDialog;
	private View cancelDialogView;
	ArrayList<SubscribeItem> orderList;
	boolean subscribed = false;

	Handler handler = new SubscribeInfoHandler(this);
	/**
	 * Set from the first order's remaining time each time startTimer runs.
	 */
	long remainingMillis = 0;

	// Runs the countdown task once per second
	final void startTimer() {
		// Needs orderList to hold at least one order. A delay of 0 runs the first tick at once,
		// then again every 1000 ms on the Timer's background thread.
		timer = new Timer();
		remainingMillis = orderList.get(0).getRemainingTime();
		timer.schedule(timerTask, 0, 1000);
	}

	private void loadOrderInfo() {
		SubscribeInfoCallback callback = new SubscribeInfoCallback(this);
		HttpRequest request = new HttpRequest(callback,
				ApiRequests.subscribeInfoRequest("1"), this,
				true);
		// Runs on AsyncTask's thread pool, not the default serial executor, so it is not queued
		// behind tasks started with execute().
		request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
	}

	private void requestCancel() {
		CancelSubscribeCallback callback = new CancelSubscribeCallback(this);
		HttpRequest request = new HttpRequest(callback, ApiRequests
				.cancelSubscribeRequest(orderList.get(0).getOrderId()), this, true);
		request.execute();
	}

	private void stopAndFinish() {
		// timer is null until startTimer runs, so the countdown is cancelled only once it exists.
		// Cancelling both stops the Timer thread before finish.
		if (timer != null && timerTask != null) {
			timerTask.cancel();
			timer.cancel();
		}
		finish();
	}

	private void showCancelDialog() {
		cancelDialog = new Dialog(this);
		cancelDialogView = View.inflate(this, R.layout.dialog_pay, null);

		RelativeLayout dismissLayout = (RelativeLayout) cancelDialogView
				.findViewById(R.id.id_dlf_dismiss);
		RelativeLayout cancelLayout = (RelativeLayout) cancelDialogView
				.findViewById(R.id.id_dlf_pay);
		TextView submitText = (TextView) cancelDialogView
				.findViewById(R.id.id_dlf_submit_text);
		TextView cancelText = (TextView) cancelDialogView
				.findViewById(R.id.id_dlf_cancel_text);
		TextView messageText = (TextView) cancelDialogView
				.findViewById(R.id.id_dlf_text);
		submitText.setText("确定");
		cancelText.setText("取消");
		messageText.setText("确定取消本次预约？");

		dismissLayout.setOnClickListener(this);
		// Both dialog buttons land in this activity's onClick: dismiss closes the dialog and the
		// confirm button sends the cancel request.
		cancelLayout.setOnClickListener(this);
		cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cancelDialog.setContentView(cancelDialogView);
		cancelDialog.show();
	}

	@Override
	protected void initData() {

		timerTask = new CountdownTask(this);

		loadOrderInfo();

		actionButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		backButton.setOnClickListener(this);

		setTitleText("预约充电");
		rightLabel.setVisibility(View.VISIBLE);
		setHeaderIcon(R.drawable.right);
		setActionText("取消预约");
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(this, R.layout.subscribe_info_activity,
				null);
		c_2.a(this, contentView);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_subscribe_header_action_button:
			showCancelDialog();
			break;
		case R.id.layout_subscribe_header_back:
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("isSubscribe", subscribed);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			stopAndFinish();
			break;
		case R.id.id_subscribe_info_share:
			// Uses the first order; nothing is shared until orderList is loaded.
			if (orderList != null) {
				ShareUtils.share(this, orderList.get(0).getStationName(),
						orderList.get(0).getStationAddress());
			}
			break;
		case R.id.id_dlf_dismiss:
			cancelDialog.dismiss();
			break;
		case R.id.id_dlf_pay:
			// Reached from the confirm button of the cancel dialog built in showCancelDialog.
			requestCancel();
			break;

		default:
			break;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("isSubscribe", subscribed);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			// Stops the countdown before finishing, the same as the header back button.
			stopAndFinish();
		}
		
		// Every key is reported as unhandled, even back after the activity has finished itself.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("SubscribeInfoActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("SubscribeInfoActivity");
		b_2.b(this);
	}

}
