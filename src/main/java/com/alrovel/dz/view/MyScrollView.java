/*
 * On every finger lift it posts an empty message to ScrollPollHandler, due after 5 ms. lastScrollY
 * and scrollListener are package-private so that handler can use them.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll Y to a ScrollListener: when the finger lifts it starts
 * polling through ScrollPollHandler until the fling has come to rest.
 */
public class MyScrollView extends ScrollView {
	int lastScrollY;
	Handler pollHandler = new ScrollPollHandler(this);
	ScrollListener scrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			pollHandler.sendMessageDelayed(pollHandler.obtainMessage(), 5);
		}
		// ScrollView still handles the event, so scrolling and flinging work as usual.
		return super.onTouchEvent(ev);
	}
}
