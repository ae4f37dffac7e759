/*
 * Base screen that wraps a subclass's content in a shared title-bar frame and chooses one of three
 * hooks by login state. onCreate inflates the frame, finds the title-bar views, and then calls
 * initTitleBar, createContentView and setupPage in that order. Only after that does it attach the
 * content and set the content view. Next, a logged-in user with a phone gets onReady, a logged-in
 * user without one gets onBindRequired(1), and anyone else gets onLoginRequired.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;

public abstract class CenterSuperActivity extends BaseTaskActivity {

	public final int initialState = 0;

	public View rootView;

	public View pageView;

	public RelativeLayout titleBar;

	public ImageButton backButton;

	private TextView titleView;

	public TextView rightText;

	public abstract View createContentView();

	protected abstract void setupPage();

	public void initTitleBar() {

	}

	/**
	 * titleView is found in onCreate, so a call before then changes nothing.
	 */
	public void setTitleText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	/**
	 * 未登录时调用，请在继承CenterSuperActivity类中重写该方法
	 * */
	public void onLoginRequired() {

	}

	/**
	 * 已登录但未绑定手机号时调用，请在继承CenterSuperActivity类中重写该方法
	 * */
	public void onBindRequired(int id) {

	}

	/**
	 * 已登录且已绑定手机号时调用
	 * */
	public void onReady() {

	}

	/**
	 * 销毁当前页面
	 * */
	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_center_super, null);
		FrameLayout rootLayout = (FrameLayout) rootView
				.findViewById(R.id.center_super_root_layout);
		backButton = (ImageButton) rootView
				.findViewById(R.id.btn_back_page_super);
		titleView = (TextView) rootView.findViewById(R.id.tv_title_page_super);
		rightText = (TextView) rootView.findViewById(R.id.tv_right);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
		initTitleBar();
		// setupPage runs before pageView is attached and before setContentView, so it can look
		// inside pageView, but the activity's own findViewById cannot reach those views yet.
		pageView = createContentView();
		setupPage();

		if (pageView != null) {
			rootLayout.addView(pageView);

		}

		setContentView(rootView);

		if (AppState.getInstance().isLoggedIn()) {
			// A phone counts as missing when it is null, empty, or the literal text "null".
			if (AppState.getInstance().getPhone() != null
					&& !"null".equals(AppState.getInstance().getPhone())
					&& !"".equals(AppState.getInstance().getPhone())) {
				// The hooks run after setContentView, so a subclass can change or show UI from
				// them.
				onReady();
			} else {
				onBindRequired(1);
			}
		} else {
			onLoginRequired();
		}
	}
}
