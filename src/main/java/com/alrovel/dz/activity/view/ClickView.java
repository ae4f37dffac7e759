/*
 * A single notice with no arguments, naming neither the row nor the button.
 */
package com.alrovel.dz.activity.view;

/**
 * Told by TerminalListAdapter when a button on one of its rows was tapped.
 */
public interface ClickView {

	void onListItemClick();
}
