/*
 * Checks automatic login from saved credentials. Each test stores an account, a password and a
 * stale token in the userinfo preferences, marks the app logged out and runs UserSession.autoLogin
 * against the stub server. It then reads the login state and the saved token.
 */
package com.alrovel.dz.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	@BeforeClass
	public static void startServer() {
		StubServer.startForApp();
	}

	private static Activity withSavedLogin(String pwd) {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// commit writes synchronously, so autoLogin sees these values; setLoggedIn(false) keeps a
		// login left from an earlier test from passing the first assertion.
		activity.getSharedPreferences("userinfo", 0).edit().putString("account", "13800138000")
				.putString("pwd", pwd).putString("token", "unknown").commit();
		AppState.getInstance().setLoggedIn(false);
		return activity;
	}

	@Test
	public void anUnknownTokenLogsInAgainWithTheSavedPassword() {
		Activity activity = withSavedLogin("abc123");
		UserSession.autoLogin(activity);
		assertTrue(AppState.getInstance().isLoggedIn());
		String token = activity.getSharedPreferences("userinfo", 0).getString("token", "");
		// The stale token must have been replaced by a new, non-empty one.
		assertFalse("unknown".equals(token) || token.isEmpty());
	}

	@Test
	public void aWrongSavedPasswordLeavesTheUserLoggedOut() {
		Activity activity = withSavedLogin("wrong");
		UserSession.autoLogin(activity);
		assertFalse(AppState.getInstance().isLoggedIn());
		// A failed login leaves the stored token exactly as it was.
		assertEquals("unknown", activity.getSharedPreferences("userinfo", 0).getString("token", ""));
	}
}
