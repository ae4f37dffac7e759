/*
 * On message 1 it reruns MyFragment's view setup and then passes null to AppManager's setHandler;
 * other messages are ignored.
 */
package com.alrovel.dz.fragments;

import android.os.Handler;
import android.os.Message;

import com.alrovel.dz.update.AppManager;

class ReloadHandler extends Handler {

	final MyFragment fragment;

	ReloadHandler(MyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1) {
			fragment.reload();
			AppManager.getInstance().setHandler(null);
		}
	}
}
