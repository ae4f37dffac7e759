/*
 * Both callbacks take no arguments and return nothing; the owner decides what loading means.
 */
package com.alrovel.dz.view;

/**
 * What an XListView asks of its owner: a pull down past the header starts onRefresh, a pull up
 * past the footer (or settling at the last row) starts onLoadMore.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
