/*
 * Log-in screen callbacks: input check, loading start and end, and the raw reply text on failure
 * or success.
 */
package com.alrovel.dz.activity.view;

/**
 * The log-in screen, as SignUpHelper and its callbacks report to it.
 */
public interface TerminalDetailView {

	/** A required field is empty; no request is sent. */
	void showInputError();

	/** The request is about to be sent. */
	void onSubscribe();

	void dismissLoading();

	void showFailure(String result);

	void showResult(String result);
}
