/*
 * Handles the gift-share response for MyFragment by parsing it into the fragment's shareInfo.
 * Status 0 opens the share popup with the content, image, title and a page link built from uid and
 * sign, and any other status shows a toast. Failures go to the shared response handler.
 */
package com.alrovel.dz.fragments;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.json.SharePopupLauncher;

class GiftShareCallback implements BaseView {

	final MyFragment fragment;

	GiftShareCallback(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		// A null response keeps whatever shareInfo an earlier call stored, and that value is then
		// used below.
		if (data != null) {
			fragment.shareInfo = JsonParser.parseShareInfo(data);
		}

		if (fragment.shareInfo != null) {

			if (fragment.shareInfo.getStatus() == 0) {

				String webUrl = "http://www.share-gift.example/wx/share/gift?uid=" + fragment.shareInfo.getUid() + "&sign=" + fragment.shareInfo.getSign();
				SharePopupLauncher.showSharePopup(
						fragment.context, fragment.rootView, fragment.shareInfo.getContent(), ApiClient.webBaseUrl + fragment.shareInfo.getImageUrl(),//content, imageurl,
						webUrl, fragment.shareInfo.getTitle());//url //title

			} else {
				AppUtils.showToast(fragment.context, "暂未开放");
			}
		} else {
			AppUtils.showToast(fragment.context, "请求失败");
		}
	}

	@Override
	public void onFailure(String message) {
		ResponseHandler.handleResultWithCallback(message, fragment.context, null, fragment);
	}
}
