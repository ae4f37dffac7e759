/*
 * Touch handler for one favorite row that tells a short tap from a long press by timing the gap
 * between the down and up events. A tap opens TerminalDetailsActivity for the row's stake and
 * station; a long press shows a confirmation dialog whose buttons are DismissDialogListener and
 * ConfirmDeleteListener. Confirming runs deleteFavorite, whose request reports to DeleteCallback.
 */
package com.alrovel.dz.activity.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;

class FavoriteTouchListener implements View.OnTouchListener {
	private long lastTouchTime;
	private String typeCode;
	private String stakeId ;
	private View dialogView;
	
	final FavoriteListAdapter owner;

	FavoriteTouchListener(FavoriteListAdapter adapter) {
		this.owner = adapter;
	}

	/**
	 * Log tag used by DeleteCallback.
	 */
	String tag = "setOnTouchListener";

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The row view must carry its position as an Integer tag, as set in
		// FavoriteListAdapter.getView.
		final int index = (Integer) view.getTag();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			// a press longer than one second asks to delete the entry, a shorter one opens its details
			if (System.currentTimeMillis() - lastTouchTime > 1000L) {
				
				// The dialog is stored on the adapter so the button handlers can dismiss it.
				owner.dialog = new Dialog(owner.context);
				dialogView = View.inflate(owner.context, R.layout.dialog_subscrible, null);
				
				final TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
				final RelativeLayout cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.rel_cancel);
				final RelativeLayout confirmLayout = (RelativeLayout) dialogView.findViewById(R.id.rel_delete);
				
				tv_msg.setText("您确定删除此收藏记录？");
				
				cancelLayout.setOnClickListener(new DismissDialogListener(this));
				confirmLayout.setOnClickListener(new ConfirmDeleteListener(this,index));
				owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				owner.dialog.setContentView(dialogView);
				owner.dialog.show();
				
				return true;
			}else{
				final Intent intent = new Intent(owner.context, TerminalDetailsActivity.class);
				intent.putExtra("stakeId", owner.items.get(index).getStakeId());
				intent.putExtra("stationId", owner.items.get(index).getStationId());				
				((Activity) owner.context).startActivityForResult(intent, 5);
				return true;
			}
		}
		// Events other than down and up, such as moves, are not consumed.
		return false;
	}
	
	/**
	 * Prefers the entry's station id with type code "6" when it is not empty, otherwise uses the
	 * stake id with type code "2", then sends the request; the callback removes the row at
	 * position on success.
	 */
	final void deleteFavorite(int position) {
		DeleteCallback callback = new DeleteCallback(this,position);
		
		if(!AppUtils.isEmpty(owner.items.get(position).getStationId())){
			stakeId = owner.items.get(position).getStationId();
			typeCode = "6";
		}else{
			stakeId = owner.items.get(position).getStakeId();
			typeCode = "2";
		}		
		new RequestTask<>(callback, 
				ApiRequests.addFavorite(stakeId, typeCode),
				owner.context, false).execute();
	}
}
