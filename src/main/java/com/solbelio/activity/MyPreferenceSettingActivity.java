/*
 * Lets the user choose a city and an area from a right-side drawer and fill in an address and a
 * company, then submits all three. onCreate builds the drawer from two pages in a ViewFlipper: the
 * city list and the area list. loadCities fetches the data, and picking a city fills the area list
 * and flips forward. Picking an area stores its code, enables submit and shows the city's image.
 * Address and company are edited on separate screens whose results come back through
 * onActivityResult.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.ChargeRecord;
import com.alrovel.dz.bean.StationGroup;
import com.alrovel.dz.bean.StationItem;
import com.alrovel.dz.bean.StationNode;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyPreferenceSettingActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	@ViewInject(R.id.tipLayout)
	private TextView tipText;
	@ViewInject(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	@ViewInject(R.id.menuLayout)
	private LinearLayout menuLayout;
	@ViewInject(R.id.viewFlipper)
	ViewFlipper viewFlipper;
	@ViewInject(R.id.addressLayout)
	private LinearLayout addressLayout;
	@ViewInject(R.id.companyLayout)
	private LinearLayout companyLayout;
	@ViewInject(R.id.addressText)
	TextView addressText;
	@ViewInject(R.id.companyText)
	TextView companyText;
	@ViewInject(R.id.submitButton)
	TextView submitButton;
	@ViewInject(R.id.city_list)
	ListView cityList;
	@ViewInject(R.id.area_list)
	private ListView areaList;
	@ViewInject(R.id.areaText)
	TextView areaText;
	@ViewInject(R.id.logoImage)
	ImageView logoImage;
	private View contentView;
	private View firstPage;
	private View secondPage;
	public String cityName;// 城市名
	public String areaName;// 区域名

	/**
	 * Read by index together with dataSource.nodes when a city is clicked.
	 */
	List<StationNode> cities = new ArrayList<StationNode>(); // 城市列表
	/**
	 * Replaced by the clicked city's items, so area clicks always index the list shown on the
	 * second page.
	 */
	private List<StationItem> areas = new ArrayList<StationItem>();// 城市下面的展开的区域列表
	/**
	 * Set only by an area click and sent unchanged on submit.
	 */
	String areaCode;// 当前选中的区域Code
	PreferenceItemAdapter cityAdapter; // 城市列表Adapter
	private PreferenceListAdapter areaAdapter;// 区域列表Adapter
	StationGroup dataSource;// 列表数据源
	BitmapUtils imageLoader;

	private RelativeLayout backLayout;
	BaseView callback;
	private BaseView callback2;
	private String imagePath;
	ChargeRecord userInfo;

	Handler handler = new PreferenceSettingHandler(this);

	/**
	 * Fetches the list data with PreferenceLoadCallback; callback2 holds it until submit replaces
	 * it with the save callback.
	 */
	private void loadCities() {
		callback2 = new PreferenceLoadCallback(this);
		new RequestTask<>(callback2, ApiRequests
				.getCarBrands(), this, true).execute();
	}

	private void initViews() {
		// Locked closed so a swipe cannot open the drawer; the menuLayout click opens it from the
		// right through openDrawer.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new DrawerStateListener(this));

		// Needs at least two strings in preferenceTip: the first is shown in grey and the second
		// in red, joined into a single tip text.
		String[] infos = getResources().getStringArray(R.array.preferenceTip);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString string1 = new SpannableString(infos[0]);
		SpannableString string2 = new SpannableString(infos[1]);
		string1.setSpan(new ForegroundColorSpan(Color.rgb(154, 153, 161)), 0, infos[0].length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		string2.setSpan(new ForegroundColorSpan(Color.rgb(225, 34, 42)), 0, infos[1].length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.append(string1);
		builder.append(string2);
		tipText.setText(builder);

		menuLayout.setOnClickListener(this);
	}

	private void openDrawer() {
		drawerLayout.openDrawer(Gravity.RIGHT);
	}

	/**
	 * Takes a View so it fits a view click handler signature; it simply closes the activity.
	 */
	public void finish(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both child screens use request code 0, so the result code tells them apart: 0 fills the
		// address and 1 fills the company. A null intent changes nothing.
		if (data != null) {
			if (requestCode == 0 && resultCode == 0)// 地址跳转回来
				addressText.setText(data.getStringExtra("address"));
			else if (requestCode == 0 && resultCode == 1)// 公司跳转回来
				companyText.setText(data.getStringExtra("company"));
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;
		switch (v.getId()) {
		case R.id.menuLayout:
			openDrawer();
			break;
		case R.id.addressLayout:// 点击地址项
			intent = new Intent(MyPreferenceSettingActivity.this, PreferenceAddressActivity.class);
			// The current value is passed only when it is non-blank after trimming; a field
			// holding just spaces sends no extra.
			if (!"".equals(addressText.getText().toString().trim())) {
				bundle = new Bundle();
				bundle.putString("address", addressText.getText().toString().trim());
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.companyLayout:// 点击公司项
			intent = new Intent(MyPreferenceSettingActivity.this, PreferenceCompanyActivity.class);
			if (!"".equals(companyText.getText().toString().trim())) {
				bundle = new Bundle();
				bundle.putString("company", companyText.getText().toString().trim());
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 0);
			break;
		// Returns from the area page to the city page with a right slide; showPrevious moves from
		// flipper index 1 to 0.
		case R.id.backLayout:// 从区域列表返回到城市列表
			viewFlipper.setInAnimation(this, R.anim.push_right_in);
			viewFlipper.setOutAnimation(this, R.anim.push_right_out);
			viewFlipper.showPrevious();
			break;
		case R.id.submitButton:
			// Sends areaCode with the trimmed address and company; submitButton is enabled only
			// after an area click, so areaCode is set by then.
			callback2 = new PreferenceSaveCallback(this);
			new RequestTask<>(callback2, ApiRequests.updateHomeCompany(
					areaCode,
					addressText.getText().toString().trim(),
					companyText.getText().toString().trim()), this, true)
					.execute();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageLoader = new BitmapUtils(this);
		contentView = View.inflate(this, R.layout.activity_setting_home, null);
		firstPage = View.inflate(this, R.layout.activity_post_table, null);
		secondPage = View.inflate(this, R.layout.activity_setting_city, null);
		backLayout = (RelativeLayout) secondPage.findViewById(R.id.backLayout);

		setContentView(contentView);
		// The first injection fills fields in the content view. The next two fill fields such as
		// cityList, areaList and backLayout from the page layouts, which are not attached yet.
		ViewUtils.inject(this);
		ViewUtils.inject(this, firstPage);
		ViewUtils.inject(this, secondPage);

		// Order fixes the flip targets: firstPage is index 0 and secondPage is index 1.
		viewFlipper.addView(firstPage);
		viewFlipper.addView(secondPage);

		// Stays disabled until onItemClick records an area.
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		cityList.setOnItemClickListener(this);
		areaList.setOnItemClickListener(this);
		initViews();
		loadCities();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StationItem item;
		// 点击了城市列表项
		if (parent.getId() == R.id.city_list) {
			// The same position indexes dataSource.nodes and cities, so both lists must share
			// order and length; clicking the third city takes items from nodes[2] and the name
			// from cities[2].
			areas = dataSource.nodes.get(position).items; // 第position项的所属地区列表
			areaAdapter = new PreferenceListAdapter(this, areas);
			areaList.setAdapter(areaAdapter); // 城市下面的展开的区域列表
			cityName = cities.get(position).name;
			// Kept so the area click can load this city's image.
			imagePath = cities.get(position).imageUrl; // 城市图片
			cityAdapter.notifyDataSetChanged();

			viewFlipper.setInAnimation(this, R.anim.push_left_in);
			viewFlipper.setOutAnimation(this, R.anim.push_left_out);
			viewFlipper.showNext();
			viewFlipper.clearAnimation();

		} else {
			// Indexes areas, the list the city click just placed in the area adapter.
			item = areas.get(position);
			areaName = item.name;
			areaCode = item.id;
			submitButton.setEnabled(true);
			areaText.setText(areaName);

			// The logo URL is ApiClient.webBaseUrl followed by the stored city image path.
			imageLoader.display(logoImage, ApiClient.webBaseUrl + imagePath);
			areaAdapter.notifyDataSetChanged();
			this.drawerLayout.closeDrawers();
		}
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onPageStart("MyPreferenceSettingActivity"); //统计
	        MobclickAgent.onResume(this);
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("MyPreferenceSettingActivity"); //统计
	        MobclickAgent.onPause(this);
	    }

}
