/*
 * Handler bound to MyFragment whose handleMessage ignores every message; MyFragment uses it only
 * to post a delayed runnable.
 */
package com.alrovel.dz.fragments;

import android.os.Handler;
import android.os.Message;

class MyFragmentHandler extends Handler {

	final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
