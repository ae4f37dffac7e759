/*
 * Shows one charging point's details. onCreate resolves the id and type from the intent extras,
 * and fetchDetail sends them with the user's position, plus the token when logged in. bindDetail
 * and setupPager read stationDetail, so it must be set before they run; they fill the header and a
 * three-page ViewPager. A cursor image under the three tabs follows the pager in onPageScrolled,
 * and onPageSelected recolors the tabs. stakeId and stationType are shared by every request:
 * stationType "1" picks comment type "2" and any other value picks "5". A login started from the
 * favorite button leads back to a refetch.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.fragments.CommentFragment;
import com.alrovel.dz.fragments.PhotoGridFragment;
import com.alrovel.dz.fragments.StationInfoFragment;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.bean.TerminalDetail;
import com.alrovel.dz.bean.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TerminalDetailsActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Static reference to the last created instance; onFavoriteClick uses it as the Context for
	 * the login Intent.
	 */
	public static Context instance;
	@ViewInject(R.id.container)
	LinearLayout containerLayout;
	@ViewInject(R.id.id_viewpager)
	private ViewPager viewPager;
	@ViewInject(R.id.id_tab_third)
	private TextView tabThird;
	@ViewInject(R.id.id_tab_first)
	private TextView tabFirst;
	@ViewInject(R.id.id_tab_navi)
	private TextView tabSecond;
	@ViewInject(R.id.id_cursor)
	private ImageView cursorImage;
	@ViewInject(R.id.txt_address)
	private TextView addressText;
	@ViewInject(R.id.txt_fixture_phone)
	private TextView phoneText;
	@ViewInject(R.id.txt_fixture_name)
	private TextView nameText;
	@ViewInject(R.id.txt_charging_price)
	private TextView priceText;
	@ViewInject(R.id.txt_free_count)
	private TextView countText;
	@ViewInject(R.id.btn_back_second)
	private ImageButton backButton;
	@ViewInject(R.id.btn_collect_second)
	ImageButton collectButton;
	@ViewInject(R.id.btn_favorite_second)
	private ImageButton favoriteButton;
	@ViewInject(R.id.img_state)
	private ImageView statusImage;
	@ViewInject(R.id.img_call_phone)
	private ImageView callImage;
	/**
	 * Pages for the ViewPager in tab order: info, photos, comments; setupPager clears and refills
	 * it.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Id sent with every request; it comes from the stationId extra when that is present,
	 * otherwise from the stakeId extra.
	 */
	private String stakeId;
	/**
	 * "1" when no stationId extra was given, "2" otherwise; comment requests map it to "2" or "5".
	 */
	private String stationType;
	private StationInfoFragment firstFragment;
	private PhotoGridFragment secondFragment;
	private CommentFragment thirdFragment;
	/**
	 * One third of the screen width in pixels, set by initTabWidth; both the cursor width and its
	 * offsets use it.
	 */
	private int sectionWidth;
	private String openStatus;
	/**
	 * Parallel lists: the value at each index belongs to the name at the same index; fetchDetail
	 * rebuilds both.
	 */
	private List<String> fieldNames = new ArrayList<String>();
	private List<String> fieldValues = new ArrayList<String>();
	/**
	 * Page last reported by onPageSelected; onPageScrolled measures the cursor offset from it.
	 */
	private int currentPage = 0;
	/**
	 * Time of the last accepted share request, used by the 800 ms guard in requestCollect.
	 */
	private long lastClickTime = 0;
	/**
	 * Only this task is kept, so only it is cancelled in onDestroy.
	 */
	private RequestTask<?> loadTask;
	ArrayList<StationDetail> items;
	TerminalDetail stationDetail;

	private void requestCollect(View contentView) {
		// Accepts a tap only if more than 800 ms passed since the last accepted one. Taps at 1000
		// and 1500 ms send a single request, since 500 is not above 800. A rejected tap leaves
		// lastClickTime unchanged.
		long current = System.currentTimeMillis();
		if (current - lastClickTime > 800) {
			lastClickTime = System.currentTimeMillis();
			ShareCallback b = new ShareCallback(this, contentView);
			new RequestTask<>(b, ApiRequests.getChargerShareUrl(stakeId,
					stationType), this, false).execute();
		}
	}

	/**
	 * Converts the parallel lists to arrays of equal length for ApiRequests.getChargerPoint;
	 * TerminalDetailsCallback receives the result.
	 */
	private void requestWithParams(List<String> names, List<String> values) {
		TerminalDetailsCallback c = new TerminalDetailsCallback(this);
		new RequestTask<>(c, ApiRequests.getChargerPoint(
				names.toArray(new String[names.size()]),
				values.toArray(new String[values.size()])), this, true)
				.execute();
	}

	final void loadRelatedStations() {
		TerminalPriceCallback t = new TerminalPriceCallback(this);
		// Asks for page "1" with "10" items per page, using the same type mapping as the comment
		// fragment.
		loadTask = new RequestTask<>(t,
				ApiRequests.listComments(stakeId, stationType.equals("1") ? "2"
						: "5", "1", "10"), this, false);
		loadTask.execute();
	}

	/**
	 * Copies stationDetail into the header views and the first two pages; stationDetail must be
	 * non-null before this call.
	 */
	final void bindDetail() {
		nameText.setText(stationDetail.getName());
		addressText.setText(stationDetail.getAddress());
		phoneText.setText(stationDetail.getContactPhone());
		// The count is set as plain text here, and may be replaced below by the styled text or the
		// open-state label.
		countText.setText(stationDetail.getChargeCount() + "");
		// Collect state "1" shows the filled icon; any other value shows the plain one.
		if (stationDetail.getCollectState().equals("1")) {
			collectButton.setImageResource(R.drawable.nav_and_collc_icon2);
		} else {
			collectButton.setImageResource(R.drawable.nav_and_collc_icon);
		}
		// Open states "0" and "1" get fixed labels; any other value gives an empty label.
		switch (stationDetail.getOpenState()) {
		case "0":
			openStatus = "暂未开放";
			break;
		case "1":
			openStatus = "对外开放";
			break;
		default:
			openStatus = "";
			break;
		}
		// Status "1" builds a three-part line: grey label, green count, grey suffix, so a count of
		// 12 shows 12 in green between them. Any other status shows the state icon and the
		// open-state label instead.
		if ("1".equals(stationDetail.getStatus())) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString spannableString = new SpannableString("已充");
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(103,
					103, 111)), 0, spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SpannableString spannableString2 = new SpannableString(
					stationDetail.getChargeCount() + "");
			spannableString2.setSpan(new ForegroundColorSpan(Color.rgb(57,
					175, 90)), 0, spannableString2.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			SpannableString spannableString3 = new SpannableString("次");
			spannableString3.setSpan(new ForegroundColorSpan(Color.rgb(103,
					103, 111)), 0, spannableString3.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(spannableString);
			builder.append(spannableString2);
			builder.append(spannableString3);
			countText.setText(builder);
		} else {
			statusImage.setImageResource(R.drawable.state_icon1);
			countText.setText(openStatus);
		}
		// The casts expect the fragment manager to list the info page at index 0 and the photo
		// page at index 1, the order setupPager adds them in. Another type at either index throws
		// ClassCastException.
		firstFragment = (StationInfoFragment) getSupportFragmentManager()
				.getFragments().get(0);
		secondFragment = (PhotoGridFragment) getSupportFragmentManager()
				.getFragments().get(1);
		if (firstFragment != null) {
			firstFragment.setStationInfo(stationDetail);
		}
		if (secondFragment != null)
			secondFragment.setStation(stationDetail);
		// Price -1 and 0 set fixed labels, and only 1 makes the label clickable to open the
		// charging rule. Any other value leaves the price text unchanged.
		switch (stationDetail.getPrice()) {
		case -1:
			priceText.setText("暂无信息");
			break;
		case 0: // 免费
			priceText.setText("免费");
			break;
		case 1: // 计费规则
			priceText.setText("计费规则");
			priceText.setOnClickListener(new ChargingRuleClickListener(this));
			break;
		}
	}

	final void setupPager() {
		// Cleared first so that a repeat call does not add a second set of pages.
		fragments.clear();
		fragments.add(StationInfoFragment.newInstance(stakeId, stationType));
		fragments.add(new PhotoGridFragment());
		fragments.add(CommentFragment.newInstance(stakeId, stationType.equals("1") ? "2"
				: "5"));
		// The first tab starts highlighted, matching setCurrentItem(0) below.
		tabFirst.setTextColor(Color.rgb(8, 171, 212));
		viewPager.setAdapter(new TerminalPagerAdapter(this,
				getSupportFragmentManager()));
		tabThird.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabFirst.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		// A limit of 3 with three pages keeps every page attached, so the fragments stay reachable
		// by index.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		// Without a contact phone, the call icon is hidden and its listener removed, so no dial
		// Intent is built with an empty number.
		if (AppUtils.isEmpty(stationDetail.getContactPhone())) {
			callImage.setVisibility(View.GONE);
			callImage.setOnClickListener(null);
		} else {
			callImage.setVisibility(View.VISIBLE);
			callImage.setOnClickListener(this);
		}
	}

	private void initTabWidth() {
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// For example, a 1080-pixel-wide screen gives 360 pixels per tab.
		sectionWidth = (int) (metrics.widthPixels / 3);
		cursorImage = (ImageView) findViewById(R.id.id_cursor);
		ViewGroup.LayoutParams params = cursorImage.getLayoutParams();
		params.width = sectionWidth;
		cursorImage.setLayoutParams(params);
	}

	private void onFavoriteClick() {
		// When not logged in, starts the login screen with request code 1, which onActivityResult
		// answers with a refetch.
		if (!AppState.getInstance().isLoggedIn()) {
			startActivityForResult(
					new Intent(TerminalDetailsActivity.instance,
							LoginActivity.class), 1);
		} else {
			requestFavorite();
		}
	}

	/**
	 * Type 0 maps to "2" and any other type maps to "6". Collect state "1" goes through
	 * TerminalUnbindCallback and "0" through TerminalBindCallback. Any other state sends nothing.
	 */
	private void requestFavorite() {
		// Station id 0 sends favorite type "2"; any other id sends "6".
		String type = "";
		if (stationDetail.getStationId() == 0) {
			type = "2";
		} else {
			type = "6";
		}
		if (stationDetail.getCollectState().equals("1")) {
			TerminalUnbindCallback u = new TerminalUnbindCallback(this);
			new RequestTask<>(u, ApiRequests.addFavorite(stakeId, type),
					this, false).execute();
		} else if (stationDetail.getCollectState().equals("0")) {
			TerminalBindCallback c = new TerminalBindCallback(this);
			new RequestTask<>(c,
					ApiRequests.addFavoriteWithStatus(stakeId, type), this,
					false).execute();
		}
	}

	@Override
	public void onPageSelected(int position) {
		// All three tabs are reset to the plain color before the selected one is highlighted.
		tabThird.setTextColor(Color.rgb(58, 58, 72));
		tabSecond.setTextColor(Color.rgb(58, 58, 72));
		tabFirst.setTextColor(Color.rgb(58, 58, 72));
		switch (position) {
		case 0:
			tabFirst.setTextColor(Color.rgb(8, 171, 212));
			break;

		case 1:
			tabSecond.setTextColor(Color.rgb(8, 171, 212));
			break;
		case 2:
			tabThird.setTextColor(Color.rgb(8, 171, 212));
			break;
		}
		currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Only moves between neighbouring pages are handled. Moving right, the margin is
		// currentPage*sectionWidth plus the offset's share: from page 0 at offset 0.5 with
		// 360-pixel tabs it is 180. Moving left, position is one less than currentPage, and the
		// margin is currentPage*sectionWidth minus the (1 - offset) share: from page 1 at offset
		// 0.25 it is 360 - 270 = 90. Any other combination keeps the old margin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursorImage
				.getLayoutParams();
		if (currentPage == 0 && position == 0)// 0->1
		{
			params.leftMargin = (int) (currentPage * sectionWidth + sectionWidth
					* positionOffset);
		} else if (currentPage == 1 && position == 1)// 1->2
		{
			params.leftMargin = (int) (currentPage * sectionWidth + sectionWidth
					* positionOffset);
		} else if (currentPage == 1 && position == 0) // 1->0
		{
			params.leftMargin = (int) (currentPage * sectionWidth - (1 - positionOffset)
					* sectionWidth);
		} else if (currentPage == 2 && position == 1)// 2->1
		{
			params.leftMargin = (int) (currentPage * sectionWidth - (1 - positionOffset)
					* sectionWidth);
		}
		cursorImage.setLayoutParams(params);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Sends id, type, longitude and latitude, plus token when logged in, so the request carries
	 * four or five pairs.
	 */
	public void fetchDetail() {
		fieldNames.clear();
		fieldValues.clear();
		fieldNames.add("id");
		fieldNames.add("type");
		fieldNames.add("longitude");
		fieldNames.add("latitude");
		fieldValues.add(stakeId);
		fieldValues.add(stationType);
		fieldValues.add(UserSession.getInstance().getLongitude());
		fieldValues.add(UserSession.getInstance().getLatitude());
		if (AppState.getInstance().isLoggedIn()) {
			fieldNames.add("token");
			fieldValues.add(AppState.getInstance().getAccountToken());
		}
		requestWithParams(fieldNames, fieldValues);
	}

	protected void refreshList() {
		// Expects the comment page at index 2. items must be set before this call, because the log
		// line calls toString on it.
		thirdFragment = (CommentFragment) getSupportFragmentManager()
				.getFragments().get(2);
		Log.d("TerminalDetailsActivity",items.toString());
		if (thirdFragment != null)
			thirdFragment.setComments(items, stakeId, stationType.equals("1") ? "2" : "5");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the login started by onFavoriteClick; after a successful login the
		// details are fetched again, this time with the token.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			fetchDetail();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_second:
			finish();
			break;
		case R.id.img_call_phone:
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + stationDetail.getContactPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.btn_collect_second:
			onFavoriteClick();
			break;
		case R.id.id_tab_first:
			viewPager.setCurrentItem(0);
			break;
		case R.id.id_tab_navi:
			viewPager.setCurrentItem(1);
			break;
		case R.id.id_tab_third:
			viewPager.setCurrentItem(2);
			break;
		case R.id.btn_favorite_second:
			requestCollect(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal_details);
		// A non-empty stationId extra overrides stakeId and also switches stationType to "2".
		stakeId = getIntent().getStringExtra("stakeId");
		if (!AppUtils.isEmpty(getIntent().getStringExtra("stationId")))
			stakeId = getIntent().getStringExtra("stationId");
		stationType = AppUtils.isEmpty(getIntent().getStringExtra("stationId")) ? "1"
				: "2";
		// Injection must come before initTabWidth and the listener calls, which use the injected
		// views.
		ViewUtils.inject(this);
		instance = this;
		initTabWidth();
		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		fetchDetail();
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null && (!loadTask.isCancelled())) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page under the same name that onResume starts.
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
