/*
 * Shows a paged, pull-to-refresh list of terminals near the device, filtered by two toggles in a
 * popup menu. loadFirstPage and loadNextPage each rebuild the shared paramKeys and paramValues
 * from the location, the car filter and the usestate filter, then request the page held in
 * pageNumber. The XListView drives them through onRefresh and onLoadMore. Turning on the car
 * filter requires a login and a saved preference, and a successful login returns through
 * onActivityResult to replay that tap.
 */
package com.alrovel.dz.activity.terminal;

import android.app.Activity;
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
import com.alrovel.dz.activity.LoginActivity;
import com.alrovel.dz.activity.mycenter.MyPreferenceSettingActivity;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.custom.XListViewListener;
import com.alrovel.dz.model.CarInfo;
import com.alrovel.dz.model.LocationManager;
import com.alrovel.dz.model.SessionManager;
import com.alrovel.dz.model.StakeItem;
import com.alrovel.dz.util.HttpRequest;
import com.alrovel.dz.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TerminalListActivity extends Activity implements
		View.OnClickListener, XListViewListener {

	/**
	 * Page to request, counted from 1. loadFirstPage resets it to 1 and onLoadMore increments it
	 * before each next-page request.
	 */
	private int pageNumber = 1;
	private String pageSize = "10";

	@ViewInject(R.id.header_back_button)
	private ImageButton backButton;
	@ViewInject(R.id.menu_mycar_layout)
	private LinearLayout mycarLayout;
	@ViewInject(R.id.station_list_mycar_checkbox)
	CheckBox mycarCheckBox;
	@ViewInject(R.id.menu_usestate_layout)
	private LinearLayout usestateLayout;
	@ViewInject(R.id.station_list_usestate_checkbox)
	private CheckBox usestateCheckBox;
	@ViewInject(R.id.header_more_button_anchor)
	private RelativeLayout moreMenuAnchor;

	@ViewInject(R.id.station_list)
	XListView listView;
	@ViewInject(R.id.empty_view_layout)
	LinearLayout listContainer;

	ArrayList<StakeItem> terminalItems;
	CarInfo carInfo;
	TerminalListAdapter listAdapter;
	private List<String> paramKeys = new ArrayList<String>();
	private List<String> paramValues = new ArrayList<String>();
	private boolean pendingRefresh = false;

	private View popupView;
	private PopupWindow popupMenu;

	public static Context appContext;

	private void showPopupMenu(View anchorView) {
		// The popup is built once, on first open. The filter rows live in popupView, which
		// initViews injects, and they get their click listeners here.
		if (null == popupMenu) {
			popupMenu = new PopupWindow(TerminalListActivity.this);
			mycarLayout.setOnClickListener(this);
			usestateLayout.setOnClickListener(this);
			mycarLayout.setOnClickListener(this);
			usestateLayout.setOnClickListener(this);
			popupMenu.setContentView(popupView);
			popupMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupMenu.setOutsideTouchable(true);
			popupMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupMenu.showAsDropDown(anchorView);
		}
		popupMenu.showAsDropDown(anchorView);
	}

	final void loadFirstPage() {
		paramKeys.clear();
		paramValues.clear();
		pageNumber = 1;
		FirstPageCallback firstCallback = new FirstPageCallback(
				TerminalListActivity.this);
		HttpRequest firstPageRequest;
		paramKeys.add("longitude");
		paramKeys.add("latitude");
		paramValues.add(LocationManager.getInstance().getLongitude());
		paramValues.add(LocationManager.getInstance().getLatitude());
		// With the car filter on, both the session token and the car id are sent, so carInfo must
		// be set by then.
		if (mycarCheckBox.isChecked()) {
			paramKeys.add("token");
			paramValues.add(SessionManager.getInstance().getToken());
			paramKeys.add("mycar");
			paramValues.add(carInfo.id+"");
		}
		if (usestateCheckBox.isChecked()) {
			// The usestate filter is sent as "0" whenever its box is checked.
			paramKeys.add("usestate");
			paramValues.add("0");
		}
		paramKeys.add("page");
		paramKeys.add("pagesize");
		// On the first page this sends page "1" with pagesize "10".
		paramValues.add(pageNumber + "");
		paramValues.add(pageSize);
		firstPageRequest = new HttpRequest(firstCallback,
				ApiRequests.terminalList(paramKeys.toArray(new String[paramKeys.size()]), 
						paramValues.toArray(new String[paramValues.size()])), TerminalListActivity.this,true);
		firstPageRequest.execute();
	}

	private void initViews() {
		moreMenuAnchor.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(TerminalListActivity.this);
		popupView = View.inflate(this, R.layout.popup_menu_layout, null);
		// Binds the annotated popup fields (rows and checkboxes) to views inside the inflated
		// popup layout, not the activity layout.
		ViewUtils.inject(TerminalListActivity.this, popupView);
	}

	@Override
	public void onRefresh() {
		// 在onRefresh()方法中加载第一页的数据和刷新ui
		pageNumber = 1;
		loadFirstPage();
	}

	private void loadNextPage() {
		paramKeys.clear();
		paramValues.clear();
		NextPageCallback nextPageCallback = new NextPageCallback(
				TerminalListActivity.this);
		HttpRequest nextPageRequest;
		paramKeys.add("longitude");
		paramKeys.add("latitude");
		paramValues.add(LocationManager.getInstance().getLongitude());
		paramValues.add(LocationManager.getInstance().getLatitude());
		if (mycarCheckBox.isChecked()) {
			paramKeys.add("token");
			// Keys and values are pushed in separate groups, but both follow the same order, so
			// token still pairs with the token value and mycar with the car id.
			paramKeys.add("mycar");
			paramValues.add(SessionManager.getInstance().getToken());
			paramValues.add(carInfo.id+"");
		}
		if (usestateCheckBox.isChecked()) {
			paramKeys.add("usestate");
			paramValues.add("0");
		}
		paramKeys.add("page");
		paramKeys.add("pagesize");
		paramValues.add(pageNumber + "");
		paramValues.add(pageSize);
		nextPageRequest = new HttpRequest(nextPageCallback,ApiRequests.terminalList(paramKeys.toArray(new String[paramKeys.size()]), 
				paramValues.toArray(new String[paramValues.size()])), TerminalListActivity.this,true);
		nextPageRequest.execute();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so the first load-more after the first page asks for
		// page 2.
		pageNumber++;
		// 在onLoadMore()方法中加载下一页的数据和刷新ui
		loadNextPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// Replays the car-filter tap after a successful login (request code 1), so the filter
			// flow continues without another tap.
			onClick(mycarLayout);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.header_back_button:
			finish();
			break;
		case R.id.header_more_button_anchor:
			showPopupMenu(v);
			break;
		case R.id.menu_mycar_layout:
			// Turning the filter on takes one of three paths. Logged in with a non-empty
			// preference fetches the car list. Logged in without one opens preference settings.
			// Otherwise login starts for a result. Turning the filter off unchecks the box and
			// reloads page 1 directly.
			if(!mycarCheckBox.isChecked()){
				 if (SessionManager.getInstance().isLogin()) {
				if(!StringUtils.isEmpty(SessionManager.getInstance().getPreference())){
			        	CarListCallback carListCallback = new CarListCallback(TerminalListActivity.this);
			        	HttpRequest carListRquest = new HttpRequest(carListCallback,
			        			ApiRequests.carList(),TerminalListActivity.this,false);
			        	carListRquest.execute();				
				}else{
					startActivity(new Intent(TerminalListActivity.this , MyPreferenceSettingActivity.class));		
				}
				} else {
					Intent intent = new Intent(this,
							LoginActivity.class);
					startActivityForResult(intent, 1);
				}
			}
			else {
				mycarCheckBox.setChecked(!mycarCheckBox.isChecked());
				loadFirstPage();
			}
			break;
		case R.id.menu_usestate_layout:
			// Flips the box and reloads from page 1 so the list matches the new filter.
			usestateCheckBox.setChecked(!usestateCheckBox.isChecked());
			loadFirstPage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = TerminalListActivity.this;
		setContentView(R.layout.terminal_list_layout);
		ViewUtils.inject(this);
		// initViews must run after inject, since it uses the injected views and injects the popup
		// fields.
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
