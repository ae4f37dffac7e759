/*
 * Shows the user's current reservation with a countdown and lets them cancel it. initContent
 * creates the SubscribeTickTask and requests reservations with status "1" through
 * SubscribeInfoCallback. It also wires the header title, the map button and the back row. The
 * title opens a confirm dialog, and its confirm row sends cancelReserve through
 * SubscribeDialogCallback. startCountdown seeds remainingSeconds from the first order and
 * schedules the tick task once per second, while handler is a SubscribeCountdownHandler bound to
 * this activity. Leaving through the back row or the back key starts MainActivity and stops the
 * timer.
 */
package com.solbelio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.LocationLauncher;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.ChargeDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

public class SubscribeInfoActivity extends SubscribeSuperActivity  implements View.OnClickListener 
{

	@ViewInject(R.id.txtStakeName)
	TextView stakeNameView;
	@ViewInject(R.id.txtStakeType)
	TextView stakeTypeView;
	@ViewInject(R.id.txtSubscribeAdress)
	TextView stakeAddressView;
	@ViewInject(R.id.txtConsumeCount)
	TextView priceView;
	@ViewInject(R.id.txtSubscribeTime)
	TextView timeView;
	@ViewInject(R.id.txtCharge)
	TextView statusView;
	@ViewInject(R.id.viewLocation)
	private ImageButton mapButton;
	@ViewInject(R.id.btnCancel)
	LinearLayout actionLayout;

	/**
	 * Read as orders.get(0) by startCountdown, requestRefund and the map button, so it has to hold
	 * at least one entry before any of them runs. It is package-private, so same-package callbacks
	 * can set it.
	 */
	ArrayList<ChargeDetail> orders;
	private View contentView;
	private View dialogView;
	Dialog dialog;
	/**
	 * Created once in initContent. A TimerTask can be scheduled only once, so a second
	 * startCountdown call with the same task throws IllegalStateException.
	 */
	SubscribeTickTask countdownTask;
	Timer timer;
	
	/**
	 * Private-free but never reassigned in this class, so the back paths send false unless
	 * same-package code changes it.
	 */
	boolean isSubscribe = false;
	
	long remainingSeconds = 0;
	
	/**
	 * Built at field initialization with this activity, before onCreate runs.
	 */
	Handler handler = new SubscribeCountdownHandler(this);

	final void startCountdown()
	{
		// A new Timer is created on each call, and the earlier one, if any, is not cancelled here.
		this.timer = new Timer();
		this.remainingSeconds = this.orders.get(0).getTimestamp();
		// Delay 0 and period 1000 ms: the first tick runs at once, then once per second on the
		// Timer's own background thread, not the UI thread.
		this.timer.schedule(this.countdownTask, 0L, 1000L);
	}

	private void requestCancel()
	{
		SubscribeInfoCallback callBack = new SubscribeInfoCallback(this);
		// THREAD_POOL_EXECUTOR runs this request in parallel with other AsyncTasks instead of
		// queuing it behind them on the default serial executor.
		new RequestTask<>(callBack, ApiRequests.listReservesByStatus("1"), this, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
	}

	private void requestRefund()
	{
		SubscribeDialogCallback callBack = new SubscribeDialogCallback(this);
		// The cancel request uses getStationNameDetail of the first order as its argument.
		new RequestTask<>(callBack, ApiRequests.cancelReserve(this.orders.get(0).getStationNameDetail()), this, true).execute();
	}

	private void stopCountdownAndExit()
	{
		// Both references exist only after initContent, and the timer only after startCountdown.
		// Cancelling stops future ticks and ends the timer thread; finish runs in every case.
		if ((this.timer != null) && (this.countdownTask != null)) 
		{
			this.countdownTask.cancel();
			this.timer.cancel();
		}
		finish();
	}

	private void showCancelDialog() 
	{
		this.dialog = new Dialog(this);
		this.dialogView = View.inflate(this, R.layout.alert_apply, null);
		RelativeLayout closeLayout = (RelativeLayout) this.dialogView.findViewById(R.id.lowClose);
		RelativeLayout confirmLayout = (RelativeLayout) this.dialogView.findViewById(R.id.lowReCharge);
		TextView confirmView = (TextView) this.dialogView.findViewById(R.id.lowReChargeText);
		TextView cancelView = (TextView) this.dialogView.findViewById(R.id.lowCloseText);
		TextView messageView = (TextView) this.dialogView.findViewById(R.id.measage);

		confirmView.setText("确定");
		cancelView.setText("取消");
		messageView.setText("确定取消本次预约？");
		closeLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		this.dialog.requestWindowFeature(1);
		this.dialog.setContentView(this.dialogView);
		this.dialog.show();
	}

	@Override
	protected void initContent()
	{
		this.countdownTask = new SubscribeTickTask(this);
		requestCancel();
		this.titleView.setOnClickListener(this);
		this.mapButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		setRightText("预约充电");
		actionView.setVisibility(View.VISIBLE);
		setHeaderIcon(R.drawable.ic_fanhui);
		setTitleText("取消预约");
	}

	@Override
	protected View createContentView()
	{
		this.contentView = View.inflate(this, R.layout.fragment_subscribe_info, null);
		ViewUtils.inject(this, this.contentView);
		return this.contentView;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.viewLocation:
			// The location is built from getBalance and getCost of the first order.
			LocationLauncher.launchLocation(this, this.orders.get(0).getBalance(), this.orders.get(0).getCost());
			break;
		case R.id.backAction:
			Intent i = new Intent(this,MainActivity.class);
			i.putExtra("isSubscribe", this.isSubscribe);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			// MainActivity is started first; stopCountdownAndExit then cancels the timer and
			// finishes this screen.
			stopCountdownAndExit();
			break;
		case R.id.header_title:
			showCancelDialog();
			break;
		case R.id.lowReCharge:
			requestRefund();
			break;
		case R.id.lowClose:
			// Assumes showCancelDialog has already set dialog.
			this.dialog.dismiss();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent(this,MainActivity.class);
			i.putExtra("isSubscribe", this.isSubscribe);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			stopCountdownAndExit();
		}
		return false;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SubscribeInfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SubscribeInfoActivity");
		MobclickAgent.onResume(this);
	}
}
