/*
 * Application subclass that keeps a process-wide instance and two settable values, and registers
 * with the push service when the process starts.
 */
package com.alrovel.dz.third.jpush;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's Application. It holds the instance for code without a Context, and two values that
 * the station replies carry: the "nowdate" text (kept as the registration id and sent back with
 * the maptime request) and the notification number (the reply's "mode"). It starts the push
 * service and stores the push service's registration id as the "dToken" pref.
 */
public class ExampleApplication extends Application {

	private static ExampleApplication instance;

	private String registrationId;

	/**
	 * Stays 0 until setNotificationNumber is called.
	 */
	private int notificationNumber;

	public static ExampleApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first in onCreate, so getInstance returns null only before the Application has been
		// created.
		instance = this;
		JPushInterface.init(this);
		// Overwrites dToken on every start with whatever id the push service returns at this
		// point.
		getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("dToken", JPushInterface.getRegistrationID(this)).commit();
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public int getNotificationNumber() {
		return notificationNumber;
	}

	public void setNotificationNumber(int notificationNumber) {
		this.notificationNumber = notificationNumber;
	}
}
