/*
 * Sees every down touch before its children do; setView supplies the panel to close, and without a
 * panel touches pass through unchanged.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Frame around the map: touching the map closes the open control panel. The touch still goes on
 * to the map.
 */
public class MapFrameLayout extends FrameLayout {
	private LinearLayout panel;

	public MapFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(LinearLayout panel) {
		this.panel = panel;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && panel != null && panel.getVisibility() == View.VISIBLE) {
			panel.setVisibility(View.GONE);
		}
		// Closing the panel does not consume the event; FrameLayout's default decides whether to
		// intercept.
		return super.onInterceptTouchEvent(ev);
	}
}
