/*
 * List adapter for ApplyInfo records that recycles rows through a RecordViewHolder kept in each
 * row's tag, showing the region as title, a shortened contact value as time and the phone value as
 * count.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.ApplyInfo;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {

	private ArrayList<ApplyInfo> items = null;
	private LayoutInflater inflater = null;

	public RecordAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<ApplyInfo>();
	}
	
	/**
	 * A null list shows no rows, since getCount checks for it.
	 */
	public void setItems(ArrayList<ApplyInfo> items) {
		this.items = items;
	}

	@Override
	public int getCount() {		
		return (null == items) ? 0 : items.size();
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
	public View getView(int position, View view, ViewGroup con) {
		RecordViewHolder holder = null;
		if (null == view) {
			holder = new RecordViewHolder(this);
			view = inflater.inflate(R.layout.recorder_row, null);
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.time = (TextView)view.findViewById(R.id.time);
			holder.count = (TextView)view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder)view.getTag();
		}
		ApplyInfo data = items.get(position);
		holder.title.setText(data.getRegion());
		
		// Drops the last three characters, so the value needs at least three; "abcdefgh" is shown
		// as "abcde".
		holder.time.setText(data.getContact().substring(0,data.getContact().length()-3));
		
		// Prefixes the phone value with a multiplication sign and a space.
		holder.count.setText("× " + data.getPhone());
		
		return view;
	}
}
