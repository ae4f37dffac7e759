/*
 * Lists the user's saved stations and stakes with paging and lets a long press remove one.
 * loadPage fetches a page for MyFavsCallback, loadMore fetches the next page for FavsMoreCallback,
 * and cancelFavorite sends the selected item to FavsDeleteCallback. All of these go through
 * executeTask, and onDestroy cancels them together. Refresh, an empty-list notice and a child
 * result of 5 each reset page to 1 and reload.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.FavoriteListAdapter;
import com.alrovel.dz.activity.adapter.OnListEmptyListener;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFavsActivity extends BaseTaskActivity implements OnClickListener,OnItemLongClickListener,OnListEmptyListener,XListViewListener{
	private ImageButton backButton; //返回
	XListView listView;
	/**
	 * Static field, set to the activity in onCreate and used as the context for the adapter, the
	 * requests and the confirm dialog.
	 */
	public static Context context;
	List<TerminalEntity> favs = new ArrayList<TerminalEntity>();
	FavoriteListAdapter adapter;
	int selectedPosition;
	LinearLayout emptyLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorite_list);
		context = this;
		initView();
		loadData();
		
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		cancelAllTasks();
	}
	public void initView(){
		backButton = (ImageButton) findViewById(R.id.favs_back_button);
		listView = (XListView) findViewById(R.id.favs_list);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		listView.setOnItemLongClickListener(this);
		listView.setDividerHeight(20);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// 初始化收藏列表控件
		adapter = new FavoriteListAdapter(context,this); 
		// The adapter is handed the favs list object, so it and the callbacks work on the same
		// backing list.
		adapter.setItems(favs);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
	}
	public void loadData(){
		loadPage();
	}
	
	private boolean loading = false;
	private int page = 1;
	private String pageSize = "10";
	/**
	 * Requests whatever page currently holds; callers set it to 1 first, for example onRefresh and
	 * onListEmpty.
	 */
	public void loadPage(){
		MyFavsCallback loadCallback = new MyFavsCallback(this);
		RequestTask<?> favCollectTask = new RequestTask<>(loadCallback,ApiRequests.listFavorites(""+page, pageSize),context,false);
		executeTask(favCollectTask);
	}
	private void loadMore(){
		// Sends a request only while loading is false; onLoadMore has already advanced page, so
		// the first pull asks for page "2".
		if(!loading){
			FavsMoreCallback moreCallback = new FavsMoreCallback(this);
			RequestTask<?> task = new RequestTask<>(moreCallback,ApiRequests.listFavorites(""+page, pageSize), context,false);
			executeTask(task);
		}
	}
	/**
	 * Reads favs at selectedPosition, which onItemLongClick sets. An item with an empty stake id
	 * sends its station id with type "2", and otherwise its stake id with type "6".
	 */
	public void cancelFavorite(){
		FavsDeleteCallback deleteCallback = new FavsDeleteCallback(this);
		TerminalEntity item = favs.get(selectedPosition);
		String id = AppUtils.isEmpty(item.getStakeId()) ? item.getStationId(): item.getStakeId();
		String type = AppUtils.isEmpty(item.getStakeId()) ? "2" : "6";
		RequestTask<?> task = new RequestTask<>(deleteCallback,ApiRequests.addFavorite(id,type),context,true);
		executeTask(task);
	}
	 
	@Override
	public void onRefresh() {
		page = 1;
		loadPage();
	}
	@Override
	public void onListEmpty() {
		page = 1;
		loadPage();
	}
	@Override
	public void onLoadMore() {
		page = page+1;
		loadMore();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("MyFavsActivity", "取消收藏");
		// Only request code 5 together with result code 5 reloads from page 1; other results just
		// log.
		if ((requestCode == 5) && (resultCode == 5))
		{
			page = 1;
			loadPage();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favs_back_button: // 点击了返回按钮
			finish();
			break;
		default:
			break;
		}
		
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		// The list position is shifted down by one before it indexes favs, so position 1 selects
		// favs[0].
		selectedPosition = position - 1;
		// 显示是否取消收藏对话框
		FavsClearClickListener listener = new FavsClearClickListener(this);
		// The confirm listener runs the removal; the item to remove has already been stored in
		// selectedPosition.
		AlertDialogHelper.getInstance().showConfirm(listener, context, "确定是否删除？");
		return  false;
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onPageStart("MyFavsActivity"); //统计
	        MobclickAgent.onResume(this);
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("MyFavsActivity"); //统计
	        MobclickAgent.onPause(this);
	    }
}
