/*
 * Lets a logged-in user reserve a charging terminal on top of the SubscribeSuperActivity shell.
 * The parent's onCreate first calls createContentView, which inflates the body, injects the
 * annotated views and wires the submit button. It then calls initContent, which fills the balance
 * text and reads the terminal from the extras. Pressing submit either sends a reservation request
 * through RequestTask with SubscribeApplyCallback, or, when logged out, opens LoginActivity with
 * request code 1. onActivityResult handles that code. showDialog builds a two-row dialog whose
 * rows send their clicks back into onClick.
 */
package com.solbelio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.ActionCallback;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalDetail;
import com.alrovel.dz.bean.TerminalEntity;
import com.umeng.analytics.MobclickAgent;

public class SubscribeApplyActivity extends SubscribeSuperActivity implements
		View.OnClickListener, ActionCallback
{

	@ViewInject(R.id.btnSubscribeSubmit)
	private TextView submitButton;
	@ViewInject(R.id.txtBallance)
	private TextView balanceView;
	/**
	 * Set in initContent from the details extra or the terminal extra. It stays null if the Intent
	 * carries neither.
	 */
	private String stakeId;
	/**
	 * Starts as "" so that submitApply's emptiness check has a value before initContent runs.
	 * Afterwards it holds "" + getStationId() of the chosen entity, so a numeric 0 becomes "0".
	 */
	private String orderId;
	private View dialogView;
	private Dialog dialog;
	private TerminalDetail details;
	private TerminalEntity terminal;

	public SubscribeApplyActivity()
	{
		this.orderId = "";
	}

	private void bindListeners()
	{
		this.submitButton.setOnClickListener(this);
		// The parent's header title is hidden on this screen.
		this.titleView.setVisibility(View.GONE);
	}

	/**
	 * Builds a new dialog on every call and keeps it in dialog so that the lowClose row can
	 * dismiss it. Both rows use this activity as their listener, so their clicks arrive in
	 * onClick.
	 */
	final void showDialog(String message)
	{
		this.dialog = new Dialog(this);

		this.dialogView = View.inflate(this, R.layout.alert_apply, null);
		
		TextView messageView = (TextView) this.dialogView.findViewById(R.id.measage);
		RelativeLayout cancelLayout = (RelativeLayout) this.dialogView.findViewById(R.id.lowClose);
		RelativeLayout rechargeLayout = (RelativeLayout) this.dialogView.findViewById(R.id.lowReCharge);
		
		messageView.setText(message);
		cancelLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		// requestWindowFeature has to run before setContentView on the dialog; Android rejects it
		// once content has been added.
		this.dialog.requestWindowFeature(1);
		this.dialog.setContentView(this.dialogView);
		this.dialog.show();
	}

	private void submitApply()
	{
		SubscribeApplyCallback callback = new SubscribeApplyCallback(this);
		// An empty order id or "0" reserves by stake id alone; any other value reserves at the
		// station with both ids. For example, orderId "0" calls startReserveById(stakeId), and
		// orderId "12" calls startReserveAtStation(stakeId, "12").
		if (AppUtils.isEmpty(this.orderId) || "0".equals(this.orderId))
		{
			new RequestTask<>(callback, ApiRequests.startReserveById(this.stakeId), this, false).execute();
		} 
		else
		{
			new RequestTask<>(callback, ApiRequests.startReserveAtStation(this.stakeId, this.orderId), this, false).execute();
		}
	}

	@Override
	protected void initContent()
	{
		// When logged in, the balance text shows AppState's getStationId value; when logged out,
		// it shows "0".
		if (AppState.getInstance().isLoggedIn())
		{
			this.balanceView.setText(AppState.getInstance().getStationId());
		} 
		else 
		{
			this.balanceView.setText("0");
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			this.details = (TerminalDetail)bundle.get("DETAILS_ENTITY");
			this.terminal = (TerminalEntity)bundle.get("TERMINAL_ENTITY");
		}
		// details wins over terminal: if both extras are present, terminal is not used for the
		// ids.
		if (this.details != null)
		{
			this.stakeId = this.details.getDescription();
			this.orderId = ("" + this.details.getStationId());
		}
		else if (this.terminal != null)
		{
			this.stakeId = this.terminal.getStakeId();
			this.orderId = ("" + this.terminal.getStationId());
		}
		setRightText("预约充电");
		setHeaderIcon(R.drawable.ic_cz);
	}

	@Override
	protected View createContentView()
	{
		View view = View.inflate(this, R.layout.fragment_subscribe_apply, null);
		ViewUtils.inject(this, view);
		bindListeners();
		return view;
	}

	/**
	 * Takes a View argument so that it matches a click-handler signature; all it does is close the
	 * activity.
	 */
	public void finish(View view)
	{
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the login launch in onClick. Only a successful return refreshes
		// the balance text.
		if ((requestCode == 1) && (resultCode == RESULT_OK))
		{
			this.balanceView.setText(AppState.getInstance().getStationId());
		} 
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSubscribeSubmit:
				// When logged out, login is started for a result instead of submitting.
				// onActivityResult does not submit, so the user has to press submit again after
				// logging in.
				if (AppState.getInstance().isLoggedIn()) 
				{
					submitApply();
				} 
				else 
				{
					Intent loginIntent = new Intent(this, LoginActivity.class);
					startActivityForResult(loginIntent, 1);
				}
				break;
			case R.id.lowClose:
				// dialog is set only by showDialog, so this case expects that dialog to have been
				// shown.
				this.dialog.dismiss();
				break;
			case R.id.lowReCharge:
				Intent chargeIntent = new Intent(SubscribeApplyActivity.this,AlipayChargeActivity.class);
				startActivity(chargeIntent);
				this.balanceView.setText(AppState.getInstance().getStationId());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SubscribeApplyActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SubscribeApplyActivity");
		MobclickAgent.onResume(this);
	}
}
