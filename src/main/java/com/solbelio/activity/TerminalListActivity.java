/*
 * Lists charging points near the user's position, page by page, in an XListView with pull to
 * refresh and load more. loadFirstPage and loadNextPage build parallel name and value lists from
 * the position, two filter check boxes and the page counter. They send these to
 * ApiRequests.searchChargers, with one callback for a fresh list and another for an appended page.
 * onRefresh resets page to 1, and onLoadMore increments it before its request. Tapping the root
 * layout opens a popup holding the filters, and most filter taps reload from the first page.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeRecord;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TerminalListActivity extends BaseTaskActivity implements
		View.OnClickListener, XListViewListener {
	@ViewInject(R.id.rootlayout)
	private RelativeLayout root;
	@ViewInject(R.id.layout_filter_one)
	private LinearLayout filterOneLayout;
	@ViewInject(R.id.layout_filter_two)
	private LinearLayout filterTwoLayout;
	@ViewInject(R.id.pop_check_selector_mycar)
	CheckBox myCarCheck;
	@ViewInject(R.id.pop_check_selector_isoccupy)
	private CheckBox useStateCheck;
	@ViewInject(R.id.tview_main)
	XListView listView;
	@ViewInject(R.id.layout_empyt)
	LinearLayout emptyLayout;
	@ViewInject(R.id.btn_back_second)
	private ImageButton backButton;
	private PopupWindow popupWindow;
	private View popupView;
	ArrayList<TerminalEntity> items;
	ChargeRecord car;
	TerminalListAdapter adapter;
	/**
	 * Page sent with each search; it starts at 1 and is changed by onRefresh and onLoadMore.
	 */
	private int page = 1;
	/**
	 * Page size, sent as a string: 10 items per request.
	 */
	private String pageSize = "10";
	/**
	 * Static reference to the latest created instance.
	 */
	public static Context instance;
	private List<String> paramNames = new ArrayList<String>();
	private List<String> paramValues = new ArrayList<String>();
	private boolean loading = false;

	private void showFilterPopup(View view) {
		// The popup is built once, on the first tap, from the popupView inflated in initViews.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			filterOneLayout.setOnClickListener(this);
			filterTwoLayout.setOnClickListener(this);
			filterOneLayout.setOnClickListener(this);
			filterTwoLayout.setOnClickListener(this);
			// 加载popupWindow的布局文件
			popupWindow.setContentView(popupView);
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			// A transparent background together with outside touch lets a tap outside the popup
			// dismiss it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.showAsDropDown(view);
		}
		popupWindow.showAsDropDown(view);
	}

	final void loadFirstPage() {
		paramNames.clear();
		paramValues.clear();
		// Resets paging so the request asks for page 1, even when a filter tap calls this.
		page = 1;
		TerminalListCallback c = new TerminalListCallback(this);
		paramNames.add("longitude");
		paramNames.add("latitude");
		paramValues.add(UserSession.getInstance().getLongitude());
		paramValues.add(UserSession.getInstance().getLatitude());
		// The my-car filter adds the token and mycar names; the value for mycar is added only when
		// car is not null.
		if (myCarCheck.isChecked()) {
			paramNames.add("token");
			paramValues.add(AppState.getInstance().getAccountToken());
			paramNames.add("mycar");
			if (car != null)
				paramValues.add(AppState.getInstance().getCarNo());
		}
		// The use-state filter sends usestate "0".
		if (useStateCheck.isChecked()) {
			paramNames.add("usestate");
			paramValues.add("0");
		}
		paramNames.add("page");
		paramNames.add("pagesize");
		paramValues.add(page + "");
		paramValues.add(pageSize);
		// TerminalListCallback handles this first page.
		new RequestTask<>(c,
				ApiRequests.searchChargers(
						paramNames.toArray(new String[paramNames.size()]),
						paramValues.toArray(new String[paramValues.size()])),
				this, true).execute();
	}

	private void initViews() {
		root.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// The popup layout is inflated once, and a second inject binds the annotated fields whose
		// ids are found in it.
		popupView = View.inflate(this, R.layout.view_sort_popupwindows, null);
		ViewUtils.inject(this, this.popupView);
	}

	/**
	 * Same parameters as loadFirstPage, but with the current page number.
	 */
	private void loadNextPage() {
		paramNames.clear();
		paramValues.clear();
		// Results are appended through TerminalListMoreCallback. Unlike loadFirstPage, page is not
		// reset here, so the request sends the value onLoadMore just set.
		TerminalListMoreCallback c = new TerminalListMoreCallback(this);
		paramNames.add("longitude");
		paramNames.add("latitude");
		paramValues.add(UserSession.getInstance().getLongitude());
		paramValues.add(UserSession.getInstance().getLatitude());
		if (myCarCheck.isChecked()) {
			paramNames.add("token");
			paramNames.add("mycar");
			paramValues.add(AppState.getInstance().getAccountToken());
			paramValues.add(AppState.getInstance().getCarNo());
		}
		if (useStateCheck.isChecked()) {
			paramNames.add("usestate");
			paramValues.add("0");
		}
		paramNames.add("page");
		paramNames.add("pagesize");
		paramValues.add(page + "");
		paramValues.add(pageSize);
		new RequestTask<>(c,
				ApiRequests.searchChargers(
						paramNames.toArray(new String[paramNames.size()]),
						paramValues.toArray(new String[paramValues.size()])),
				this, true).execute();
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request: after the first page, the first load-more asks for page
		// 2.
		page++;
		loadNextPage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_second:
			finish();
			break;
		case R.id.rootlayout:
			showFilterPopup(v);
			break;
		case R.id.layout_filter_one:
			// Turning the my-car filter on needs a login and a car number. With both, it calls
			// ApiRequests.getPfcDetail through TerminalInfoCallback. With no car number it opens
			// the preference settings, and without a login it opens the login screen. None of
			// these branches changes the check box here.
			if (!myCarCheck.isChecked()) {
				if (AppState.getInstance().isLoggedIn()) {
					if (!AppUtils.isEmpty(AppState.getInstance().getCarNo())) {
						TerminalInfoCallback p = new TerminalInfoCallback(this);
						new RequestTask<>(p,
								ApiRequests.getPfcDetail(), this, false)
								.execute();
					} else {
						startActivity(new Intent(this,
								MyPreferenceSettingActivity.class));
					}
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			} else {
				// In this branch the box is checked, so this line unchecks it and the list reloads
				// without the filter.
				myCarCheck
						.setChecked(myCarCheck.isChecked() ? false : true);
				loadFirstPage();
			}
			break;
		case R.id.layout_filter_two:
			// Flips the use-state filter and reloads from page 1.
			useStateCheck.setChecked(useStateCheck.isChecked() ? false : true);
			loadFirstPage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_terminal_list);
		ViewUtils.inject(this);
		// initViews must follow injection, since it uses the injected views.
		initViews();
		loadFirstPage();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TerminalListActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TerminalListActivity");
		MobclickAgent.onResume(this);
	}

}
