/*
 * Shows terminals in terminal_list_item rows with navigate, apply and details buttons. getView
 * writes the row index into each button's tag and attaches a new listener; when clicked, the
 * listener reads that tag, calls notifyListener, and then reads from the items and context fields
 * that this class leaves package-visible for them. The apply button is disabled when
 * getTotalCount() is zero or less. The badge is shown only when getTypeName() equals "1", and a
 * null type name hides it.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.ClickView;
import com.alrovel.dz.bean.TerminalEntity;

import java.util.List;

/**
 * 列表适配器
 *
 */
public class TerminalListAdapter extends BaseAdapter {

	/**
	 * Package-visible because the click listeners read them straight from the adapter.
	 */
	Context     						context;
	List<TerminalEntity>	items;
	//按钮点击时的回调
	private ClickView				callback;
	/**
	 * The current row and its holder are kept in fields, not locals, and are overwritten on every
	 * getView call, so they only describe the row being bound at that moment.
	 */
	private LayoutInflater      inflater;
	//每一行的具体处理
	private TerminalEntity 		current;
	//每一行数据的具体容器
	private TerminalItemHolder 	holder		= null;
	
	public TerminalListAdapter(Context context, List<TerminalEntity> items, ClickView callback) {
		this.items		= items;
		this.context	= context;
		this.callback	= callback;
		this.inflater	= LayoutInflater.from(context);
	}
	
	//通知
	public void notifyListener() {
		// Each row button calls this before or just after reading its row, so the owner hears
		// about every button press.
		callback.onListItemClick();
	}

	/**
	 * 返回列表元素个数
	 */
	public int getCount() {
		// Reads the caller's list directly, so changes to it show after notifyDataSetChanged.
		return items.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		//获取当前列表游标
		current = (TerminalEntity)items.get(position);
		
		// A new row is inflated and its views are found once; a recycled row reuses its stored
		// holder.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.terminal_list_item, parent, false);
			holder = new TerminalItemHolder(this);
			
			holder.nameText 		= (TextView)convertView.findViewById(R.id.terminal_list_item_name);
			holder.addressText 		= (TextView)convertView.findViewById(R.id.terminal_list_item_address);
			holder.distanceText 	= (TextView)convertView.findViewById(R.id.terminal_list_item_distance);
			holder.priceText 		= (TextView)convertView.findViewById(R.id.terminal_list_item_price);
			holder.navigateButton 	= (ViewGroup)convertView.findViewById(R.id.terminal_list_item_navigate);
			holder.applyButton 		= (ViewGroup)convertView.findViewById(R.id.terminal_list_item_apply);
			holder.detailsButton 	= (ViewGroup)convertView.findViewById(R.id.terminal_list_item_details);
			holder.statusIcon 		= (ImageView)convertView.findViewById(R.id.terminal_list_item_icon);
			holder.statusText 		= (TextView)convertView.findViewById(R.id.terminal_list_item_status);
			holder.badge			= (LinearLayout)convertView.findViewById(R.id.terminal_badge);
			
			//缓存
			convertView.setTag(holder);
		}
		else {
			holder = (TerminalItemHolder)convertView.getTag();
		}
		
		//同时为几个按钮设置响应
		holder.navigateButton.setTag(position);
		// Listeners and tags are replaced on every bind, because a recycled row's old tag would
		// point at the row it last showed.
		holder.navigateButton.setOnClickListener(new NavigateClickListener(this));
		holder.applyButton.setTag(position);
		holder.applyButton.setOnClickListener(new SubscribeClickListener(this));
		holder.detailsButton.setTag(position);
		holder.detailsButton.setOnClickListener(new DetailsClickListener(this));
		
		//设置控件内容
		holder.nameText.setText(current.getName());
		holder.addressText.setText(current.getAddress());
		// The distance value is shown with the unit 米 appended.
		holder.distanceText.setText(current.getDistance() + "米");
		// Shows the label 空闲 followed by getAvailableCount().
		holder.priceText.setText("空闲 " + current.getAvailableCount());
		
		//设置状态
		if (current.getTotalCount() <= 0) {
			//订阅不可用
			holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_map_subscribe_unavailable));
			// Both branches set the icon, colour and enabled state, so a recycled row never keeps
			// another terminal's status.
			holder.statusText.setTextColor(Color.rgb(216, 216, 216));
			holder.applyButton.setEnabled(false);
		} else {
			//订阅可用
			holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_map_subscribe_available));
			holder.statusText.setTextColor(Color.rgb(103, 105, 107));
			holder.applyButton.setEnabled(true);
		}
		//扩展的徽章
		if (!"1".equals(current.getTypeName())) {
			//隐藏徽章
			holder.badge.setVisibility(View.GONE);
		} else {
			//显示徽章
			holder.badge.setVisibility(View.VISIBLE);
		}

		// The same view is returned whether it was inflated or recycled.
		return convertView; 
	}
}
