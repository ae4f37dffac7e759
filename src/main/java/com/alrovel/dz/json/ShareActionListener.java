/*
 * Receives ShareSDK share results and hands each one, with this listener and the platform, to a
 * task run on the UI thread; the context must therefore be an Activity, or the cast throws
 * ClassCastException.
 */
package com.alrovel.dz.json;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
	final Context context;

	ShareActionListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		((Activity) context).runOnUiThread(new ShareCancelTask(this, platform));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
		((Activity) context).runOnUiThread(new ShareSuccessTask(this, platform));
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

		((Activity) context).runOnUiThread(new ShareFailedTask(this, platform));

	}

}
