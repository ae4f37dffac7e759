/*
 * Shows one ChargeItem as a clickable banner image and routes taps by the item's status.
 * createView runs from the BindableView constructor: it inflates the layout, injects the views and
 * wires the click. setData then stores the item and loads its image. A tap on status 0 opens
 * WeOrDirectionActivity with operType 6, a title and the item's description as the Url extra.
 * Status 1 goes through LoginManager or to the login screen. onHide, from Refreshable, opens the
 * owner authentication screen with type 0.
 */
package com.alrovel.dz.activity.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.OwnerAuthenticationActivity;
import com.solbelio.activity.WeOrDirectionActivity;
import com.alrovel.dz.activity.view.Refreshable;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeItem;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.account.LoginManager;

public class ActivityBannerView extends BindableView<ChargeItem> implements
		Refreshable , OnClickListener{

	@ViewInject(R.id.banner)
	private ImageView bannerImage;
	
	/**
	 * Created in createView, which runs inside the super constructor, so this field and the others
	 * set there must have no initializer; one would run afterwards and reset them.
	 */
	private BitmapUtils imageLoader;

	private View rootView;
	private Context context;
	private ChargeItem item;
	
	public ActivityBannerView(Context context) {
		super(context);
	}
	
	@Override
	protected View createView(Context context) {
		this.context = context;
		rootView = View.inflate(this.context, R.layout.view_banner, null);
		ViewUtils.inject(this, rootView);
		if (imageLoader == null) {
			imageLoader = new BitmapUtils(this.context);
		}
		bannerImage.setOnClickListener(this);
		return rootView;
	}

	@Override
	protected void bindData(ChargeItem item) {
		// Kept for onClick, where a null item makes taps do nothing.
		this.item = item;
		if( item != null)
		{
			// The item code (the image path) is appended to ApiClient.webBaseUrl as is, with no separator added.
			imageLoader.display(bannerImage, ApiClient.webBaseUrl + item.getItemCode());
		}
	}
	
	@Override
	public void onHide() {
		Intent intent = new Intent(context, OwnerAuthenticationActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("audit", AppState.getInstance().getChargeProgress());
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if( item != null)
		{
			switch( item.getItemStatus())
			{
			case 0:
				Intent intent = new Intent(context, WeOrDirectionActivity.class);
				intent.putExtra("operType", 6);
				intent.putExtra("title","活动详情");
				intent.putExtra("Url", item.getItemDesc());
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
				break;
			// Reuses the intent variable declared under case 0, since a switch block shares one
			// scope; it is assigned here before use. Statuses other than 0 and 1 do nothing.
			case 1:
				if (AppState.getInstance().isLoggedIn()) {
					LoginManager loginManager = new LoginManager(this);
					loginManager.checkLogin(context);
				} else {
					intent = new Intent(context, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					((Activity) context).startActivityForResult(intent, 3);
				}
			}
		}
	}
}
