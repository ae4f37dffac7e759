/*
 * Puts the inflated header layout in a container whose height is the only thing XListView changes
 * while pulling. Bottom gravity pins the content to the bottom, so it comes into view from above
 * as the height grows. setState updates the hint and spinner only when the state actually changes.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelio.activity.R;

/**
 * Header of XListView. Its visible height is the height of the container, which starts at 0 and
 * grows with the pull. States: 0 normal (pull to refresh), 1 ready (release to refresh),
 * 2 refreshing.
 */
public class HeaderView extends LinearLayout {
	private LinearLayout container;
	private TextView hintView;
	private ProgressBar progressBar;
	private int state = 0;

	public HeaderView(Context context) {
		super(context);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// Height 0 keeps the header invisible until the first pull.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setGravity(Gravity.BOTTOM);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		// A repeated state leaves the views untouched; because state starts at 0, calling
		// setState(0) before any other state does nothing.
		if (state == this.state) {
			return;
		}
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		if (state == 1) {
			hintView.setText(R.string.xlistview_header_hint_ready);
		} else if (state == 2) {
			hintView.setText(R.string.xlistview_header_hint_loading);
		} else {
			hintView.setText(R.string.xlistview_header_hint_normal);
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights clamp to 0; for example, -20 becomes 0.
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Only setVisiableHeight writes this height here, so it never reads below 0.
		return container.getLayoutParams().height;
	}
}
