/*
 * Runnable that shows a cancellation message through ResponseHandler, with "favorite cancelled"
 * wording for the WeChat favorites platform and "share cancelled" for every other platform.
 */
package com.alrovel.dz.json;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.favorite.WechatFavorite;

class ShareCancelTask implements Runnable {
	final ShareActionListener owner;
	final Platform platform;

	ShareCancelTask(ShareActionListener owner, Platform platform) {
		this.owner = owner;
		this.platform = platform;
	}

	@Override
	public void run() {
		if (WechatFavorite.NAME.equals(platform.getName()))
			ResponseHandler.showMessage("取消收藏", owner.context);
		else
			ResponseHandler.showMessage("取消分享", owner.context);
	}
}
