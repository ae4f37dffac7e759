/*
 * Base pager adapter that builds a fresh BindableView page from the subclass for each requested
 * position, binds the list element and adds the page's view to the container. That view is also
 * the key object, compared by identity in isViewFromObject and removed in destroyItem.
 */
package com.alrovel.dz.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alrovel.dz.activity.item.BindableView;

import java.util.List;

public abstract class AbstractPagerAdapter<T> extends PagerAdapter {
	
	private List<T> items;
	
	public AbstractPagerAdapter(List<T> items){
		this.items = items;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		BindableView<T> page = createPage();
		page.setData(items.get(position));
		View itemView = null;
		// When the page yields no view, nothing is added and null is returned as the key.
		if(null != page.getView()) {
			itemView = page.getView();
			container.addView(itemView);
		}
		return itemView;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	protected abstract BindableView<T> createPage();

}
