/*
 * Shows the user's orders in a list that supports pull-to-refresh and load-more. initViews binds
 * the views, attaches the adapter to the orders list and starts the first load with type 1. A
 * refresh resets page to 1 and loads with type 2, and load-more raises page and loads with type 3.
 * Each load runs a DealDetailsLoadTask given this activity, and onLoadFinished ends both list
 * animations. The activity registers with AppManager on create, leaves it on destroy and reports
 * page start and end to MobclickAgent.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.RecordAdapter;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.bean.ApplyInfo;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;

import java.util.ArrayList;

/**
 * 订单详情
 */
@SuppressLint("ValidFragment")
public class DealDetailsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, XListViewListener {
	
	private ImageButton backButton;
	private TextView titleText;
	private RadioGroup radioGroup;
	
	XListView listView;
	RecordAdapter adapter = null;
	ArrayList<ApplyInfo> orders = null;
	ArrayList<ApplyInfo> moreOrders = null;
	/**
	 * One-based page number read by the load task; refresh puts it back to 1.
	 */
	int page = 1;
	int pageSize = 10;
	LinearLayout emptyLayout;
	
	/**
	 * Callers pass 1 for the first load, 2 for refresh and 3 for load-more.
	 */
	private void loadOrders(int p_loadType) {
		new DealDetailsLoadTask(this, p_loadType).execute();
	}

	// 获取控件ID
	private void initViews() {
		// 绑定数据
		orders = new ArrayList<ApplyInfo>();
		moreOrders = new ArrayList<ApplyInfo>();
		
		backButton = (ImageButton) findViewById(R.id.backbutton);
		radioGroup = (RadioGroup) findViewById(R.id.navigation_bar);
		listView = (XListView) findViewById(R.id.list_view);
		titleText = (TextView) findViewById(R.id.tvtitle);
		emptyLayout = (LinearLayout) findViewById(R.id.dunamicltab);

		// 添加事件
		titleText.setText("我的订单");
		backButton.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);

		// Enables load-more, whose callbacks reach onLoadMore and onRefresh through the listener
		// set below.
		listView.setPullLoadEnable(true);
		adapter = new RecordAdapter(this);
		adapter.setItems(orders);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(this);

		listView.setDividerHeight(1);

		// Runs only after the adapter and listeners are set, so results have a list to fill.
		loadOrders(1);
		
	}
	
	/**
	 * Stops both the refresh and load-more indicators, since either may be running, and shows the
	 * current time as the refresh time.
	 */
	final void onLoadFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(AppUtils.currentTimeString());
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadOrders(2);
	}

	@Override
	public void onLoadMore() {
		// Raised before the load so the next page is asked for, e.g. from 1 to 2.
		page++;
		loadOrders(3);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radio, int checkedId) {
		switch (checkedId) {
		default:
			break;
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Only the back button has this listener, so any click closes the screen.
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealdetails);

		AppManager.getInstance().addActivity(this);

		initViews();

	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p_position, long id) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean lResultValue = false;
		// A single back press closes the screen; held-key repeats go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			lResultValue = true;
		} else {
			lResultValue = super.onKeyDown(keyCode, event);
		}
		return lResultValue;

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("activitydealDetails");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("activitydealDetails");
		MobclickAgent.onResume(this);

	}

}
