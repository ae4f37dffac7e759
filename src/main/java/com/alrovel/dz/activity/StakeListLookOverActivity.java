/*
 * Lists stakes page by page for a location and title passed in the intent, and a long press opens
 * a three-item popup menu. onCreate registers the activity with ActivityRegistry, which onDestroy
 * undoes, then reads the extras and calls initViews. initViews wires the XListView to stakeList
 * through StakeListAdapter and starts the first load in StakeListLoadTask. onRefresh resets
 * pageNum, onLoadMore advances it, and onDataLoaded stops the spinners. A tap opens
 * StakeDetailsActivity, and showLoginDialog shows a login prompt whose outcome returns through
 * onActivityResult.
 */
package com.alrovel.dz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.adapter.StakeListAdapter;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.custom.XListViewListener;
import com.alrovel.dz.model.StakeItem;
import com.alrovel.dz.sweet.alert.AlertPromptDialog;
import com.alrovel.dz.util.ActivityRegistry;
import com.alrovel.dz.util.StringUtils;
import com.f.a.b_2;

import java.util.ArrayList;

/**
 * 桩列表查看界面
 */
public class StakeListLookOverActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		XListViewListener {
	private Button backButton;

	private TextView titleText;

	private XListView listView;

	public ArrayList<StakeItem> stakeList = new ArrayList<StakeItem>();

	String stakeLongitude;
	String stakeLatitude;
	String stakeTitle;
	
	ArrayList<StakeItem> cachedStakes = new ArrayList<StakeItem>();

	PopupWindow popupWindow;

	// 分页
	int pageNum = 1;
	int pageSize = 30;

	StakeListAdapter adapter = null;
	
	// 加载类型
	int loadType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stake_list_view);
		ActivityRegistry.getInstance().register(this);

		Intent intent = getIntent();
		stakeLongitude = intent.getStringExtra("stakeLongitude");
		stakeLatitude = intent.getStringExtra("stakeLatitude");
		stakeTitle = intent.getStringExtra("stakeListAllTitle");
		// Falls back to -1 when the caller passes no loadType.
		this.loadType = intent.getIntExtra("loadType", -1);
		initViews();
	}

	@Override
	public void onDestroy() {
		ActivityRegistry.getInstance().unregister(this);
		super.onDestroy();
	}

	/**
	 * loadData
	 */
	private void loadData(int type) {
		// type is 1 for the first load, 2 for refresh and 3 for load-more.
		new StakeListLoadTask(this, type).execute();
	}

	/**
	 * showPopupMenu
	 */
	private void showPopupMenu(final View view, final int position) {
		View popup = LayoutInflater.from(this).inflate(R.layout.item_popup, null);
		// Each long press builds a new popup and replaces the field, so the touch interceptor
		// dismisses the latest one.
		popupWindow = new PopupWindow(popup, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.PopupInAnim);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable lets the window receive outside touches, and the transparent color
		// keeps it from showing.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Outside taps close the menu and are consumed so they do not reach the list
				// underneath.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		// All three items receive the same position, already shifted by one, which indexes
		// stakeList.
		popup.findViewById(R.id.popup_item_first).setOnClickListener(new PopupFirstItemListener(this, position));
		popup.findViewById(R.id.popup_item_second).setOnClickListener(new PopupSecondItemListener(this, position));
		popup.findViewById(R.id.popup_item_third).setOnClickListener(new PopupThirdItemListener(this, position));

		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.stakeListAllBack);
		titleText = (TextView) findViewById(R.id.stakeListAllTitle);
		listView = (XListView) findViewById(R.id.stakelist_listview);
		listView.setPullLoadEnable(true);
		
		adapter = new StakeListAdapter(this);
		adapter.setData(stakeList);
		listView.setAdapter(adapter);

		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		titleText.setText(stakeTitle);
		backButton.setOnClickListener(new BackClickListener(this));

		loadData(1);
	}

	/**
	 * onDataLoaded
	 */
	final void onDataLoaded() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtils.getRefreshTime());
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next load start the list over from the beginning.
		pageNum = 1;
		loadData(2);
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		loadData(3);
	}

	public void showLoginDialog() {
		new AlertPromptDialog(this, 3).setTitleText("温馨提示！")
				.setContentText(getString(R.string.activity_stake_need_login)).setCancelText("取消登录")
				.setConfirmText("进入登录").showCancelButton(true).setConfirmClickListener(new LoginConfirmListener(this)).setCancelClickListener(new LoginCancelListener(this))
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Request 1 returning OK only shows a toast; the user has to repeat the action.
			StringUtils.showToast(this, "已登录，请您再次操作");
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Request 2 is the details screen opened from onItemClick, so an OK result there
			// closes this list too.
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//进入租桩详情
		StakeItem item = (StakeItem) stakeList.get(position - 1);
		Intent intent = new Intent(this,StakeDetailsActivity.class);
		intent.putExtra("stakeId", item.getId());
		intent.putExtra("accessPageType", 1);
		startActivityForResult(intent, 2);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showPopupMenu(view, position - 1);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("activityStakeList");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("activityStakeList");
		b_2.b(this);
	}
}
