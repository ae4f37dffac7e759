/*
 * Lists the user's reservations in a pull-to-refresh, load-more XListView, ten per page, under the
 * shared title bar. Both load methods call getSubscriptions with the same leading "-1" argument,
 * the current page and the page size. They differ only in the callback they attach:
 * SubscribeFirstPageCallback or SubscribeNextPageCallback. A long press opens a confirm dialog
 * whose confirm listener receives the position, and deleteSubscription then sends that item's id
 * with DeleteSubscriptionCallback. loadCallback is shared by all requests and holds the last one
 * set.
 */
package com.alrovel.dz.activity.mycenter;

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

import com.c.a.c_2;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.custom.XListViewListener;
import com.alrovel.dz.model.SubscribeItem;
import com.alrovel.dz.util.HttpCallback;
import com.alrovel.dz.util.HttpRequest;
import com.f.a.b_2;

import java.util.ArrayList;

public class MySubscribeAcitivity extends CenterSuperActivity implements
		OnClickListener, OnItemLongClickListener, XListViewListener
{

	@com.c.a.e.a.d(a = R.id.subscribe_list)
	XListView listView;

	@com.c.a.e.a.d(a = R.id.listEmpty)
	LinearLayout listContainer;

	private HttpCallback loadCallback;

	/**
	 * 预约记录集
	 */
	ArrayList<SubscribeItem> subscriptions;

	/**
	 * 预约列表的适配器
	 */
	SubscribeAdapter adapter;

	private View listLayout;

	/**
	 * 删除确认对话框
	 */
	Dialog deleteDialog;

	private View dialogView;
	
	/**
	 * First page number; onRefresh returns page to it.
	 */
	private final int initialPage = 1;

	int page = initialPage;

	private String pageSize = "10";

	private boolean loading = false;

	Handler handler = new SubscribeHandler(this);

	final void loadFirstPage()
	{
		loadCallback = new SubscribeFirstPageCallback(this);
		new HttpRequest(loadCallback, ApiRequests.getSubscriptions("-1",
				new StringBuilder(String.valueOf(page)).toString(), pageSize),
				this, true).execute();
	}

	private void loadNextPage()
	{
		loadCallback = new SubscribeNextPageCallback(this);
		new HttpRequest(loadCallback, ApiRequests.getSubscriptions("-1",
				new StringBuilder(String.valueOf(page)).toString(), pageSize),
				this, true).execute();
	}

	@Override
	public void onRefresh()
	{
		page = initialPage;
		loadFirstPage();
	}

	public void deleteSubscription(int position, View view)
	{
		// The id is read from subscriptions when the request is built, so position must still
		// match the item that was long-pressed.
		loadCallback = new DeleteSubscriptionCallback(this, position);
		new HttpRequest(loadCallback, ApiRequests
				.deleteSubscription(subscriptions.get(position).getId()), this,
				true).execute();
	}

	@Override
	public void onLoadMore()
	{
		// Incremented before the request: starting from 1, two pull-ups request page 3.
		page++;
		loadNextPage();
	}

	@Override
	public void initContent()
	{
		// Called from the base onCreate, so the first page is requested before the content view is
		// attached to the screen.
		loadFirstPage();
		showTitle("我的预约");
	}

	@Override
	public View createContentView()
	{
		listLayout = View.inflate(this,
				R.layout.activity_my_subscribe_acitivty, null);
		c_2.a(this, listLayout);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemLongClickListener(this);

		return listLayout;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Only cancel is handled here; confirm goes to DeleteSubscriptionClickListener with the
		// pressed position.
		case R.id.dialog_delete_cancel_button:
			deleteDialog.dismiss();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterview, View view,
			int position, long id)
	{
		// Each long press builds a new Dialog that replaces deleteDialog, so cancel dismisses only
		// the latest one.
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
				.setOnClickListener(new DeleteSubscriptionClickListener(
						this, position, view));

		deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		deleteDialog.setContentView(dialogView);
		deleteDialog.show();
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		b_2.b("MySubscribeAcitivity");
		b_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		b_2.a("MySubscribeAcitivity");
		b_2.b(this);
	}
}
