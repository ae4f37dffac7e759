/*
 * List adapter for StationDetail messages that recycles rows through a MessageViewHolder kept in
 * each row's tag. Each row shows the user name, the creation time, the content, an optional reply
 * target and an avatar loaded through ImageLoader.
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
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.json.ImageLoader;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<StationDetail> items = null;

	/**
	 * Leaves context, inflater and items null; getCount then reports zero rows.
	 */
	public MessageAdapter() {
	}

	public MessageAdapter(Context context) {
		this.context = context;
		items = new ArrayList<StationDetail>();
		inflater = LayoutInflater.from(context);
	}	
	
	/**
	 * The list is used as given; a null list also yields zero rows.
	 */
	public void setItems(ArrayList<StationDetail> items) {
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
		MessageViewHolder holder = null;
		if (null == view) {
			holder = new MessageViewHolder(this);
			view = inflater.inflate(R.layout.message_row, null);
			holder.avatar = (ImageView)view.findViewById(R.id.message_avatar);
			holder.nameView = (TextView)view.findViewById(R.id.message_withname);
			holder.amountView = (TextView)view.findViewById(R.id.message_amount);
			holder.timeView = (TextView)view.findViewById(R.id.message_withtime);
			holder.replyView = (TextView)view.findViewById(R.id.message_reply_with);
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder)view.getTag();
		}
		StationDetail data = items.get(position);
		
		holder.nameView.setText(data.getUserName());
		// Every 'T' becomes two spaces, so a value such as "xTy" is shown as "x  y".
		String time = data.getCreateTime().replaceAll("T", "  ");		
		holder.timeView.setText(time);
		holder.amountView.setText(data.getContent());
		String replyName = data.getReplyName();
		// A missing reply name may arrive either as null or as the text "null"; both leave the
		// reply line empty.
		if (null == replyName || "null".equals(replyName)) {
			holder.replyView.setText("");
		} else {
			holder.replyView.setText("回复@" + replyName);
		}
		
		ImageLoader.getInstance(context).displayImage(data.getAvatar(), holder.avatar, 1);
		
		return view;
	}
	
}
