/*
 * Fetches a booking list and shows it under the shared header, then sends the user back to the
 * main screen. initData sets up the header and starts a list request with the argument "-1"; its
 * response goes to CancelListCallback. The header back button and the hardware back key both
 * reopen MainActivity with the subscribed flag and finish this screen.
 */
package com.alrovel.dz.activity.subscribe;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.c.a.c_2;
import com.c.a.e.a.d;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.MainActivity;
import com.alrovel.dz.b.SubscribeItem;
import com.alrovel.dz.e.ApiRequests;
import com.alrovel.dz.j.HttpRequest;
import com.f.a.b_2;

import java.util.ArrayList;

public class SubscribeCancelActivity extends SubscribeSuperActivity implements
		View.OnClickListener {

	@d(a = 2131427398)
	TextView firstInfoView;
	@d(a = R.id.id_subscribe_cancel_third_info)
	TextView thirdInfoView;
	@d(a = R.id.id_subscribe_cancel_fourth_info)
	TextView secondInfoView;
	private View contentView;
	ArrayList<SubscribeItem> orderList;
	/**
	 * Sent to MainActivity as the "isSubscribe" extra on both ways out of this screen.
	 */
	private boolean subscribed = false;

	private void requestOrderList() {
		CancelListCallback callback = new CancelListCallback(this);
		// The "-1" argument is passed unchanged to ApiRequests.subscribeListRequest.
		HttpRequest request = new HttpRequest(callback,
				ApiRequests.subscribeListRequest("-1"), this,
				true);
		request.execute();
	}

	@Override
	protected void initData() {
		rightLabel.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		setHeaderIcon(R.drawable.right);
		actionButton.setVisibility(View.GONE);
		requestOrderList();
		backButton.setOnClickListener(this);
		setTitleText("预约取消");
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(this,
				R.layout.subscribe_cancel_activity, null);
		c_2.a(this, contentView);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_subscribe_header_back:
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("isSubscribe", subscribed);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes
			// the activities above it, instead of stacking a new copy.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled here so that it leaves the same way as the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mainIntent = new Intent(this, MainActivity.class);
			mainIntent.putExtra("isSubscribe", subscribed);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			this.finish();
		}
		
		// Every key, back included, is reported as unhandled; for back, finish has already been
		// called by this point.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("SubscribeCancelActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("SubscribeCancelActivity");
		b_2.b(this);
	}

}
