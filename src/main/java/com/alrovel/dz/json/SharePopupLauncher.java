/*
 * Shows a share sheet over the current screen. It restarts ShareSDK and covers the window with a
 * full-screen focusable popup on a translucent black background. It then shows a SharePopupWindow
 * at the bottom, and dismissing that sheet closes the cover through DismissListener.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import cn.sharesdk.framework.ShareSDK;

import com.solbelio.activity.R;
import com.alrovel.dz.api2.CarItem;
import com.alrovel.dz.view.SharePopupWindow;

public class SharePopupLauncher {
	/**
	 * Replaced on each call; only the most recent share popup is kept.
	 */
	private static SharePopupWindow sharePopup;

	public static void showSharePopup(final Context context, View parent,
			String title, String imageUrl, String url, String text) {

		ShareSDK.stopSDK();
		ShareSDK.initSDK(context);
		
		final PopupWindow window = new PopupWindow(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View shareView = inflater.inflate(R.layout.layout_sharepopup, null);
		window.setContentView(shareView);
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		window.setBackgroundDrawable(new ColorDrawable(0x60000000));

		window.showAtLocation(parent.getRootView(), Gravity.LEFT, 0, 0);
		sharePopup = new SharePopupWindow(context);

		sharePopup.setOnDismissListener(new DismissListener(window));
		CarItem activityItem = new CarItem();

		// The image URL travels in the remark field of CarItem.
		activityItem.setRemark(imageUrl);
		activityItem.setContent(text); // 分享内容
		activityItem.setTitle(title);
		activityItem.setUrl(url);
		
		sharePopup.setShareContent(activityItem);
		sharePopup.show();
		// Share results go to ShareActionListener, so context must be an Activity.
		sharePopup.setActionListener(new ShareActionListener(context));
		sharePopup.showAtLocation(parent.getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
