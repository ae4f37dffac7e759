/*
 * Profile screens get input checks, results as raw reply text and a notice that user info was
 * fetched.
 */
package com.alrovel.dz.activity.view;

/**
 * The profile screens, as LoginHelper's profile calls report to them.
 */
public interface PhoneView {

	/** The entered value is not accepted; no request is sent. */
	void showInvalidInput();

	void onLoginSuccess(String result);

	void onLoginFailure(String result);

	/** The user info was fetched and stored. */
	void showUserInfo();
}
