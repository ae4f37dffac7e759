package com.alrovel.dz.activity.view;

/**
 * The SMS-code, register, reset-password and bind screens, as LoginHelper and its callbacks
 * report to them.
 */
public interface ApplyView {

	/** A required field is empty; no request is sent. */
	void onRefresh();

	/** The phone number is not a mobile number; no request is sent. */
	void showInvalidPhone();

	/** The code was sent or checked. */
	void onStepSuccess(String result);

	/** The code request failed. */
	void showError(String result);

	/** Register, reset or bind succeeded. */
	void onApplyResult(String result);

	/** Register, reset or bind failed. */
	void onApplyFailure(String result);

	/** The log-in that follows a registration failed. */
	void showApplyError(String result);
}
