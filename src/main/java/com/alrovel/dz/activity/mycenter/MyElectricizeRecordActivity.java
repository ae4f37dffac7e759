/*
 * Shows the user's charging records in a pull-to-refresh, load-more XListView, ten per page, under
 * the shared title bar. loadFirstPage and loadNextPage send the same request for the current page
 * but attach different callbacks: RecordFirstPageCallback or RecordNextPageCallback. A long press
 * opens a confirm dialog whose confirm listener receives the pressed position, and deleteRecord
 * sends that record's id with DeleteRecordCallback. loadCallback is shared by all three requests
 * and holds whichever callback was set last.
 */
package com.alrovel.dz.activity.mycenter;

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

import com.c.a.c_2;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.custom.XListViewListener;
import com.alrovel.dz.model.ElectricizeRecord;
import com.alrovel.dz.util.HttpCallback;
import com.alrovel.dz.util.HttpRequest;
import com.f.a.b_2;

import java.util.List;

public class MyElectricizeRecordActivity extends CenterSuperActivity implements
		OnClickListener, OnItemLongClickListener, XListViewListener
{
	@com.c.a.e.a.d(a = R.id.record_list)
	XListView listView;

	@com.c.a.e.a.d(a = R.id.listEmpty)
	LinearLayout listContainer;

	private HttpCallback loadCallback;

	/**
	 * 充电记录集
	 */
	List<ElectricizeRecord> records;

	/**
	 * 记录列表的适配器
	 */
	RecordAdapter adapter;

	/**
	 * 删除确认对话框
	 */
	Dialog deleteDialog;

	private View dialogView;

	/**
	 * One-based page number. onRefresh resets it to 1 and onLoadMore increments it before each
	 * request.
	 */
	int page = 1;

	/**
	 * Kept as text because it goes straight into the request builder next to the stringified page
	 * number.
	 */
	private String pageSize = "10";

	private View listLayout;

	private boolean loading = false;

	protected Handler handler = new RecordHandler(this);

	/**
	 * Runs from initContent during onCreate, so the first page is requested once when the screen
	 * opens and again on each pull-down refresh.
	 */
	final void loadFirstPage()
	{
		loadCallback = new RecordFirstPageCallback(this);
		new HttpRequest(loadCallback, ApiRequests.getElectricizeRecords(
				new StringBuilder(String.valueOf(page)).toString(), pageSize),
				this, true).execute();
	}

	private void loadNextPage()
	{
		loadCallback = new RecordNextPageCallback(this);
		new HttpRequest(loadCallback, ApiRequests.getElectricizeRecords(
				new StringBuilder(String.valueOf(page)).toString(), pageSize),
				this, true).execute();
	}

	@Override
	public void onRefresh()
	{
		page = 1;
		loadFirstPage();
	}

	protected void deleteRecord(int position, View view)
	{
		// The id is read from records when the request is built, so position must still index the
		// same record as at long-press time.
		loadCallback = new DeleteRecordCallback(this,position);
		new HttpRequest(loadCallback, ApiRequests.deleteRecord(new StringBuilder(String.valueOf(records.get(position).id)).toString()),
				this, true).execute();
		
	}

	@Override
	public void onLoadMore()
	{
		// Incremented before the request, so loadNextPage asks for the new page: after two
		// pull-ups on a fresh list, page is 3.
		page++;
		Log.d("MyElectricizeRecordActivity", "加载更多1");
		loadNextPage();
	}

	@Override
	protected void initContent()
	{
		showTitle("充电记录");
		loadFirstPage();
	}

	@Override
	public View createContentView()
	{
		listLayout = View.inflate(this, R.layout.activity_my_electricize_record,
				null);
		c_2.a(this, listLayout);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemLongClickListener(this);

		return listLayout;
	}

	/**
	 * Only cancel is handled here; the confirm button has its own DeleteRecordClickListener.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.dialog_delete_cancel_button:
			deleteDialog.dismiss();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view,
			int position, long id)
	{
		// A new Dialog and view are built on every long press and replace deleteDialog, so cancel
		// dismisses only the most recent dialog.
		deleteDialog = new Dialog(this);
		dialogView = View.inflate(this, R.layout.dialog_later, null);

		TextView title = (TextView) dialogView
				.findViewById(R.id.dialog_delete_title);
		title.setText("确定删除此记录？");

		RelativeLayout cancelButton = (RelativeLayout) dialogView
				.findViewById(R.id.dialog_delete_cancel_button);
		RelativeLayout confirmButton = (RelativeLayout) dialogView
				.findViewById(R.id.dialog_delete_confirm_button);

		cancelButton.setOnClickListener(this);
		confirmButton
				.setOnClickListener(new DeleteRecordClickListener(this, position, view));

		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDialog.setContentView(dialogView);
		deleteDialog.show();
		// Returning false reports the long press as not consumed.
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		b_2.b("MyElectricizeRecordActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		b_2.a("MyElectricizeRecordActivity");
		b_2.b(this);
	}
}
