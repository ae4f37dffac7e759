/*
 * Base list adapter that binds each element of a generic list to a BaseItemView supplied by the
 * subclass through createHolder. getView reuses the holder kept in a recycled row's tag or builds
 * a new one, then passes the element to the holder's setData.
 */
package com.alrovel.dz.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.bean.StationDetail;

import java.util.List;

public abstract class AbstractCollectionAdapter<T> extends BaseAdapter {

	private List<T> items;
	private BaseItemView holder;

	public AbstractCollectionAdapter(List<T> items) {
		// The field is still null while the constructor runs, so the passed list is always stored.
		if (null == this.items) {
			this.items = items;
		}
	}
	
	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = createHolder();
			view = holder.getView();
			view.setTag(holder);
		} else {
			// A recycled row keeps its holder only when the element here is a StationDetail with
			// at least one reply; otherwise a fresh holder and view replace it.
			StationDetail stationData = (StationDetail) items.get(position);			
			if(stationData != null && stationData.getReplies().size() != 0){
				holder = (BaseItemView) view.getTag();
			} else {
				holder = createHolder();
				view = holder.getView();
				view.setTag(holder);
			}			
		}
		T data = items.get(position);		
		holder.setData(data);
		return view;
	}

	protected abstract BaseItemView createHolder();

}
