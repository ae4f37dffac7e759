/*
 * Shows a list of label strings in share_list_item rows, reusing each row's ShareViewHolder. The
 * last position is drawn differently: it shows the subtitle and hides the container, and its label
 * text is never put on screen. With three labels, rows 0 and 1 show their text and row 2 shows
 * only the subtitle.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;

import java.util.List;

public class LabelListAdapter extends BaseAdapter {

	private List<String> labels;
	private LayoutInflater inflater;
	
	public LabelListAdapter(Context context, List<String> labels) {
		this.labels			= labels;
		this.inflater 		= LayoutInflater.from(context);
	}


	/**
	 * 返回列表元素个数
	 */
	public int getCount() {
		// Counts every label, including the last one, which is shown as the subtitle row.
		return labels.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		
		ShareViewHolder holder;
		
		//获取当前列表游标
		String current = labels.get(position);
		if (convertView == null) {
			// Inflating against the parent without attaching it keeps the layout parameters from
			// the row XML.
			convertView = inflater.inflate(R.layout.share_list_item, parent, false);
			holder = new ShareViewHolder(this);
			
			holder.title 		= (TextView)convertView.findViewById(R.id.share_list_item_title);
			holder.subtitle 	= (TextView)convertView.findViewById(R.id.share_list_item_subtitle);
			holder.container 	= (LinearLayout)convertView.findViewById(R.id.share_list_item_container);
			
			//缓存
			convertView.setTag(holder);
		}
		else {
			holder = (ShareViewHolder)convertView.getTag();
		}
		
		// position + 1 equals the size only for the final row.
		if ((position + 1) == labels.size()) {
			//最后一项时要做单独处理
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.GONE);
		} else {
			//其他项
			holder.subtitle.setVisibility(View.GONE);
			// Both visibilities are set on every call because a recycled row may have been the
			// last row before.
			holder.container.setVisibility(View.VISIBLE);
			
			holder.title.setText(current);
		}

		return convertView; 
	}

}
