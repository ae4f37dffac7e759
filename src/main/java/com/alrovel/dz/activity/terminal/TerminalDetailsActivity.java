/*
 * Shows the details of a charging station or pile, with a header, a three-tab swipeable pager, and
 * favorite and refresh actions. onCreate resolves the id and a type flag from the intent, sizes
 * the tab indicator and requests the details. bindTerminalInfo fills the header and hands the
 * TerminalDetail to the first two fragments, and showPhotoList feeds itemList to the third. Tab
 * taps and pager swipes stay in sync through onClick, onPageSelected and onPageScrolled, which
 * share currentPage and columnWidth. Changing a favorite requires a login, and a successful login
 * returns through onActivityResult to reload the details.
 */
package com.alrovel.dz.activity.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.LoginActivity;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.fragment.terminal.DetailFragment;
import com.alrovel.dz.fragment.terminal.PhotoFragment;
import com.alrovel.dz.fragment.terminal.StationFragment;
import com.alrovel.dz.model.LocationManager;
import com.alrovel.dz.model.PhotoItem;
import com.alrovel.dz.model.SessionManager;
import com.alrovel.dz.model.TerminalDetail;
import com.alrovel.dz.util.HttpRequest;
import com.alrovel.dz.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TerminalDetailsActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	// 充电站、电桩详情
	
	@ViewInject(R.id.header_back_button)
	private ImageButton backButton;
	@ViewInject(R.id.terminal_details_favorite_button)
	ImageButton favoriteButton;
	@ViewInject(R.id.terminal_details_refresh_button)
	private ImageButton refreshButton;
	@ViewInject(R.id.content_layout)
	LinearLayout contentLayout;

	@ViewInject(R.id.station_name_text)
	private TextView nameText;
	@ViewInject(R.id.station_address_text)
	private TextView addressText;
	@ViewInject(R.id.terminal_type_text)
	private TextView typeText;
	@ViewInject(R.id.station_use_state_text)
	private TextView actionText;
	@ViewInject(R.id.terminal_status_text)
	private TextView countText;
	@ViewInject(R.id.terminal_status_icon)
	private ImageView statusIcon;
	
	@ViewInject(R.id.terminal_info_first_tab)
	private TextView firstTab;
	@ViewInject(R.id.terminal_info_second_tab)
	private TextView secondTab;
	@ViewInject(R.id.terminal_info_explain_tab)
	private TextView thirdTab;
	// 显示当前页下标
	@ViewInject(R.id.terminal_slide_indicator)
	private ImageView indicatorImage;
	@ViewInject(R.id.terminal_info_pager)
	private ViewPager pager;
	/**
	 * Width of one tab column in pixels, equal to a third of the screen width. Both the indicator
	 * width and its left margin are computed from it.
	 */
	private int columnWidth;
	
	//fragments
	private DetailFragment detailFragment;
	private StationFragment stationFragment;
	private PhotoFragment listFragment;
	
	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * bindTerminalInfo, toggleFavorite and showPhotoList read these fields, so they must be
	 * assigned before those methods run.
	 */
	TerminalDetail terminalDetail;ArrayList<PhotoItem> itemList;

	private String stakeId;

	private List<String> paramKeys = new ArrayList<String>();
	private List<String> paramValues = new ArrayList<String>();

	/**
	 * Index of the selected page, updated in onPageSelected. onPageScrolled compares it with the
	 * scroll position to tell which way the indicator is moving.
	 */
	private int currentPage = 0;
	/**
	 * This is the only request kept in a field, so it is the one onDestroy can cancel. The other
	 * requests are held in locals.
	 */
	private HttpRequest httpRequest;

	/**
	 * keys and values are parallel lists, converted to arrays so that entry i of one names entry i
	 * of the other.
	 */
	private void requestWithParams(List<String> keys,List<String> values){
		ParamsCallback parmsCallback = new ParamsCallback(TerminalDetailsActivity.this);
    	HttpRequest httpRequest = new HttpRequest(parmsCallback,
    	                                                          ApiRequests.terminalDetail(keys.toArray(new String[keys.size()]), 
    	                                           values.toArray(new String[values.size()])),
    	                                           TerminalDetailsActivity.this,true);
        httpRequest.execute();
    }
	final void loadStationList() {

		// 添加请求参数进行请求
		ListCallback listCallback = new ListCallback(TerminalDetailsActivity.this);
		httpRequest = new HttpRequest(listCallback,
				ApiRequests.itemList(stakeId,stationType.equals("1")?"2":"5","1",
						"10"), TerminalDetailsActivity.this,
				false);
		httpRequest.execute();
	}
	
	final void bindTerminalInfo() {
		addressText.setText(terminalDetail.getAddress());
		nameText.setText(terminalDetail.getName());
		typeText.setText(terminalDetail.getType());
		countText.setText(terminalDetail.getCount()+"");
		// The favorite icon follows the server flag: "1" shows the checked icon and any other
		// value shows the plain one.
		if(terminalDetail.getFavoriteState().equals("1")){
			favoriteButton.setImageResource(R.drawable.icon_favorite_checked);
		}else{
			favoriteButton.setImageResource(R.drawable.icon_favorite);
		}
		String statusText = terminalDetail.getStatus();
		switch(statusText){
		case "0":
			statusLabel = "";
			break;
		case "1":
			statusLabel = "";
			break;
		default:
			statusLabel = "";
			break;
		}
		// When usable is "1", the count is shown in green between two grey spans. Otherwise the
		// faulted icon is shown and the status label replaces the count.
		if("1".equals(terminalDetail.getUsable())){
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString spanHead = new SpannableString("");
			spanHead.setSpan(new ForegroundColorSpan(Color.rgb(103, 103, 111)),
			             0,
			             spanHead.length(),
			             Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			SpannableString spanContent = new SpannableString(String.valueOf(terminalDetail.getCount()));
			spanContent.setSpan(new ForegroundColorSpan(Color.rgb(57,175,90)),
			             0,
			             spanContent.length(),
			             Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			SpannableString spanTail = new SpannableString("");
			spanTail.setSpan(new ForegroundColorSpan(Color.rgb(103, 103, 111)),
			             0,
			             spanTail.length(),
			             Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(spanHead); 
			builder.append(spanContent);
			builder.append(spanTail); 
			countText.setText(builder);
		    
		}else{
			statusIcon.setImageResource(R.drawable.icon_faulted);
			countText.setText(statusLabel);
		}
		
 
		// Fragments are looked up by position in the fragment manager, which relies on it holding
		// them in pager order: detail at 0, station at 1.
		detailFragment = (DetailFragment) getSupportFragmentManager().getFragments().get(0);
		stationFragment = (StationFragment)getSupportFragmentManager().getFragments().get(1);
		if (null != detailFragment)
			detailFragment.setTerminalDetail(terminalDetail);
			// With no braces, only the next line belongs to the previous if, so this station check
			// runs whether or not detailFragment is null.
			if (null != stationFragment)
				stationFragment.setTerminalDetail(terminalDetail);
		// Only action state 1 makes the text clickable. Values other than -1, 0 and 1 leave the
		// text unchanged.
		switch (terminalDetail.getActionState()) {
		case -1:
			actionText.setText("");
			break;
		case 0:
			actionText.setText("");
			break;
		case 1:
			actionText.setText("");
			actionText.setOnClickListener(new ActionClickListener(TerminalDetailsActivity.this));
			break;
		}
	
	}

	/**
	 * Set in onCreate and used as the context of the login intent.
	 */
	public static Context appContext;

	final void setupPager() {
		// 初始化ViewPager
		fragments.add(DetailFragment.newInstance(stakeId,stationType));
		fragments.add(new StationFragment());
		fragments.add(PhotoFragment.newInstance(stakeId,stationType.equals("1")?"":""));
		// 标注当前首页
		firstTab.setTextColor(Color.rgb(8, 171, 212));
		pager.setAdapter(new TerminalPagerAdapter(TerminalDetailsActivity.this, getSupportFragmentManager()));
		thirdTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		pager.setOnPageChangeListener(TerminalDetailsActivity.this);
		// A limit of 3 covers every page, so all three fragments stay attached while the user
		// swipes.
		pager.setOffscreenPageLimit(3);
		pager.setCurrentItem(0);
		
	}

	private void setupIndicatorWidth() {
		WindowManager wm = TerminalDetailsActivity.this.getWindow()
				.getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Example: a screen 1080 pixels wide gives columnWidth 360, so the indicator spans exactly
		// one of the three tabs.
		columnWidth = metrics.widthPixels / 3;
		// 初始化指针宽度
		indicatorImage = (ImageView) findViewById(R.id.terminal_slide_indicator);
		ViewGroup.LayoutParams lp = indicatorImage.getLayoutParams();
		lp.width = columnWidth;
		indicatorImage.setLayoutParams(lp);
	}

	private long lastRequestTime = 0;

	private void refreshTerminalData() {
		// Throttles taps on refresh. After a request at 1000 ms, a tap at 1500 ms (500 ms later)
		// is ignored and a tap at 1900 ms (900 ms later) goes through. lastRequestTime starts at
		// 0, so the first tap always passes.
		if (System.currentTimeMillis() - lastRequestTime > 800) {
			lastRequestTime = System.currentTimeMillis();
			DetailsCallback terminalDetailCallback = new DetailsCallback(TerminalDetailsActivity.this);
			HttpRequest terminalRequest = new HttpRequest(terminalDetailCallback,
					ApiRequests.refreshDetail(stakeId,stationType),
					TerminalDetailsActivity.this, false);
			terminalRequest.execute();
		}
	}

	private void checkLoginAndFavorite() {
		// Without a session, login starts with request code 1 instead of a toggle.
		// onActivityResult then reloads the details rather than toggling.
		if (!SessionManager.getInstance().isLogin()) {
			Intent intent = new Intent(appContext, LoginActivity.class);
			startActivityForResult(intent, 1);
		} else {
			toggleFavorite();
		}
	}

	private void toggleFavorite() {
		String type;
		// Category 0 is sent as type "2" and any other category as "6".
		if (terminalDetail.getCategory() == 0) {
			type = "2";
		} else {
			type = "6";
		}
		// State "1" removes the favorite and "0" adds it; any other state sends nothing.
		if(terminalDetail.getFavoriteState().equals("1")){
			FavoriteCallback deleteFavoriteCallback = new FavoriteCallback(TerminalDetailsActivity.this);
			HttpRequest favoriteRequest = new HttpRequest(deleteFavoriteCallback,
					ApiRequests.removeFavorite(stakeId, type),
					TerminalDetailsActivity.this, false);
			favoriteRequest.execute();
	}else if(terminalDetail.getFavoriteState().equals("0")){
	    UnfavoriteCallback favoriteCallback = new UnfavoriteCallback(TerminalDetailsActivity.this);
		HttpRequest cancelFavoriteRequest = new HttpRequest(favoriteCallback,ApiRequests.addFavorite(stakeId, type),TerminalDetailsActivity.this,false);
		cancelFavoriteRequest.execute();
	}
  }
    @Override
    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		// A successful login reloads the details, so the new request carries the session
    		// token.
    		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
    			requestTerminalDetail();
    		}
    	}
    @Override
    public void onPageSelected(int position)
    {

    	// All three tabs are reset to grey before the selected one is given the highlight color,
    	// so only one tab is highlighted at a time.
    	thirdTab.setTextColor(Color.rgb(58, 58, 72));
    	secondTab.setTextColor(Color.rgb(58, 58, 72));
    	firstTab.setTextColor(Color.rgb(58, 58, 72));
    	switch (position)
    	{
    		case 0:
    			firstTab.setTextColor(Color.rgb(8, 171, 212));
    			break;
    		case 1:
    			secondTab.setTextColor(Color.rgb(8, 171, 212));
    			break;
    		case 2:
    			thirdTab.setTextColor(Color.rgb(8, 171, 212));
    			break;    	
    	}
    	currentPage = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    	// The cast requires the indicator's parent to be a LinearLayout. Each branch adds the
    	// swiped fraction to the page origin. Swiping right from page 0 with columnWidth 360 and
    	// offset 0.5 gives 180. Going from page 1 back to 0 with offset 0.25 gives 360 - 0.75*360
    	// = 90. Combinations not listed leave the margin unchanged.
    	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) indicatorImage
				.getLayoutParams();
		if (currentPage == 0 && position == 0) {
			// 从第a标签到第b标签
			lp.leftMargin = (int) (currentPage * columnWidth + columnWidth * positionOffset);
		} else if (currentPage == 1 && position == 1) {
			// 从第b标签到第c标签
			lp.leftMargin = (int) (currentPage * columnWidth + columnWidth * positionOffset);
		} else if (currentPage == 1 && position == 0) {
			lp.leftMargin = (int) (currentPage * columnWidth - (1 - positionOffset)
					* columnWidth);
		} else if (currentPage == 2 && position == 1) {
			lp.leftMargin = (int) (currentPage * columnWidth - (1 - positionOffset)
					* columnWidth);
		}

		indicatorImage.setLayoutParams(lp);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
    /**
     * Rebuilds both lists on every call so repeated requests do not pile up duplicate entries. The
     * token pair is added only when a user is logged in.
     */
    public void requestTerminalDetail() {
		paramKeys.clear();
		paramValues.clear();
		paramKeys.add("");
		paramKeys.add("type");
		paramKeys.add("longitude");
		paramKeys.add("latitude");
		paramValues.add(this.stakeId);
		paramValues.add(stationType);
		paramValues.add(LocationManager.getInstance().getLongitude());
		paramValues.add(LocationManager.getInstance().getLatitude());		
		if(SessionManager.getInstance().isLogin()){
			paramKeys.add("token");
			paramValues.add(SessionManager.getInstance().getToken());
		}
    	requestWithParams(paramKeys,paramValues);
    }
    protected void showPhotoList(){
    	// The photo fragment is assumed to be at position 2. The list type maps stationType "1" to
    	// "2" and any other value to "5", as loadStationList does.
    	listFragment = (PhotoFragment)getSupportFragmentManager().getFragments().get(2);
    	Log.d("TerminalDetailsActivity", itemList.toString());
    	if (null != listFragment)
    		listFragment.setPhotoList(itemList, stakeId,stationType.equals("1")?"2":"5");
    	}
    @Override
    public void onClick(View v)
    {
    	switch(v.getId()){
    	case R.id.header_back_button:
    		finish();
    		break;
    	case R.id.terminal_info_first_tab:
    		pager.setCurrentItem(0);
    	    break;
    	case R.id.terminal_info_second_tab:
    		pager.setCurrentItem(1);
    		break;
    	case R.id.terminal_info_explain_tab:
    		pager.setCurrentItem(2);
    		break;
    	case R.id.terminal_details_favorite_button:
    		checkLoginAndFavorite();
    		break;
    	case R.id.terminal_details_refresh_button:
    		refreshTerminalData();
    		break;
    	}
    }

	// 区分站点、电桩，站点:1，电桩:2
	private String stationType;
	private String statusLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminal_details_page);
		stakeId = getIntent().getStringExtra("stakeId");
		// A non-empty "stationId" extra overrides "stakeId". The same test sets stationType to "1"
		// when that extra is empty and to "2" otherwise.
		if(!StringUtils.isEmpty(getIntent().getStringExtra("stationId"))){
			stakeId = getIntent().getStringExtra("stationId");
		}
		stationType = StringUtils.isEmpty(getIntent().getStringExtra("stationId"))?"1":"2";
		// Injection must come before setupIndicatorWidth and the listener calls, which all use the
		// injected views.
		ViewUtils.inject(this);
		appContext = this;
		// 初始化指针宽度
		setupIndicatorWidth();
		backButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		requestTerminalDetail();
	}
	@Override
	protected void onDestroy() {
		// Cancels only the request stored by loadStationList, and only if it has not been
		// cancelled already.
		if (null != httpRequest && !httpRequest.isCancelled()) {
			httpRequest.cancel(true);
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TerminalDetailsActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TerminalDetailsActivity");
		MobclickAgent.onResume(this);
	}
}
