/*
 * Row for a StationItem in the same popup layout as ChoiceItemView, with the image hidden. It
 * shows the name, plus a check mark when the name matches the selector's selected item name.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.bean.StationItem;

public class SelectableItemView extends BaseItemView<StationItem> {
	
	private ItemInfo selector;
	private View rootView;
	private TextView nameText;
	private ImageView iconImage;
	private ImageView checkImage;
	private Context context;

	public SelectableItemView(ItemInfo selector, Context context) {
		super(context);
		// Assigned after super(), so only bindData, not createView, can use it.
		this.selector = selector;
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		rootView = View.inflate(this.context, R.layout.item_popup_view, null);
		nameText = (TextView) rootView.findViewById(R.id.name);
		iconImage = (ImageView) rootView.findViewById(R.id.avatar_image);
		checkImage = (ImageView) rootView.findViewById(R.id.check_image);
		iconImage.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	protected void bindData(StationItem item) {
		nameText.setText(item.name);
		// A null selected name leaves the check mark's visibility as it was.
		if (selector.getSelectedItemName() != null) {
			checkImage
					.setVisibility(selector.getSelectedItemName().equals(item.name) ? View.VISIBLE
							: View.GONE);
		}
	}
}
