/*
 * Implementers get onScroll and onScrollStateChanged as well as onXListViewScrolled.
 */
package com.alrovel.dz.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener of an XListView that also hears each resize of its header or footer.
 */
public interface XListViewCallback extends AbsListView.OnScrollListener {
	void onXListViewScrolled(View view);
}
