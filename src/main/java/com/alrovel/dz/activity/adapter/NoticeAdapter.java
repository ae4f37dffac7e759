/*
 * List adapter for TerminalSummary notices that recycles rows through a PushItemHolder kept in
 * each row's tag. Each bind sets the title, content, shortened time and read marker, attaches a
 * new PushItemClickListener for that position to the row container, and picks an icon by notice
 * type.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.TerminalSummary;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	
	ArrayList<TerminalSummary> items = new ArrayList<TerminalSummary>();
	Context context;
	private LayoutInflater inflater;
	
	public NoticeAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);			
	}
	
    /**
     * Returns the element at the index, relying on the list's own bounds check.
     */
    public TerminalSummary getItemAt(int paramInt)
    {
      return (TerminalSummary)this.items.get(paramInt);
    }
	
	public void setItems(ArrayList<TerminalSummary> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return (null == items) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		PushItemHolder holder = null;
		 if (convertView== null) {
			 holder = new PushItemHolder(this);
			 convertView = inflater.inflate(R.layout.recorder_push_row, null);
			 holder.icon = (ImageView)convertView.findViewById(R.id.image);
			 holder.typeText = (TextView)convertView.findViewById(R.id.push_type);
			 holder.energyText = (TextView)convertView.findViewById(R.id.push_energy);
			 holder.plugText = (TextView)convertView.findViewById(R.id.push_plug);
			 holder.dateText = (TextView)convertView.findViewById(R.id.date);
			 holder.container = (LinearLayout)convertView.findViewById(R.id.push_data_container);
			 convertView.setTag(holder);
		 }else {
			 holder = (PushItemHolder)convertView.getTag();
		 }
		 TerminalSummary entity = items.get(position);
		 // Unread notices, with a read state of 0, show the marker; others hide it with INVISIBLE,
		 // which keeps its space in the layout.
		 if(entity.getReadState() == 0){
			 holder.dateText.setVisibility(View.VISIBLE);
		 }else{
			 holder.dateText.setVisibility(View.INVISIBLE);
		 }		 
		 PushItemClickListener listener = new PushItemClickListener(this,position);		 
		 holder.container.setOnClickListener(listener);
		 holder.typeText.setText(entity.getTitle());		 
		 holder.energyText.setText(entity.getContent());		 
		 // Replaces 'T' with a space and keeps the first ten characters, so the time needs at
		 // least ten; a 19-character value keeps only its first ten.
		 holder.plugText.setText(entity.getTime().replaceAll("T", " ").subSequence(0, 10));
		 // 设置图片
		 switch (entity.getType()) {
			case 1:
				holder.icon.setBackgroundResource(R.drawable.usercenter_tongguo);
				break;
				
			case 2:
				holder.icon.setBackgroundResource(R.drawable.usercenter_chongdian);
				break;
				
			case 3:
				holder.icon.setBackgroundResource(R.drawable.usercenter_guzhang);
				break;
				
			case 4:
				holder.icon.setBackgroundResource(R.drawable.usercenter_zhuanshu);
				break;
			}
		
		
		return convertView;
	}
}
