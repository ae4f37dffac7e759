/*
 * Lists five fixed map filter choices, each drawn from fragment_map_filter_item as an icon next to
 * a name. The names and icons are two parallel arrays, where index i gives both the name and the
 * icon of row i.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;

/**
 * 充电设施的类型选择
 *
 */
public class StationFilterAdapter extends BaseAdapter {
	
	private LayoutInflater      inflater;
	
	//全部、聚电桩、充电站、其它充电桩、我的收藏
	private String[] filterNames = {
		"全部", "聚电桩" , "充电站", "其它充电桩", "我的收藏"
	};
	
	/**
	 * Must keep one entry per name, in the same order; getCount uses only the names array, so a
	 * shorter icon array would throw in getView.
	 */
	private int[] filterIcons = { 
		R.drawable.ic_map_filter_normal, R.drawable.ic_map_filter_terminal, R.drawable.ic_map_filter_station, R.drawable.ic_map_filter_other, R.drawable.ic_map_filter_favorite
	};

	public StationFilterAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	

	public int getCount() {
		return filterNames == null ? 0 : filterNames.length;
	}

	public Object getItem(int position) {
		// Returns the filter name, and the id below is the position, so callers can map a
		// selection back to its array index.
		return filterNames[position];
	}

	public long getItemId(int position) {
		return position;
	}

	//构造列表每项内容
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//首先加载适配器，生成具体的表项行容器
		StationFilterHolder holder = null;
		//每次都重新加载行布局，不复用convertView
		if (true) {
			//创建列表每行元素的字段容器
			holder			= new StationFilterHolder(this);
			//加载具体的布局模板到每一行
			convertView 	= inflater.inflate(R.layout.fragment_map_filter_item, null);
			
			// Every row is inflated anew, so these lookups run on each getView call.
			holder.icon		= (ImageView)convertView.findViewById(R.id.map_filter_item_icon);
			holder.label	= (TextView)convertView.findViewById(R.id.map_filter_item_label);

			convertView.setTag(holder);
		} else {
			holder = (StationFilterHolder)convertView.getTag();
		}
		//向当前的列表行中装填具体内容
		holder.icon.setBackgroundResource(filterIcons[position]);
		holder.label.setText(filterNames[position]);

		return convertView;
	}
}
