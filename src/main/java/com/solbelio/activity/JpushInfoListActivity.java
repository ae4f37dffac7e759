/*
 * Lists push messages of one category, or shows a web page for it, chosen by the "pushMsgType"
 * extra read in onCreate. Types 1 and 2 fill an XListView through requestList. It sends a listPush
 * request with the current type, page number and page size, and gives JpushInfoLoadCallback a load
 * type: 1 for the first load, 2 for refresh, 3 for load-more. Types 3 and 4 hide the list and load
 * a fixed page under ApiClient.primaryHost into the WebView. A long press records a row and asks
 * for confirmation, and onSuccess then removes that row.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.view.LoadingDialog;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.alrovel.dz.activity.adapter.ChargeRecordAdapter;

import java.util.ArrayList;

/**
 * JPush Info List
 * 
 */
public class JpushInfoListActivity extends BaseTaskActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, BaseView,
		XListViewListener {

	private ImageButton backButton;
	private TextView titleView;
	XListView listView;

	Context context;
	LoadingDialog loadingDialog;
	LinearLayout container;
	ArrayList<TerminalSummary> messages = null;
	/**
	 * Sent as strings. They start at page 1 of size 10 and change only in onRefresh and
	 * onLoadMore.
	 */
	private int pushMsgType = -1, pageNo = 1, pageSize = 10;
	ChargeRecordAdapter adapter = null;
	/**
	 * Index into messages of the row picked for deletion, or -1 while none has been picked.
	 */
	int removePosition = -1;
	private WebView webView;

	private void requestList(int loadType) {
		JpushInfoLoadCallback callback = new JpushInfoLoadCallback(this,
				loadType);
		executeTask(new RequestTask(callback, ApiRequests.listPush("" + pushMsgType,
				"" + pageNo, "" + pageSize), this, false), new Object[0]);
	}

	/**
	 * Creates contents
	 */
	private void initView() {
		messages = new ArrayList<TerminalSummary>();
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_message);
		listView = (XListView) findViewById(R.id.jpush_info_list);
		webView = (WebView) findViewById(R.id.webView);
		container = (LinearLayout) findViewById(R.id.container);

		listView.setPullLoadEnable(true);
		adapter = new ChargeRecordAdapter(this);
		// The adapter gets the same list object that onSuccess later edits.
		adapter.setItems(messages);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// Any other type, including the -1 default, sets up the list but requests nothing.
		switch (pushMsgType) {
		case 1:
			titleView.setText("服务提醒");
			requestList(1);
			break;
		case 2:
			titleView.setText("新增充电点");
			requestList(1);
			break;
		case 3:
			titleView.setText("示例动态");
			listView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			initWebView();
			break;
		case 4:
			titleView.setText("系统通知");
			listView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			initWebView();
			break;
		}

		backButton.setOnClickListener(new JpushInfoCloseListener(this));
	}

	private void loadWebPage() {
		if (webView != null) {
			// A new loading dialog is shown before each page request.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			switch (pushMsgType) {
			case 3:
				webView.loadUrl(ApiClient.primaryHost + "wx/user/news");
				break;
			case 4:
				webView.loadUrl(ApiClient.primaryHost + "wx/user/versions?type=1");
				break;
			}
		}
	}

	/**
	 * On create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpush_info_list);
		// Read before initView, because the title, the visible view and the first request all
		// depend on it.
		pushMsgType = getIntent().getIntExtra("pushMsgType", -1);
		context = this;
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		switch (pushMsgType) {
		case 2:
			intent = new Intent(context, TerminalDetailsActivity.class);
			// List positions run one ahead of messages, so position 1 maps to messages.get(0).
			// Only type 2 rows open terminal details.
			intent.putExtra("stakeId", messages.get(position - 1).getPlugId());
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Uses the same one-row shift as onItemClick.
		this.removePosition = position - 1;
		JpushInfoItemClickListener listener = new JpushInfoItemClickListener(this);
		AlertDialogHelper.getInstance().showConfirm(listener, context, "删除消息?");
		return true;
	}

	public void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		// LOAD_NO_CACHE makes each load go to the network instead of the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (webView != null)
			webView.setWebViewClient(new JpushInfoWebViewClient(this));
		loadWebPage();
	}

	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Ends both the refresh and the load-more spinners and stamps the current time on the
		// list.
		listView.setRefreshTime(AppUtils.currentTimeString());
	}

	@Override
	public void onRefresh() {
		this.pageNo = 1;
		// A refresh restarts at page 1 with 30 items per page. Later load-more requests keep that
		// size.
		this.pageSize = 30;
		requestList(2);
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request, so the call asks for the next page.
		pageNo++;
		requestList(3);
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onSuccess(String message) {
		// Acts only after a long press has picked a row. For example, a long press at position 3
		// removes messages.get(2) and redraws the list.
		if (this.removePosition != -1) {
			messages.remove(removePosition);
			adapter.setItems(messages);
			adapter.notifyDataSetChanged();
			ResponseHandler.handleResultWithCallback(message, context, null,
					null);
		}
	}
}
