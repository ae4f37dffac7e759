/*
 * Charging screen callbacks: status rows, delayed handler messages, errors, and parsed Option
 * results split by outcome.
 */
package com.alrovel.dz.activity.view;

import com.alrovel.dz.bean.Option;

import java.util.List;

/**
 * The charging screen, as the charge status callbacks report to it.
 */
public interface TerminalListView {

	/**
	 * The list is untyped; its items are chosen by the caller.
	 */
	void showStatusList(List<Object> params);

	/** Sends message what to the screen's handler after delay ms, at once for 0. */
	void scheduleStatus(int what, long delay);

	void showError(String result);

	void showOption(Option option);

	void showFailedOption(Option option);
}
