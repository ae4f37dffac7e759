/*
 * Row for a StationNode in a popup list. It shows the node's name and image, plus a check mark
 * when the name matches the selector's selected node name.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.bean.StationNode;
import com.alrovel.dz.api.ApiClient;

public class ChoiceItemView extends BaseItemView<StationNode> {
	
	private ItemInfo selector;
	private View rootView;
	@ViewInject(R.id.name)
	private TextView nameText;
	@ViewInject(R.id.avatar_image)
	private ImageView avatarImage;
	@ViewInject(R.id.check_image)
	private ImageView checkImage;
	private Context context;
	private BitmapUtils imageLoader;

	public ChoiceItemView(ItemInfo selector, Context context) {
		super(context);
		// Set after super(), so createView, which runs in the super constructor, cannot use the
		// selector; only bindData can.
		this.selector = selector;
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		rootView = View.inflate(this.context, R.layout.item_popup_view, null);
		ViewUtils.inject(this, rootView);
		if (imageLoader == null) {
			imageLoader = new BitmapUtils(this.context);
		}
		return rootView;
	}

	@Override
	protected void bindData(StationNode node) {
		nameText.setText(node.name);
		// imageUrl is appended to webBaseUrl as is.
		imageLoader.display(avatarImage, ApiClient.webBaseUrl + node.imageUrl); 
		// With no selected name, the check mark keeps the visibility the layout or a previous bind
		// gave it. The match is exact, through equals.
		if (selector.getSelectedNodeName() != null) {
			checkImage
					.setVisibility(selector.getSelectedNodeName().equals(node.name) ? View.VISIBLE
							: View.GONE);
		}
		
		
	}
}
