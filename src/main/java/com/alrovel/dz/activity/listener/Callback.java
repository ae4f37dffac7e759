/*
 * Receives paged data with the caller's refresh flag, and an end-of-data notice.
 */
package com.alrovel.dz.activity.listener;

/**
 * Gets the pages of a paged load.
 */
public interface Callback<T> {

	void onDataLoaded(T data, int freshFlag);

	/** There is nothing more to load. */
	void onFinish();
}
