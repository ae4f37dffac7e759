/*
 * Generic list adapter using the view-holder pattern: a new row gets a BaseItemView from
 * createHolder stored in the view's tag, a recycled row takes the holder back from its tag, and
 * either way the holder receives the element at that position.
 */
package com.alrovel.dz.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrovel.dz.activity.item.BaseItemView;

import java.util.List;

public abstract class HolderListAdapter<T> extends BaseAdapter {
	
	private List<T> items;
	
	public HolderListAdapter(List<T> items) {
		if(null == this.items) {
			this.items = items;
		}
	}

	@Override
	public int getCount() {
		// The list must not be null, as the count is not guarded.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BaseItemView holder = null;
		if (view == null) {
			holder = createHolder();
			view = holder.getView();
			view.setTag(holder);
		} else {
			holder = (BaseItemView)view.getTag();
		}
		holder.setData(items.get(position));
		return view;
	}
	
	protected abstract BaseItemView createHolder();

}
