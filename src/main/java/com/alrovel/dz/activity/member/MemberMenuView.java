/*
 * Builds the member menu panel with four buttons. initView, run from the BaseMemberView
 * constructor, inflates the layout, injects the annotated views and wires the four buttons to
 * onClick. Each click passes an 800 ms guard, then opens its screen if the user is logged in, or
 * the login screen if not.
 */
package com.alrovel.dz.activity.member;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.solbelio.activity.JpushInfoCenterActivity;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.MyAccountManageActivity;
import com.solbelio.activity.MyFavsActivity;
import com.solbelio.activity.MySubscribeAcitivity;
import com.alrovel.dz.bean.AppState;

public class MemberMenuView extends BaseMemberView implements OnClickListener{
	
	@ViewInject(R.id.user_avatar)
	public ImageView avatarImage;
	@ViewInject(R.id.message_count)
	public TextView messageCountText;
	public TextView titleText;
	public LinearLayout jpushLayout;
	
	private LinearLayout favsLayout;
	private LinearLayout subscribeLayout;
	private RelativeLayout accountLayout;
	/**
	 * Set only when a click passes the guard; 0 lets the first click through.
	 */
	private long lastClickTime = 0;

	private View rootView;

	public MemberMenuView(Context context) {
		super(context);
	}

	/**
	 * The context must be a FragmentActivity. The result returns with request code 1, the same
	 * code MemberCenterView uses.
	 */
	private void redirectToLogin() {
		final Intent intent = new Intent(context, LoginActivity.class);
		((FragmentActivity) context)
				.startActivityForResult(intent, 1);
		return;
	}

	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_member_menu,
				null);
		// Injection fills avatarImage and messageCountText; the other views are looked up by id
		// below.
		ViewUtils.inject(this, rootView);
		favsLayout = (LinearLayout) rootView.findViewById(R.id.btn_favs);
		jpushLayout = (LinearLayout) rootView.findViewById(R.id.btn_jpush);
		subscribeLayout = (LinearLayout) rootView.findViewById(R.id.btn_subscribe);
		accountLayout = (RelativeLayout) rootView.findViewById(R.id.btn_my_account);
		titleText = (TextView) rootView.findViewById(R.id.my_account);
		
		favsLayout.setOnClickListener(this);
		jpushLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
	}
	
	public View getRootView()
	{
		return rootView != null ? rootView : null;
	}
	
	@Override
	public void onClick(View v) {
		// ignore repeated clicks within 800 ms
		if (System.currentTimeMillis() - lastClickTime < 800) {
			return;
		}
		// Updated only after the guard passes, so dropped clicks don't extend the window.
		lastClickTime = System.currentTimeMillis();

		Intent intent;
		// Any other id does nothing.
		switch (v.getId()) {
		case R.id.btn_favs:
			if (AppState.getInstance().isLoggedIn()) {
				intent = new Intent(context, MyFavsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			} else {
				redirectToLogin();
			}
			break;
		case R.id.btn_jpush:
			if (AppState.getInstance().isLoggedIn()) {
				intent = new Intent(context, JpushInfoCenterActivity.class);
				// This is the only screen here started for a result, with request code 5.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				((FragmentActivity) context).startActivityForResult(intent,5);			
			} else {
				redirectToLogin();
			}
			break;
		case R.id.btn_subscribe:
			if (AppState.getInstance().isLoggedIn()) {
				intent = new Intent(context, MySubscribeAcitivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			} else {
				redirectToLogin();
			}
			break;
		case R.id.btn_my_account:
			if (AppState.getInstance().isLoggedIn()) {
				intent = new Intent(context, MyAccountManageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			} else {
				redirectToLogin();
			}
			break;
		}
	}
}
