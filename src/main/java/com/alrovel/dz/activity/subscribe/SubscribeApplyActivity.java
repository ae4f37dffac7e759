/*
 * Books a charging slot at a station and offers a top-up when needed. initData takes the station
 * id and duration from a TerminalDetail or, failing that, a StakeItem in the extras, and shows the
 * session balance. Tapping apply opens a confirmation dialog, or starts login with request code 1
 * when nobody is logged in. submitOrder chooses a timed or a default booking request from
 * duration, and onActivityResult refreshes the balance after a successful login.
 */
package com.alrovel.dz.activity.subscribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.c_2;
import com.c.a.e.a.d;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.AlipayChargeActivity;
import com.alrovel.dz.activity.LoginActivity;
import com.alrovel.dz.b.StakeItem;
import com.alrovel.dz.b.TerminalDetail;
import com.alrovel.dz.b.SessionManager;
import com.alrovel.dz.e.ApiRequests;
import com.alrovel.dz.j.HttpRequest;
import com.alrovel.dz.j.StringUtils;
import com.alrovel.dz.j.RequestOwner;
import com.f.a.b_2;

public class SubscribeApplyActivity extends SubscribeSuperActivity implements
		View.OnClickListener, RequestOwner {

	@d(a = R.id.id_apply_subscribe_balance)
	private TextView balanceView;
	@d(a = R.id.id_apply_subscribe_apply)
	private TextView applyButton;
	
	private View dialogView;
	/**
	 * Holds only the most recently built dialog, so the dismiss case in onClick closes that one.
	 */
	Dialog dialog;
	private TextView dialogMessage;

	private TerminalDetail detailsEntity;
	private StakeItem terminalEntity;

	private String stationId;
	/**
	 * Stays empty until initData copies a duration in; an empty or "0" value selects the default
	 * booking request.
	 */
	private String duration = "";

	private void bindListeners() {

		applyButton.setOnClickListener(this);
		actionButton.setVisibility(View.GONE);

	}

	/**
	 * Builds a pay dialog with the given message. Both buttons go to onClick, where pay opens the
	 * Alipay charge screen and dismiss closes the dialog.
	 */
	final void showDialog(String message) {
		dialog = new Dialog(this);
		dialogView = View.inflate(this, R.layout.dialog_pay, null);

		TextView messageView = (TextView) dialogView.findViewById(R.id.id_dlf_text);
		RelativeLayout dismissLayout = (RelativeLayout) dialogView.findViewById(R.id.id_dlf_dismiss);
		RelativeLayout payLayout = (RelativeLayout) dialogView.findViewById(R.id.id_dlf_pay);

		messageView.setText(message);
		dismissLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();

	}

	/**
	 * A duration of 45 becomes "45" and sends the timed request. A duration of 0 becomes "0" and
	 * sends the default request, as does the empty string left when no entity was found.
	 */
	final void submitOrder() {
		ApplySubmitCallback callback = new ApplySubmitCallback(this);
		HttpRequest request;
		if (!StringUtils.isEmpty(duration) && !"0".equals(duration)) {
			request = new HttpRequest(callback,
					ApiRequests.applySubscribeRequest(stationId, duration), this, false);
		} else {
			request = new HttpRequest(callback,
					ApiRequests.applyDefaultSubscribeRequest(stationId), this, false);
		}
		request.execute();
	}

	@Override
	protected void initData() {

		if (SessionManager.getInstance().isLogin()) {
			balanceView.setText(SessionManager.getInstance().getBalance());
		} else {
			// A logged-out user sees a zero balance instead of a session value.
			balanceView.setText("0");
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			detailsEntity = (TerminalDetail) bundle.get("DETAILS_ENTITY");
			terminalEntity = (StakeItem) bundle.get("TERMINAL_ENTITY");
		}
		// TerminalDetail is used when both extras are present, and the duration is stored as text.
		// With neither extra, stationId stays null and duration stays empty.
		if (detailsEntity != null) {
			stationId = detailsEntity.getStationId();
			duration = detailsEntity.getDuration() + "";
		} else if (terminalEntity != null) {
			stationId = terminalEntity.getStationId();
			duration = terminalEntity.getDuration() + "";
			
		}
		setTitleText("预约充电");
		setHeaderIcon(R.drawable.subscribe_logo);

	}

	@Override
	protected View createContentView() {
		View contentView = View.inflate(this,
				R.layout.subscribe_apply_activity, null);
		c_2.a(this, contentView);
		bindListeners();
		return contentView;
	}

	/**
	 * 关闭界面
	 */
	public void finish(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the login started from the apply click. Only a successful login
		// refreshes the balance; the user then has to tap apply again to go on.
		case 1:
			if (resultCode == RESULT_OK) {
				balanceView.setText(SessionManager.getInstance().getBalance());
			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_dlf_pay:
			// Starts the charge screen without waiting for a result and shows the balance as it
			// stands at the moment of the click.
			startActivity(new Intent(this, AlipayChargeActivity.class));
			balanceView.setText(SessionManager.getInstance().getBalance());
			break;
		case R.id.id_dlf_dismiss:
			dialog.dismiss();
			break;
		case R.id.id_apply_subscribe_apply:
			if (SessionManager.getInstance().isLogin()) {
				dialog = new Dialog(this);
				dialogView = View.inflate(this, R.layout.dialog_pay, null);

				RelativeLayout dismissLayout = (RelativeLayout) dialogView
						.findViewById(R.id.id_dlf_dismiss);
				RelativeLayout payLayout = (RelativeLayout) dialogView
						.findViewById(R.id.id_dlf_pay);
				TextView submitView = (TextView) dialogView
						.findViewById(R.id.id_dlf_submit_text);
				dialogMessage = (TextView) dialogView.findViewById(R.id.id_dlf_text);

				dialogMessage.setText("预约时长为30分钟，每十分钟会消耗一个能量块，是否继续?");
				submitView.setText("继续");

				dismissLayout.setOnClickListener(this);
				// The confirm button goes to ApplyConfirmListener, not to this activity, so the
				// id_dlf_pay case above does not run for this dialog. The dismiss button still
				// closes it through onClick.
				payLayout.setOnClickListener(new ApplyConfirmListener(this));
				// Android requires requestWindowFeature to be called before setContentView, or it
				// throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(dialogView);
				dialog.show();
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivityForResult(loginIntent, 1);
			}

			break;

		default:
			break;
		}

	}

	
	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("SubscribeApplyActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("SubscribeApplyActivity");
		b_2.b(this);
	}

}
