package com.alrovel.dz.activity.view;

/**
 * The host activity of the home fragments and of UpdateManager.
 */
public interface Selectable {

	/** Called right before the downloaded update is installed. */
	void beforeInstall();

	/** While true, marker taps on the map are ignored. */
	boolean isBusy();

	/** The subscribe button of the marker popup was tapped. */
	void onApplyClick();

	/** The user state shown by MyFragment changed. */
	void refreshUserState();
}
