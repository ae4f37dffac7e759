/*
 * Fed by StationFacade: first the pile from a scan reply, then the mode of the start request.
 */
package com.alrovel.dz.activity.view;

import com.alrovel.dz.bean.TerminalApply;

/**
 * The charge start screen: the queried pile, then the start request's outcome.
 */
public interface SubscribeView {

	/**
	 * Called only when the scan reply parsed; otherwise showToast gets the raw text.
	 */
	void onPileLoaded(TerminalApply pileInfo);

	/** The start request was answered with code 0. */
	void onModeSuccess(String mode);

	/** The start request was answered with another code, or not at all. */
	void onPileAuthFailed(String result);

	void showError(String result);

	void showToast(String result);

	void showLoginDialog();
}
