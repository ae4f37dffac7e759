/*
 * Binds a list of TerminalSummary records to rows of fragment_transaction_record_item, reusing
 * each recycled row's ChargeRecordHolder so its views are looked up only once. getView sets the
 * date, title and address on every row, then picks which optional views to show from getType()
 * and, for type 1, from getSize(). The date is the first ten characters of getTime() after every
 * 'T' becomes a space, so a value shaped yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd, and a string
 * shorter than ten characters throws. Every branch sets the visibility of the icon and all four
 * optional text views, so a recycled row never keeps a previous record's layout.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.TerminalSummary;

import java.util.ArrayList;

/**
 * 交易记录列表适配器
 *
 */
public class ChargeRecordAdapter extends BaseAdapter {

	private LayoutInflater      inflater;
	private Context             context;
	//列表数据
	private ArrayList<TerminalSummary> items = null;

	/**
	 * Starts with an empty list so getCount is 0 until setItems is called.
	 */
	public ChargeRecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<TerminalSummary>();
	}
	
	//更新数据列表
	public void setItems(ArrayList<TerminalSummary> items) {
		// Stores the caller's list itself, and null is accepted because getCount treats it as
		// empty; the list view only redraws after the caller calls notifyDataSetChanged.
		this.items = items;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Only reached for positions below getCount, so a null list is never indexed here.
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	//构造列表每项内容
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//首先加载适配器，生成具体的表项行容器
		ChargeRecordHolder holder = null;
		// A null convertView means no row is free for reuse, so a new row is inflated and its
		// views are found once and kept on the holder.
		if (convertView == null) {
			//创建列表每行元素的字段容器
			holder			= new ChargeRecordHolder(this);
			//加载具体的布局模板到每一行
			convertView 	= inflater.inflate(R.layout.fragment_transaction_record_item, null);
			
			holder.nameText		= (TextView)convertView.findViewById(R.id.transaction_record_item_name);
			holder.addressText	= (TextView)convertView.findViewById(R.id.transaction_record_item_address);
			holder.energyText	= (TextView)convertView.findViewById(R.id.transaction_record_item_energy);
			holder.plugText		= (TextView)convertView.findViewById(R.id.transaction_record_item_plug);
			holder.startText	= (TextView)convertView.findViewById(R.id.transaction_record_item_start);
			holder.endText		= (TextView)convertView.findViewById(R.id.transaction_record_item_end);
			holder.dateText		= (TextView)convertView.findViewById(R.id.transaction_record_item_date);
			holder.iconView		= (ImageView)convertView.findViewById(R.id.transaction_record_item_icon);

			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored by setTag, so no findViewById calls are
			// repeated.
			holder = (ChargeRecordHolder)convertView.getTag();
		}
		//向当前的列表行中装填具体内容
		TerminalSummary current = items.get(position);
		//顶部日期
		holder.dateText.setText(current.getTime().replaceAll("T", " ").substring(0, 10));
		//名字和地址
		holder.nameText.setText(current.getTitle());
		holder.addressText.setText(current.getContent());
		// Hidden first because only the non-transaction branch below shows the icon again.
		holder.iconView.setVisibility(View.GONE);
		
		//根据类型分别处理
		SpannableStringBuilder builder;
		SpannableString	span1;
		SpannableString	span2;
		// Type 1 is a transaction record with several layouts; every other type is drawn as a
		// plain entry with an icon.
		switch (current.getType()) {
			//交易记录
			case 1:
	            //每一行都显示的内容
	            holder.plugText.setVisibility(View.VISIBLE);
	            // These must be reset to VISIBLE because a recycled row may have had them hidden;
	            // sizes 2 and 3 then hide the ones they do not use.
	            holder.startText.setVisibility(View.VISIBLE);
	            holder.endText.setVisibility(View.VISIBLE);
	            //差异化处理
	            switch (current.getSize()) {
	            	// Size 1 shows every field: energy, plug, start time and end time.
	            	case 1:
			            holder.energyText.setVisibility(View.VISIBLE);
			            builder = new SpannableStringBuilder();
			            span1	= new SpannableString("消耗能量块: ");
			            span2	= new SpannableString(current.getWeight() + "");
			            // Each span covers its whole string, so the label and the number get
			            // separate colours; a weight of 5 gives the label, then "5" in the second
			            // colour.
			            span1.setSpan(new ForegroundColorSpan(Color.rgb(103, 104, 115)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			            span2.setSpan(new ForegroundColorSpan(Color.rgb(6, 173, 213)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			            builder.append(span1);
			            builder.append(span2);
			            holder.energyText.setText(builder);

			        	holder.startText.setText("开始时间: " + current.getStartTime());
			            holder.endText.setText("结束时间: " + current.getEndTime());
			            holder.plugText.setText("电桩: " + current.getPlugId());
	            		break;
	            		
	            	//预约订单交易记录
	            	case 2:

			        	// Size 2 reuses startText for the reservation date and hides the end time
			        	// and energy line.
			        	holder.startText.setText("预约日期: " + current.getStartTime());
			            holder.endText.setVisibility(View.GONE);
			            holder.plugText.setText("电桩: " + current.getPlugId());
			            holder.energyText.setVisibility(View.GONE);
	            		break;
	            		
	            	// Size 3 shows the energy line and plug but hides both times.
	            	case 3:
			            holder.energyText.setVisibility(View.VISIBLE);
			            builder = new SpannableStringBuilder();
			            span1	= new SpannableString("消耗能量块: ");
			            span2	= new SpannableString(current.getWeight() + "");
			            span1.setSpan(new ForegroundColorSpan(Color.rgb(103, 104, 115)), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			            span2.setSpan(new ForegroundColorSpan(Color.rgb(6, 173, 213)), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			            builder.append(span1);
			            builder.append(span2);
			            holder.energyText.setText(builder);
			            
	        			holder.startText.setVisibility(View.GONE);
			            holder.endText.setVisibility(View.GONE);
			            holder.plugText.setText("电桩: " + current.getPlugId());
	            		break;
	            		
	            	// Any other size leaves only the date, name and address visible.
	            	default:
			            holder.energyText.setVisibility(View.GONE);
			            holder.plugText.setVisibility(View.GONE);
			            holder.startText.setVisibility(View.GONE);
			            holder.endText.setVisibility(View.GONE);
	            		break;
	            }
	            
				break;
			// Non-transaction entries end up showing getTitle() as the name, together with the
			// icon, and hide all the transaction detail views.
			default:
				holder.nameText.setText(current.getName());
				holder.nameText.setText(current.getTitle());
				holder.iconView.setVisibility(View.VISIBLE);
				holder.energyText.setVisibility(View.GONE);
				holder.plugText.setVisibility(View.GONE);
				holder.startText.setVisibility(View.GONE);
				holder.endText.setVisibility(View.GONE);
				break;
		}

		return convertView;
	}
}
