/*
 * Builds the member center panel: record, upload, prize, setting and authentication buttons, plus
 * a label for the authentication status. initView, called from the BaseMemberView constructor,
 * inflates the layout, wires the buttons and fills the label. refreshAuthStatus can be called
 * again later to update the label. A click within 800 ms of the last accepted one is dropped.
 * Otherwise a logged-out user goes to the login screen, and a logged-in user gets the screen for
 * that button.
 */
package com.alrovel.dz.activity.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.MyElectricizeRecordActivity;
import com.solbelio.activity.MyPreferenceSettingActivity;
import com.solbelio.activity.OwnerAuthenticationActivity;
import com.solbelio.activity.RecommendedPrizeActivity;
import com.solbelio.activity.UploadElectricActivity;
import com.alrovel.dz.bean.AppState;

public class MemberCenterView extends BaseMemberView implements OnClickListener{
	/**
	 * Initialized after the super constructor has run initView, which does not read it. Starting
	 * at 0 lets the first click through.
	 */
	private long lastClickTime = 0;
	private RelativeLayout recordLayout;
	private RelativeLayout uploadLayout;
	private RelativeLayout prizeLayout;
	private RelativeLayout settingLayout;
	private LinearLayout authLayout;
	
	private TextView authStatusText;
	private View rootView;
	
	public MemberCenterView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		
		rootView = View.inflate(context, R.layout.view_member_center,
				null);
		recordLayout = (RelativeLayout) rootView
				.findViewById(R.id.btn_record);
		uploadLayout = (RelativeLayout) rootView
				.findViewById(R.id.btn_upload);
		prizeLayout = (RelativeLayout) rootView.findViewById(R.id.btn_prize);
		settingLayout = (RelativeLayout) rootView
				.findViewById(R.id.btn_setting);
		authLayout = (LinearLayout) rootView
				.findViewById(R.id.btn_auth);
		authStatusText = (TextView) rootView
				.findViewById(R.id.auth_status);

		recordLayout.setOnClickListener(this);
		authLayout.setOnClickListener(this);
		uploadLayout.setOnClickListener(this);
		prizeLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		refreshAuthStatus();
	}
	public void refreshAuthStatus() {
		if (AppState.getInstance().isLoggedIn()) {

			// -1 not verified, 0 under review, 1 verified, 2 review failed; any other value leaves
			// the text unchanged.
			switch (AppState.getInstance().getChargeProgress()) {
			case -1:
				authStatusText.setText("未认证");
				break;
			case 0:
				authStatusText.setText("审核中");
				break;
			case 1:
				authStatusText.setText("已认证");
				break;
			case 2:
				authStatusText.setText("审核失败");
				break;
			}
		} else {
			// When logged out, the status is blank.
			authStatusText.setText("");
		}
	}
	
	public  View getRootView()
	{
		return rootView != null ? rootView : null;
				
	}

	@Override
	public void onClick(View v) {
		// ignore repeated clicks within 800 ms
		if (System.currentTimeMillis() - lastClickTime < 800) {
			return;
		}
		// Only accepted clicks update the time. For clicks at 1000 ms and 1500 ms the gap is 500,
		// so the second is dropped and the window still runs from 1000.
		lastClickTime = System.currentTimeMillis();

		if (!AppState.getInstance().isLoggedIn()) {
			// Every button needs a login here. The context must be an Activity, and the result
			// returns with request code 1.
			final Intent intent = new Intent(context, LoginActivity.class);
			((Activity) context).startActivityForResult(intent, 1);
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_auth:
			intent = new Intent(context, OwnerAuthenticationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// ActivityBannerView opens the same screen with type 0; audit carries the current
			// charge progress.
			intent.putExtra("type", 1);
			intent.putExtra("audit", AppState.getInstance()
					.getChargeProgress());
			context.startActivity(intent);
			break;
		case R.id.btn_record:
			intent = new Intent(context,
					MyElectricizeRecordActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
			break;
		case R.id.btn_upload:
			intent = new Intent(context, UploadElectricActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
			break;
		case R.id.btn_prize:
			intent = new Intent(context, RecommendedPrizeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
			break;
		case R.id.btn_setting:
			intent = new Intent(context,
					MyPreferenceSettingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
