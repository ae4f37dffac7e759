/*
 * Shows the user's charging records in a paged pull-to-refresh list and lets a long press delete
 * one. The first load and refresh go through loadRecords. Load-more advances page and goes through
 * loadMoreRecords, whose separate callback receives the next page. A confirmed long press reaches
 * deleteRecord with the pressed position. All three requests share the page counter and overwrite
 * the same callback field, and page analytics start on resume and end on pause.
 */
package com.solbelio.activity;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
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
import com.alrovel.dz.bean.TerminalInfo;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyElectricizeRecordActivity extends CenterSuperActivity implements
		OnClickListener, OnItemLongClickListener, XListViewListener {
	@ViewInject(R.id.containerLayout)
	LinearLayout containerLayout;
	@ViewInject(R.id.record_list)
	XListView recordList;
	private View rootView2;
	List<TerminalInfo> records;
	ElectricizeRecordAdapter adapter;
	Dialog dialog;
	private View dialogView;
	int page = 1;
	private String pageSize = "10";
	private boolean loading = false;
	private BaseView callback;
	protected Handler handler = new ElectricizeRecordHandler(this);

	/**
	 * Builds a fresh first-page callback and requests the current page with a size of "10"; after
	 * onRefresh sets page to 1, the request asks for page "1".
	 */
	final void loadRecords() {
		callback = new ElectricizeRecordCallback(this);
		RequestTask<?> task = new RequestTask<>(
				callback, ApiRequests.listRecords("" + page, pageSize), this,
				true);
		task.execute();
	}

	/**
	 * Same request as loadRecords but with a load-more callback; onLoadMore advances page first,
	 * so the first pull after a refresh asks for page "2".
	 */
	private void loadMoreRecords() {
		callback = new ElectricizeRecordMoreCallback(this);
		new RequestTask<>(callback, ApiRequests
				.listRecords("" + page, pageSize), this, true).execute();
	}

	@Override
	protected void setupPage() {
		setTitleText("充电记录");
		loadRecords();
	}

	/**
	 * Looks up the id in records at position; if position is outside the list, the
	 * IndexOutOfBoundsException is caught and no request is sent.
	 */
	protected void deleteRecord(final int position, final View view) {
		callback = new ElectricizeDeleteCallback(this, position);
		try {
			new RequestTask<>(callback, ApiRequests
					.deleteRecord("" + records.get(position).id), this, true)
					.execute();
		} catch (IndexOutOfBoundsException e) {

		}
	}

	@Override
	public View createContentView() {
		rootView2 = View.inflate(this, R.layout.activity_electricize_record,
				null);
		// Injection must follow inflation because recordList lives in rootView2; the list setters
		// below would otherwise touch an unset field.
		ViewUtils.inject(this, rootView2);

		recordList.setPullLoadEnable(true);
		recordList.setPullRefreshEnable(true);
		recordList.setXListViewListener(this);
		recordList.setOnItemLongClickListener(this);
		return rootView2;

	}

	@Override
	public void onRefresh() {
		page = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// Incremented before loading so the request targets the next page rather than repeating
		// the current one.
		page = page + 1;
		Log.d("MyElectricizeRecordActivity", "加载更多1");
		loadMoreRecords();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDialogDismiss:
			dialog.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A new dialog is built on each long press; dismiss routes back to onClick, and confirm
		// passes position and the pressed view to ElectricizeItemClickListener.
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
		btnConfirm.setOnClickListener(new ElectricizeItemClickListener(this,
				position, view));
		// The no-title feature has to be requested before setContentView, or Dialog rejects it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialog.show();
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyElectricizeRecordActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyElectricizeRecordActivity");
		MobclickAgent.onResume(this);
	}
}
