/*
 * Runnable that shows a failure message through ResponseHandler, with "favorite failed" wording
 * for the WeChat favorites platform and "share failed" for every other platform.
 */
package com.alrovel.dz.json;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.favorite.WechatFavorite;

class ShareFailedTask implements Runnable {
	final ShareActionListener owner;
	final Platform platform;

	ShareFailedTask(ShareActionListener owner, Platform platform) {
		this.owner = owner;
		this.platform = platform;
	}

	@Override
	public void run() {
		if (WechatFavorite.NAME.equals(this.platform.getName()))
			ResponseHandler.showMessage("收藏失败", owner.context);
		else
			ResponseHandler.showMessage("分享失败", owner.context);
	}
}
