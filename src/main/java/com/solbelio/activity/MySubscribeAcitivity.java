/*
 * Shows the user's reservations in a paged pull-to-refresh list and lets a long press cancel one.
 * The first load and refresh request the current page with SubscribeCallback. Load-more advances
 * page first and uses SubscribeMoreCallback so the next page arrives through its own callback.
 * Confirming the long-press dialog leads to cancelSubscribe. The page counter and callback field
 * are shared by these requests.
 */
package com.solbelio.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.ChargeDetail;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MySubscribeAcitivity extends CenterSuperActivity implements
		OnClickListener, OnItemLongClickListener, XListViewListener
{
	@ViewInject(R.id.emptyTipLayout)
	LinearLayout emptyLayout;
	@ViewInject(R.id.reserveList)
	XListView listView;
	private View rootView3;
	SubscribeListAdapter adapter;
	ArrayList<ChargeDetail> subscribes;
	Dialog dialog;
	private View dialogView;

	final private int firstPage = 1;
	int page = 1;
	private String pageSize = "10";
	private boolean loading = false;
	private BaseView callback;

	Handler handler = new SubscribeHandler(this);

	/**
	 * Requests reservations with "-1" as the first argument, the current page and a size of "10";
	 * onRefresh sets page to 1 just before.
	 */
	final void loadFirstPage()
	{
		callback = new SubscribeCallback(this);
		RequestTask<?> task = new RequestTask<>(
				callback, ApiRequests.listReserves(
						"-1",
						"" + page, pageSize),
				this, true);
		task.execute();
	}

	/**
	 * Same request with the load-more callback; the first pull after a refresh asks for page "2".
	 */
	private void loadMore()
	{
		callback = new SubscribeMoreCallback(this);
		new RequestTask<>(callback,
				ApiRequests.listReserves("-1", "" + page, pageSize), this, true)
				.execute();
	}

	@Override
	public void setupPage()
	{
		// The first-page request is started before the title is set.
		loadFirstPage();
		setTitleText("我的预约");
	}

	/**
	 * Position must index subscribes; the reservation is identified by that entry's
	 * getStationNameDetail() value, and SubscribeDeleteCallback receives the position.
	 */
	public void cancelSubscribe(final int position, final View view)
	{
		callback = new SubscribeDeleteCallback(this, position);
		new RequestTask<>(callback,
				ApiRequests.deleteReserve(subscribes.get(position).getStationNameDetail()),
				this, true).execute();
	}

	@Override
	public View createContentView()
	{
		rootView3 = View.inflate(this, R.layout.activity_subscribe_record, null);
		// Injection has to follow inflation because listView lives in rootView3.
		ViewUtils.inject(this, rootView3);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemLongClickListener(this);
		return rootView3;

	}

	@Override
	public void onRefresh()
	{
		page = 1;
		loadFirstPage();

	}

	@Override
	public void onLoadMore()
	{
		page = page + 1;
		loadMore();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnDialogDismiss:
			dialog.dismiss();
			break;
		default:
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// A new dialog is built on each long press; dismiss routes back to onClick, and confirm
		// passes position and view to SubscribeItemClickListener.
		dialog = new Dialog(this);
		dialogView = View.inflate(this, R.layout.dialog_message, null);
		TextView textView = (TextView) dialogView
				.findViewById(R.id.tvDialogMessage);
		textView.setText("确定删除此记录？");
		RelativeLayout btnDismiss = (RelativeLayout) dialogView
				.findViewById(R.id.btnDialogDismiss);
		RelativeLayout btnConfirm = (RelativeLayout) dialogView
				.findViewById(R.id.btnDialogConfirm);
		btnDismiss.setOnClickListener(this);
		btnConfirm.setOnClickListener(new SubscribeItemClickListener(this,
				position, view));
		// The no-title feature is requested before setContentView, which Dialog requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		return false;
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onPageStart("MySubscribeAcitivity"); //统计
	        MobclickAgent.onResume(this);
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("MySubscribeAcitivity"); //统计
	        MobclickAgent.onPause(this);
	    }
}
