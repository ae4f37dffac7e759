/*
 * Photo grid adapter that shows the bitmaps in BitmapUtil.pendingPhotos followed by an add-photo
 * tile. refresh and advance post a message to a RefreshHandler bound to this adapter, which then
 * calls notifyDataSetChanged on the handler's thread.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.json.BitmapUtil;
import com.alrovel.dz.bean.TerminalImage;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

	private ArrayList<TerminalImage> items;
	private int selectedIndex = -1;
	/**
	 * Created with the looper of the constructing thread, so the adapter must be built on a thread
	 * that has one.
	 */
	Handler handler = new RefreshHandler(this);	
	private Context context;
	private LayoutInflater inflater;
	
	public ImageGridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}	
	
	public void refresh() {
		advance();
	}
	
	public void setItems(ArrayList<TerminalImage> items) {
		this.items = items;
	}
	
	/**
	 * Raises BitmapUtil.count by one until it equals the number of pending photos; a refresh
	 * message is sent in both cases.
	 */
	public void advance() {
		if (BitmapUtil.count == BitmapUtil.pendingPhotos.size()) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		} else {
			BitmapUtil.count++;
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}
	
	@Override
	public int getCount() {
		// One extra cell is reserved beyond the items until there are four: 2 items give 3 cells,
		// 4 items give 4.
		return (items.size() != 4) ? items.size() + 1 : 4;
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
	public View getView(int position, View view, ViewGroup parent) {
		ImageHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.photo_item, parent, false);
			holder = new ImageHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.photo_item_image);
			view.setTag(holder);
		} else {
			holder = (ImageHolder) view.getTag();
		}
		// The cell just past the last pending photo shows the add tile, hidden at position 4; with
		// 3 photos, position 3 is the add tile.
		if (position == BitmapUtil.pendingPhotos.size()) {
			holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.publish_photo_add));
			if (position == 4) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(BitmapUtil.pendingPhotos.get(position).getBitmap());
		}

		return view;
	}	

}
