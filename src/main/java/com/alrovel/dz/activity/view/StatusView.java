/*
 * MeterPresenter feeds raw search replies to onDecodedText and onScanResult.
 */
package com.alrovel.dz.activity.view;

/**
 * The QR scan screen.
 */
public interface StatusView {

	void onDecodedText(String result);

	void onScanResult(String result);

	void showMessage(String message);

	void showLoginDialog();
}
