/*
 * Sends a broadcast with the home menu dialog action through the fragment's context; MyFragment
 * posts this runnable 500 ms after setting up its views.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;

class MenuBroadcastRunnable implements Runnable {

	final MyFragment fragment;

	MenuBroadcastRunnable(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.alrovel.dz.home.menu.dialog");
		fragment.context.sendBroadcast(intent);
	}
}
