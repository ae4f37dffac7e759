/*
 * Edits the user's preferences: a city chosen from a right-side drawer, a home address and a
 * company, all saved with one request. The drawer holds a ViewFlipper of two pages. Picking a
 * province fills the city list and flips forward; picking a city stores it in static fields,
 * enables save and updates the city label. Address and company are edited in separate activities,
 * both started with request code 0 and told apart on return by result code. loadSettings fetches
 * the initial data through SettingsCallback at start, and the save button sends selectedCityId,
 * address and company through SubmitSettingsCallback.
 */
package com.alrovel.dz.activity.mycenter;

import android.app.Activity;
import android.content.Intent;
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

import com.c.a.c_2;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.model.CarInfo;
import com.alrovel.dz.model.Category;
import com.alrovel.dz.model.City;
import com.alrovel.dz.model.Province;
import com.alrovel.dz.util.HttpCallback;
import com.alrovel.dz.util.HttpRequest;
import com.f.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class MyPreferenceSettingActivity extends Activity implements
		OnClickListener, OnItemClickListener
{
	com.c.a.a_2 loader;

	HttpCallback submitCallback;

	@com.c.a.e.a.d(a = R.id.preference_hint_text)
	private TextView hintText;

	@com.c.a.e.a.d(a = R.id.preference_arrow_img)
	ImageView arrowIcon;

	@com.c.a.e.a.d(a = R.id.preference_address_row)
	private LinearLayout addressRow;

	@com.c.a.e.a.d(a = R.id.preference_company_row)
	private LinearLayout companyRow;

	@com.c.a.e.a.d(a = R.id.preference_city_txt)
	TextView selectedCityText;

	@com.c.a.e.a.d(a = R.id.preference_drawer_trigger)
	private LinearLayout drawerTrigger;

	@com.c.a.e.a.d(a = R.id.preference_setting_container)
	DrawerLayout drawerLayout;

	private View mainView;

	private HttpCallback categoryCallback;

	@com.c.a.e.a.d(a = R.id.preference_page_flipper)
	ViewFlipper pageFlipper;

	@com.c.a.e.a.d(a = R.id.preference_province_list)
	ListView provinceList;

	@com.c.a.e.a.d(a = R.id.preference_address_txt)
	TextView addressText;

	@com.c.a.e.a.d(a = R.id.preference_company_txt)
	TextView companyText;

	@com.c.a.e.a.d(a = R.id.preference_city_list)
	private ListView cityList;

	@com.c.a.e.a.d(a = R.id.preference_save_btn)
	TextView saveButton;

	int pageType;

	Category categoryData;

	CategoryAdapter categoryAdapter;

	private CityAdapter cityAdapter;

	List<Province> provinces = new ArrayList<Province>();

	private List<City> cities = new ArrayList<City>();

	private View addressPage;

	private View companyPage;

	private RelativeLayout companyPageBack;

	CarInfo settingsData;

	/**
	 * Static, so a choice outlives this instance. Each new instance still starts with save
	 * disabled until a city is picked again.
	 */
	public static String selectedProvince;
	public static String selectedCity;

	public static int selectedCityId;

	Handler handler = new SettingsHandler(this);

	private void loadSettings()
	{
		categoryCallback = new SettingsCallback(this);
		new HttpRequest(categoryCallback, ApiRequests.getSettings(), this, false)
				.execute();
	}

	private void initViews()
	{
		// Locked closed, so an edge swipe does not open the drawer; only the trigger row's click,
		// through openDrawer, opens it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.setDrawerListener(new DrawerStateListener(this));

		// The string array needs at least two entries. The first is coloured grey (154,153,161)
		// and the second red (225,34,42), and both are joined into one hint line.
		String[] texts = getResources().getStringArray(
				R.array.my_preference_hint_strings);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString span1 = new SpannableString(texts[0]);
		SpannableString span2 = new SpannableString(texts[1]);

		span1.setSpan(new ForegroundColorSpan(android.graphics.Color.rgb(154,
				153, 161)), 0, texts[0].length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		span2.setSpan(new ForegroundColorSpan(android.graphics.Color.rgb(225,
				34, 42)), 0, texts[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		builder.append(span1);
		builder.append(span2);

		hintText.setText(builder);

		drawerTrigger.setOnClickListener(this);
	}

	private void openDrawer()
	{
		drawerLayout.d(Gravity.RIGHT);
	}

	public void finish(View view)
	{
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Both editing pages use request 0 and are split by result code: 0 carries "address" and 1
		// carries "company". The null check matters because RESULT_CANCELED is also 0; a page that
		// finishes without setting a result returns null data and changes nothing.
		if (data != null)
		{
			if (requestCode == 0 && resultCode == 0)
			{
				addressText.setText(data.getStringExtra("address"));
			}
			else if (requestCode == 0 && resultCode == 1)
			{
				companyText.setText(data.getStringExtra("company"));
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.preference_drawer_trigger:
			openDrawer();
			break;
		case R.id.preference_address_row:
			Intent intent = new Intent(this,PreferenceAddressActivity.class);
			// The current trimmed text is passed only when it is non-empty, so the editing page
			// finds no extras for a fresh entry.
			if(!"".equals(addressText.getText().toString().trim())){
				Bundle bundle = new Bundle ();
				bundle.putString("address", addressText.getText().toString().trim());
				intent.putExtras(bundle);
			}
			startActivityForResult(intent,0);
			break;
		case R.id.preference_company_row:
			intent = new Intent(this, PreferenceCompanyActivity.class);
			if(!"".equals(companyText.getText().toString().trim())){
				Bundle bundle = new Bundle ();
				bundle.putString("company", companyText.getText().toString().trim());
				intent.putExtras(bundle);
			}
			startActivityForResult(intent, 0);
			break;
		// Going back to the first page uses the left animations, mirroring the right animations
		// used when going forward in onItemClick.
		case R.id.preference_company_back_button:
			pageFlipper.setInAnimation(this, R.anim.translate_left_in);
			pageFlipper.setOutAnimation(this, R.anim.translate_left_out);
			pageFlipper.showPrevious();
			break;
		case R.id.preference_save_btn:
			categoryCallback = new SubmitSettingsCallback(this);
			// Address and company are sent trimmed; selectedCityId is the static value set by the
			// last city tap.
			new HttpRequest(categoryCallback, ApiRequests.saveSettings(
					selectedCityId, addressText.getText().toString().trim(),
					companyText.getText().toString().trim()), this, false)
					.execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		loader = new com.c.a.a_2(this);

		mainView = View.inflate(this, R.layout.activity_my_preference_setting,
				null);
		addressPage = View.inflate(this,
				R.layout.activity_preference_setting_page1, null);
		companyPage = View.inflate(this,
				R.layout.activity_preference_setting_page2, null);

		companyPageBack = (RelativeLayout) companyPage
				.findViewById(R.id.preference_company_back_button);

		setContentView(mainView);
		c_2.a(this);
		c_2.a(this, addressPage);
		c_2.a(this, companyPage);

		// Add order sets the flip order: the first view added is shown first, and showNext moves
		// to the second.
		pageFlipper.addView(addressPage);
		pageFlipper.addView(companyPage);

		// Disabled until onItemClick records a city, so any save from this instance carries a city
		// picked in it.
		saveButton.setEnabled(false);

		companyPageBack.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		companyRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);

		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);

		initViews();
		loadSettings();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Both lists share this listener and are told apart by the parent's id; any click not from
		// the province list is treated as a city click.
		if (parent.getId() == R.id.preference_province_list)
		{
			// The cities come from categoryData.subCategories at the tapped position, while the
			// name comes from provinces. Both lists must therefore share one order, and
			// categoryData must be loaded before the first tap.
			cities = categoryData.subCategories.get(position).cities;
			cityAdapter = new CityAdapter(this, cities);
			cityList.setAdapter(cityAdapter);
			selectedProvince = provinces.get(position).name;
			categoryAdapter.notifyDataSetChanged();
			pageFlipper.setInAnimation(this, R.anim.translate_right_in);
			pageFlipper.setOutAnimation(this, R.anim.translate_right_out);
			pageFlipper.showNext();
			pageFlipper.clearAnimation();
		}
		else
		{
			// cities is the list installed by the last province tap, so position indexes the
			// adapter currently on cityList.
			City city = cities.get(position);
			selectedCity = city.name;
			selectedCityId = city.id;
			saveButton.setEnabled(true);
			selectedCityText.setText(selectedCity);
			cityAdapter.notifyDataSetChanged();

			drawerLayout.b();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		b_2.b("MyPreferenceSettingActivity");
		b_2.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		b_2.a("MyPreferenceSettingActivity");
		b_2.b(this);
	}
}
