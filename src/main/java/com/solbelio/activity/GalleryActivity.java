/*
 * Shows the photos in BitmapUtil.pendingPhotos as swipeable pages, opening at the index passed as
 * the "ID" extra. onCreate reads that index, then initView inflates one page per photo, hands the
 * pages to GalleryPagerAdapter and moves to the start page. Page selection updates currentPage for
 * the delete confirmation listener to read. The delete button only asks for confirmation, and the
 * back button closes the screen.
 */
package com.solbelio.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.json.BitmapUtil;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery Preview
 * 
 */
public class GalleryActivity extends BaseTaskActivity implements
		ViewPager.OnPageChangeListener, android.view.View.OnClickListener {

	ViewPager viewPager;
	private Button deleteButton, backButton;
	GalleryPagerAdapter adapter;
	private Context context;
	ArrayList<View> pageViews = new ArrayList<View>();
	private List<String> pageNames = new ArrayList<String>();
	/**
	 * currentPage stays -1 until onPageSelected reports a page. initialPosition is 0 when no "ID"
	 * extra is sent.
	 */
	int currentPage = -1, initialPosition;
	private View currentItemView;
	private ImageView imageView;

	View.OnClickListener deleteConfirmListener = new GalleryDeleteClickListener(this);

	/**
	 * Init view
	 */
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		deleteButton = (Button) findViewById(R.id.alert_button2);
		backButton = (Button) findViewById(R.id.title_back);
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		LayoutInflater layoutInfator1 = LayoutInflater.from(context);
		// One page per photo, so pageViews and pageNames share indexes. With no pending photos the
		// pager has no pages.
		for (int i = 0; i < BitmapUtil.pendingPhotos.size(); i++) {
			currentItemView = layoutInfator1.inflate(R.layout.gallery, null);
			imageView = (ImageView) currentItemView.findViewById(R.id.photoView);
			imageView.setImageBitmap(BitmapUtil.pendingPhotos.get(i).getBitmap());
			pageViews.add(currentItemView);
			pageNames.add(i + "");
		}
		adapter = new GalleryPagerAdapter(this, pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		adapter.notifyDataSetChanged();
		// Runs after setAdapter, because the pager needs items before it can move to one.
		viewPager.setCurrentItem(initialPosition);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		currentPage = arg0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alert_button2:
			// Nothing is removed here: the removal is left to deleteConfirmListener once the user
			// confirms.
			AlertDialogHelper.getInstance().showConfirm(deleteConfirmListener,
					context, "要删除这张照片吗？");
			break;
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Set before initView, which inflates pages from context and reads initialPosition.
		context = this;
		initialPosition = getIntent().getIntExtra("ID", 0);
		initView();
	}
}
