/*
 * Lists favorite TerminalEntity rows, inflating a new row layout on every getView call and wiring
 * its click and touch handlers. Taps on the navigation and detail areas reach onClick, which reads
 * the TerminalEntity from the view's tag to open a location or SubscribeApplyActivity. The row
 * itself gets a FavoriteTouchListener that reads the row position from its tag; that listener, its
 * dialog handlers and DeleteCallback share this adapter's package-visible dialog, items, context
 * and listener fields.
 */
package com.alrovel.dz.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.solbelio.activity.SubscribeApplyActivity;
import com.alrovel.dz.json.LocationLauncher;
import com.alrovel.dz.bean.TerminalEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends BaseAdapter implements View.OnClickListener{
	
	/**
	 * These view fields are overwritten by each getView call, so they only refer to the most
	 * recently built row.
	 */
	private RelativeLayout detailLayout;	
	private LinearLayout actionLayout;
	private LinearLayout favoriteLayout;	
	private TextView nameView;
	private TextView dateView;
	private TextView countView;
	private TextView priceView;
	private TextView statusView;
	private ImageView iconView;
	private RelativeLayout clickLayout;
	private LinearLayout rowLayout;
	
	/**
	 * Created by FavoriteTouchListener for the delete confirmation and dismissed by the dialog
	 * button handlers.
	 */
	Dialog dialog;	
	
	List<TerminalEntity> items = new ArrayList<TerminalEntity>();
	Context context;
	/**
	 * Told by DeleteCallback when the last favorite has been removed.
	 */
	OnListEmptyListener listener;
	
	public FavoriteListAdapter(Context context, OnListEmptyListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	public List<TerminalEntity> getItems() {
		return items;
	}

	public void setItems(List<TerminalEntity> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		
		final TerminalEntity item = items.get(position);
		// The convertView argument is not reused; each call inflates a separate row, so every row
		// has its own views and listeners.
		View flyView = LayoutInflater.from(context).inflate(R.layout.favorite_item, null);	
						
		nameView = (TextView)flyView.findViewById(R.id.terminal_name);//名称
		detailLayout = (RelativeLayout)flyView.findViewById(R.id.fast_apply_unit);
		dateView = (TextView)flyView.findViewById(R.id.station_occupy_status);//地址
		countView = (TextView)flyView.findViewById(R.id.terminal_account);
		priceView = (TextView)flyView.findViewById(R.id.terminal_price);//市
		statusView = (TextView)flyView.findViewById(R.id.favorite_status_fast);//快速预约
		iconView = (ImageView)flyView.findViewById(R.id.favorite_icon);//icon
		clickLayout = (RelativeLayout)flyView.findViewById(R.id.go_to_navigation);
		rowLayout = (LinearLayout)flyView.findViewById(R.id.ll_favorite);
		actionLayout = (LinearLayout)flyView.findViewById(R.id.lin_favorite_btn);
		favoriteLayout = (LinearLayout)flyView.findViewById(R.id.select_collection_unit);
		
		clickLayout.setOnClickListener(this);
		// Navigation and detail areas carry the entity in their tag for onClick, while the row
		// carries its position as an Integer for FavoriteTouchListener.
		clickLayout.setTag(item);
		rowLayout.setOnClickListener(this);
		rowLayout.clearFocus();
		detailLayout.setTag(item);
		detailLayout.setOnClickListener(this);
		rowLayout.setTag(position);		
		rowLayout.setOnTouchListener(new FavoriteTouchListener(this));
		
		dateView.setText(items.get(position).getAddress());
		countView.setText(items.get(position).getUsedCount()+"");
		nameView.setText(items.get(position).getName());
		priceView.setText(items.get(position).getCity());
		// With a total count of zero or below, the detail area stops taking clicks and is shown
		// greyed out.
		if(items.get(position).getTotalCount()<=0){
			detailLayout.setClickable(false);
			iconView.setImageResource(R.drawable.collect_no_detail);
			statusView.setTextColor(Color.rgb(216,216,216));
		}else{
			detailLayout.setClickable(true);
			iconView.setImageResource(R.drawable.collect_detail);
			statusView.setTextColor(Color.rgb(103,105,107));
		}		
		// Only entities whose type name is exactly "1" show the collection area.
		if(!items.get(position).getTypeName().equals("1")){
			favoriteLayout.setVisibility(View.GONE);
		}else{
			favoriteLayout.setVisibility(View.VISIBLE);
		}			
		return flyView;
	}

	@Override
	public void onClick(View view) {
		// Views tagged with anything other than a TerminalEntity yield null here; they fall to the
		// default branch, which does nothing.
		final TerminalEntity item = view.getTag() instanceof TerminalEntity ? (TerminalEntity)view.getTag() : null;
		switch (view.getId()) {
		case R.id.go_to_navigation:
			LocationLauncher.launchLocation(context, item.getLatitude(), item.getLongitude());
			break;		
		case R.id.fast_apply_unit:			
			Intent intent = new Intent(context, SubscribeApplyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TERMINAL_ENTITY", item);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}	
}
