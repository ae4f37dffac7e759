/*
 * Runnable that shows a success message through ResponseHandler, with "favorite succeeded" wording
 * for the WeChat favorites platform and "share succeeded" for every other platform.
 */
package com.alrovel.dz.json;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.favorite.WechatFavorite;

class ShareSuccessTask implements Runnable {
	final ShareActionListener owner;
	final Platform platform;

	ShareSuccessTask(ShareActionListener owner, Platform platform) {
		this.owner = owner;
		this.platform = platform;
	}

	@Override
	public void run() {
		if (WechatFavorite.NAME.equals(platform.getName()))
			ResponseHandler.showMessage("收藏成功", owner.context);
		else
			ResponseHandler.showMessage("分享成功", owner.context);
	}
}
