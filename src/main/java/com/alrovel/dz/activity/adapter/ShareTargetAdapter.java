/*
 * Adapter over a fixed set of seven share targets, each row showing an icon and a label taken from
 * two arrays at the same index.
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

public class ShareTargetAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Shared by all instances; its length sets the row count, so icons must have at least as many
	 * entries.
	 */
	private static String[] labels = new String[] {"微信好友","朋友圈","QQ","QQ空间","新浪微博","腾讯微博","微信收藏"};
	private int[] icons = new int[] { R.drawable.umeng_socialize_wechat,R.drawable.umeng_socialize_wxcircle, 
			R.drawable.umeng_socialize_qq_on,R.drawable.umeng_socialize_qzone_on, 
			R.drawable.umeng_socialize_sina_on,R.drawable.umeng_socialize_tx_on,
			R.drawable.umeng_socialize_fav_on,};
	
	public ShareTargetAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {		
		// Recycled rows are reused, but the icon and label views are looked up again on each bind.
		if (view == null) {
			view = inflater.inflate(R.layout.share_row_item, null);		
		}
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		TextView labelView = (TextView) view.findViewById(R.id.share_label);
				
		iconView.setImageResource(icons[position]);		
		labelView.setText(labels[position]);
				
		return view;
	}

}
