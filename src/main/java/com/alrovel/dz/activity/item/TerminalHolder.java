/*
 * Builds one station row: createView inflates the layout and keeps its views, bindData fills them
 * from a TerminalEntity, and the holder itself listens to the row's three buttons. onClick reads
 * the data field of BaseItemView for the coordinates, the entity and the ids it passes on.
 * Navigation goes through LocationLauncher. Reserving starts SubscribeApplyActivity with the whole
 * entity, and details starts TerminalDetailsActivity with the stake and station ids.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.solbelio.activity.SubscribeApplyActivity;
import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.json.LocationLauncher;

/**
 * Row of the nearby station list: name, address, distance and free piles. Its buttons navigate,
 * reserve and open the details, as the rows of the search screens do.
 */
public class TerminalHolder extends BaseItemView<TerminalEntity> implements View.OnClickListener {

	private Context context;
	private TextView nameText;
	private TextView addressText;
	private TextView distanceText;
	private TextView priceText;
	private ImageView statusIcon;
	private ViewGroup applyButton;
	private View badge;

	public TerminalHolder(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		// Kept here because the click handlers need it to start activities and to launch
		// navigation.
		this.context = context;
		View view = View.inflate(context, R.layout.terminal_list_item, null);
		nameText = (TextView) view.findViewById(R.id.terminal_list_item_name);
		addressText = (TextView) view.findViewById(R.id.terminal_list_item_address);
		distanceText = (TextView) view.findViewById(R.id.terminal_list_item_distance);
		priceText = (TextView) view.findViewById(R.id.terminal_list_item_price);
		statusIcon = (ImageView) view.findViewById(R.id.terminal_list_item_icon);
		applyButton = (ViewGroup) view.findViewById(R.id.terminal_list_item_apply);
		badge = view.findViewById(R.id.terminal_badge);
		view.findViewById(R.id.terminal_list_item_navigate).setOnClickListener(this);
		view.findViewById(R.id.terminal_list_item_details).setOnClickListener(this);
		applyButton.setOnClickListener(this);
		return view;
	}

	@Override
	protected void bindData(TerminalEntity data) {
		nameText.setText(data.getName());
		addressText.setText(data.getAddress());
		// The distance gets 米 appended, so 350 is shown as "350米".
		distanceText.setText(data.getDistance() + "米");
		// The free pile count goes into the view named priceText, for example as "空闲 3".
		priceText.setText("空闲 " + data.getAvailableCount());
		// A station without piles cannot be reserved.
		boolean open = data.getTotalCount() > 0;
		statusIcon.setImageResource(open ? R.drawable.ic_map_subscribe_available : R.drawable.ic_map_subscribe_unavailable);
		// A disabled button takes no taps, so the reserve screen cannot be opened from this row by
		// a tap.
		applyButton.setEnabled(open);
		// The badge shows only when getTypeName equals "1"; any other value, null included, hides
		// it.
		badge.setVisibility("1".equals(data.getTypeName()) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.terminal_list_item_navigate:
			LocationLauncher.launchLocation(context, data.getLatitude(), data.getLongitude());
			break;
		case R.id.terminal_list_item_apply:
			Intent apply = new Intent(context, SubscribeApplyActivity.class);
			Bundle bundle = new Bundle();
			// The entity travels as a Serializable under the key TERMINAL_ENTITY, and the
			// receiving activity must read it back by that key.
			bundle.putSerializable("TERMINAL_ENTITY", data);
			apply.putExtras(bundle);
			context.startActivity(apply);
			break;
		case R.id.terminal_list_item_details:
			Intent details = new Intent(context, TerminalDetailsActivity.class);
			details.putExtra("stakeId", data.getStakeId());
			details.putExtra("stationId", data.getStationId());
			context.startActivity(details);
			break;
		}
	}
}
