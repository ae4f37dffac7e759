/*
 * Lets the user pick a charger's current type, openness and fee from three dropdown popups and
 * returns the chosen codes to the caller. Each dropdown keeps a label list and a parallel value
 * list, so a tapped position indexes both. onCreate runs bindViews, then setupLists, which fills
 * the lists and makes the first entry of each the default, then applyIntentExtras, which overrides
 * those defaults with codes passed in. Confirm puts the three codes on the result intent under
 * ElectricType, isOpen and isFree.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.TextListAdapter;
import com.alrovel.dz.json.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadElectricType extends BaseTaskActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private ListView typeList;
	private Button confirmButton;
	private ImageButton backButton;
	/**
	 * Parallel to typeValues: index i of one names the code at index i of the other.
	 */
	private List<Object> typeLabels = new ArrayList<Object>();
	private List<Object> typeValues = new ArrayList<Object>();

	private TextListAdapter typeAdapter;
	private PopupWindow typePopup;
	private View typeView;
	private TextView typeText;
	private LinearLayout typeLayout;
	private ImageView arrowView;
	private TextView titleText;
	
	private LinearLayout openLayout;
	private ListView openList;
	private TextListAdapter openAdapter;
	private View openView;
	TextView openText;
	
	private LinearLayout feeLayout;
	private ListView feeList;
	private TextListAdapter feeAdapter;
	PopupWindow feePopup;
	private View feeView;
	TextView feeText;
	
	/**
	 * Preselects entries from the caller's intent, applying a code only when it equals a value in
	 * the list. ElectricType "2" matches index 1 and shows 交流, while "0" matches nothing and the
	 * 直流 default stays. It must run after setupLists, since the value lists are empty before then.
	 * No fee extra is read here, so the fee starts at 免费.
	 */
	public void applyIntentExtras() {
		Intent intent = getIntent();
		String electricType = intent.getStringExtra("ElectricType");
		String isOpen = intent.getStringExtra("isOpen");
		String carType = intent.getStringExtra("carType");
		if(!AppUtils.isEmpty(electricType)) {
			for(int i=0;i<typeValues.size();i++) {
				if(electricType.equals(typeValues.get(i))) {
					typeText.setText(typeLabels.get(i)+"");
					electricTypeValue = electricType;
					break;
				}
			}
		}
		if(!AppUtils.isEmpty(isOpen)) {
			for(int i=0;i<openValues.size();i++) {
				if(isOpen.equals(openValues.get(i))) {
					openText.setText(openLabels.get(i)+"");
					isOpenValue = isOpen;
					break;
				}
			}
		}
		if(!AppUtils.isEmpty(carType))this.carType = carType;
	}
	
	
	/**
	 * Inflates one list layout per dropdown and takes each ListView from it; these views become
	 * popup content in setupLists rather than part of the activity layout.
	 */
	public void bindViews() {
		typeView = getLayoutInflater().inflate(R.layout.list_bg_layout, null,
				false);
		openView = getLayoutInflater().inflate(R.layout.list_bg_layout, null,
				false);
		feeView = getLayoutInflater().inflate(R.layout.list_bg_layout, null,
				false);
		typeList = (ListView) typeView.findViewById(R.id.listView);
		openList = (ListView) openView.findViewById(R.id.listView);
		feeList = (ListView) feeView.findViewById(R.id.listView);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
		typeText = (TextView) findViewById(R.id.textField);
		arrowView = (ImageView) findViewById(R.id.arrowView);
		
		openLayout = (LinearLayout) findViewById(R.id.openLayout);
		openText = (TextView) findViewById(R.id.mileageText);
		
		titleText = (TextView) findViewById(R.id.titleText);
		backButton = (ImageButton) findViewById(R.id.backButton);
		feeText = (TextView) findViewById(R.id.freeText);
		feeLayout = (LinearLayout) findViewById(R.id.freeLayout);
		
		typeLayout.setOnClickListener(this);
		openLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		feeLayout.setOnClickListener(this);
		titleText.setText(this.getResources().getString(
				R.string.title_charger_t));
	}

	PopupWindow openPopup;
	private String electricTypeValue;
	String isOpenValue;
	private String carType;

	/**
	 * Fills the label and value lists, builds an adapter and a focusable popup for each dropdown,
	 * and sets the defaults. typeList uses this activity's onItemClick, while the openness and fee
	 * lists use separate listener objects.
	 */
	public void setupLists() {
		typeLabels.add("直流");
		typeLabels.add("交流");
		typeValues.add("1");
		typeValues.add("2");
		typeAdapter = new TextListAdapter(context, typeLabels);

		typeList.setAdapter(typeAdapter);
		typeList.setOnItemClickListener(this);
		typePopup = new PopupWindow(context);
		typePopup.setFocusable(true);
		typePopup.setOutsideTouchable(true);
		typePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filterlist_bg));
		typePopup.setContentView(typeView);
		typeText.setText(""+typeLabels.get(0));
		// Defaults match index 0 of each value list, so confirming without changes returns "1",
		// "1" and "0".
		electricTypeValue = "1";
		
		openLabels.add("开放");
		openLabels.add("不开放");
		openValues.add("1");
		openValues.add("2");
		openAdapter = new TextListAdapter(context, openLabels);

		openList.setAdapter(openAdapter);
		openList.setOnItemClickListener(new ElectricTypeItemClickListener(this));
		openPopup = new PopupWindow(context);
		openPopup.setFocusable(true);
		openPopup.setOutsideTouchable(true);
		openPopup.setContentView(openView);
		openPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filterlist_bg));
		openText.setText(""+openLabels.get(0));
		isOpenValue = openValues.get(0)+"";
		
		feeLabels.add("免费");
		feeLabels.add("收费");
		feeValues.add("0");
		feeValues.add("1");
		feeAdapter = new TextListAdapter(context, feeLabels);

		feeList.setAdapter(feeAdapter);
		feeList.setOnItemClickListener(new ElectricModelItemClickListener(this));
		feePopup = new PopupWindow(context);
		feePopup.setFocusable(true);
		feePopup.setOutsideTouchable(true);
		feePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.filterlist_bg));
		feePopup.setContentView(feeView);
		feeText.setText(""+feeLabels.get(0));
		freeValue = ""+feeValues.get(0);
	}

	/**
	 * Each dropdown is sized to its row's width and to the row height times the label count, then
	 * shown just below the row; a 48-pixel row with two labels gives a popup 96 pixels tall.
	 */
	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.confirmButton :
			// These keys must match what UploadElectricActivity reads in its request-code-3
			// branch.
			Intent intent = new Intent();
			intent.putExtra("ElectricType", electricTypeValue);
			intent.putExtra("isOpen", isOpenValue);
			intent.putExtra("isFree", freeValue);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.typeLayout :
			typePopup.setWidth(typeLayout.getWidth());
			typePopup.setHeight(typeLayout.getHeight() * typeLabels.size());
			typePopup.showAsDropDown(typeLayout, 0, 0);
			break;
		case R.id.openLayout:
			openPopup.setWidth(openLayout.getWidth());
			openPopup.setHeight(openLayout.getHeight() * openLabels.size());
			openPopup.showAsDropDown(openLayout, 0, 0);
			break;
		case R.id.freeLayout:
			feePopup.setWidth(feeLayout.getWidth());
			feePopup.setHeight(feeLayout.getHeight() * feeLabels.size());
			feePopup.showAsDropDown(feeLayout, 0, 0);
			break;
		case R.id.backButton :
			finish();
			break;
		default :
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electric_type);
		context = this;
		bindViews();
		setupLists();
		applyIntentExtras();
	}

	/**
	 * Handles taps in typeList only. position indexes typeLabels and typeValues together, so
	 * tapping position 1 shows 交流 and stores "2".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		typePopup.dismiss();
		String text = (String) typeLabels.get(position);
		typeText.setText(text);
		electricTypeValue = typeValues.get(position)+"";
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Openness labels and codes, parallel like typeLabels and typeValues and filled in setupLists.
	 */
	List<Object> openLabels = new ArrayList<Object>();
	List<Object> openValues = new ArrayList<Object>();
	
	/**
	 * Fee labels and their codes, where "0" is free and "1" is charged.
	 */
	List<Object> feeLabels = new ArrayList<Object>();
	List<Object> feeValues = new ArrayList<Object>();
	/**
	 * Fee code returned as isFree; setupLists sets it to "0".
	 */
	String freeValue;

}
