/*
 * Reads XListView's package-private headerContent and writes its headerHeight on the first global
 * layout, when the height is known, then removes itself so later layouts keep that value.
 */
package com.alrovel.dz.view;

import android.view.ViewTreeObserver;

/**
 * Takes the header content's height, once laid out, as the list's refresh threshold, then stops
 * listening.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
