/*
 * Pager adapter over a list of prebuilt views. Positions are reduced modulo count, and
 * getItemPosition always answers POSITION_NONE so notifyDataSetChanged rebuilds every page, which
 * GalleryDeleteClickListener relies on after setViews swaps the list.
 */
package com.solbelio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class GalleryPagerAdapter extends PagerAdapter {

	final GalleryActivity activity;
	public GalleryPagerAdapter(GalleryActivity a, ArrayList<View> views) {
		this.activity = a;
		this.views = views;
		// count caches the list size and is refreshed only here and in setViews, so in-place edits
		// to the list are not seen until setViews runs.
		count = views == null ? 0 : views.size();
	}
	private ArrayList<View> views;
	private int count;
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView(views.get(position
					% count), 0);
		} catch (Exception e) {
			// the page may already be attached
		}
		return views.get(position % count);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % count));

	}
	public void setViews(ArrayList<View> views) {
		this.views = views;
		count = views == null ? 0 : views.size();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void finishUpdate(View view) {

	}

}
