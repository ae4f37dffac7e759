/*
 * Shows the user's subscriptions as a paged list filtered by status, with three tabs and a sliding
 * underline under the chosen one. Every load goes through loadData, which builds the list URL from
 * subscribeStatus, pageIndex and pageSize and runs it as an HttpRequest wrapping a LoadPageTask.
 * onDataLoaded stops both list spinners and stamps the refresh time. A tab change sets the status
 * and resets to page 1, pull-to-refresh resets to page 1, and load-more advances the page, each
 * passing its own load type.
 */
package com.alrovel.dz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solbelio.activity.R;
import com.alrovel.dz.adapter.SubscribeAdapter;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.custom.XListView;
import com.alrovel.dz.custom.XListViewListener;
import com.alrovel.dz.model.SubscribeItem;
import com.alrovel.dz.util.HttpRequest;
import com.alrovel.dz.util.StringUtils;
import com.f.a.b_2;

import java.util.ArrayList;

public class MySubscribeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,
RadioGroup.OnCheckedChangeListener,XListViewListener {

	Context context;
	private Button backButton; //返回按钮
	private RadioGroup statusGroup;
	
	
	ArrayList<SubscribeItem> subscribeList = null;
	SubscribeAdapter adapter = null;
	
	private XListView listView;
	private ImageView underlineImage;

	private int underlineWidth = 0;//下划线图片宽度
	/**
	 * Status code sent for the tab: 1 for subscribe_use (the default), 0 for subscribe_useed and 2
	 * for subscribe_invalid.
	 */
	private int subscribeStatus = 1;//subscribe status
	private int pageIndex = 1;//当前页码
	private int pageSize = 30;//每页的数目
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysubscribe);
		context = this;
		initViews();
		initCursor();
	}

	/**
	 * load data
	 */
	private void loadData(int type){
		// Type is 1 for the first load and tab switches, 2 for pull-to-refresh and 3 for
		// load-more; with the defaults the URL receives "1", "1" and "30".
		LoadPageTask loadPageTask = new LoadPageTask(this, type);
		String url = ApiRequests.subscribeList(new StringBuilder(String.valueOf(subscribeStatus)).toString(), new StringBuilder(String.valueOf(pageIndex)).toString(), new StringBuilder(String.valueOf(pageSize)).toString());
		HttpRequest request = new HttpRequest(loadPageTask, url, context, true);
		executeTask(request,new Void[]{});
	}
	/**
	 * initViews
	 */
	private void initViews(){
		backButton = (Button)findViewById(R.id.subscribe_back_btn);
		statusGroup = (RadioGroup)findViewById(R.id.subscribe_radio_group);
		listView = (XListView)findViewById(R.id.subscribe_list);
		underlineImage = (ImageView)findViewById(R.id.subscribe_underline_img);
		
		backButton.setOnClickListener(this);
		statusGroup.setOnClickListener(this);
		
		subscribeList = new ArrayList<SubscribeItem>();
		listView.setPullLoadEnable(true);
		adapter = new SubscribeAdapter(this);
		adapter.setData(subscribeList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		statusGroup.setOnCheckedChangeListener(this);
		loadData(1);
	}
	
	/**
	 * set underline image width to a third of the screen
	 */
	private void initCursor() {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		// On a 1080-pixel-wide screen the underline becomes 360 by 5 pixels, one tab's width.
		int i = localDisplayMetrics.widthPixels;
		this.underlineWidth = (i / 3);

		underlineImage.setLayoutParams(new LinearLayout.LayoutParams(this.underlineWidth, 5));
	}
	
	/**
	 * data loaded
	 */
	final void onDataLoaded(){
		// Both indicators are stopped whatever started the load, so one callback serves refresh
		// and load-more alike.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(StringUtils.getRefreshTime());
	}
	
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadData(2);
	}
	@Override
	public void onLoadMore() {
		// The page advances before the request, so page 1 becomes 2 and the URL asks for the next
		// page.
		pageIndex++;
		loadData(3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==1 && resultCode==RESULT_OK){
			// check fires onCheckedChanged when the tab actually changes, which switches to status
			// 2 and reloads from page 1.
			statusGroup.check(findViewById(R.id.subscribe_invalid).getId());
		}
		else if(requestCode==2 && resultCode==RESULT_OK){
			finish();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		
		// toX stays 0 for subscribe_use and for any unmatched id, so the underline goes back under
		// the first tab.
		int toX=0;
		switch (checkId) {
		case R.id.subscribe_useed:
			subscribeStatus = 0;
			toX = underlineWidth;
			break;
		case R.id.subscribe_invalid:
			subscribeStatus = 2;
			toX = underlineWidth*2;
			break;
		case R.id.subscribe_use:
			subscribeStatus = 1;
			break;
		}
		pageIndex=1;
		loadData(1);
		
		// The slide always starts one underline width in; with width 360, choosing
		// subscribe_invalid animates from 360 to 720, and fillAfter keeps it at the end point.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(underlineWidth,toX, 0.0F, 0.0F);
		localTranslateAnimation.setInterpolator(new LinearInterpolator());
		localTranslateAnimation.setDuration(100);
		localTranslateAnimation.setFillAfter(true);
		this.underlineImage.startAnimation(localTranslateAnimation);
	}
	
	@Override
	public void onClick(View v) {
		// Every view routed here, the back button included, closes the screen.
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("activityMySub");
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		b_2.a("activityMySub");
		b_2.b(this);
	}

}
