/*
 * Pager adapter over a list of ready-made page views that callers fill through getPages; each page
 * view is also the key object matched by identity.
 */
package com.alrovel.dz.activity.adapter;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> pages;
	
	public ViewPagerAdapter(Handler handler) {
		pages = new ArrayList<View>();
	}
	
	public List<View> getPages() {
		return pages;
	}

	@Override
	public void destroyItem(ViewGroup view, int page, Object object) {
		View pageView = pages.get(page);
		((ViewPager)view).removeView(pageView);
	}		
	
	
	@Override
	public Object instantiateItem(ViewGroup view, int page) {
		// The position wraps over the list size, so with 3 pages position 4 maps to page 1.
		View pageView = pages.get(page % pages.size());
		// Any exception from addView, such as the one raised when the view already has a parent,
		// is ignored and the view is still returned.
		try{
			((ViewPager)view).addView(pageView, 0);
		} catch (Exception e){
		}				
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}
	
}
