/*
 * Inflates the footer layout once and keeps its content view, progress bar and hint text;
 * XListView drives it through setState, the bottom margin and hide/show. The content's bottom
 * margin stands for the pull distance. setBottomMargin ignores negative values, so the margin
 * keeps the last value that was zero or more.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;

/**
 * Footer of XListView. A pull up grows the content's bottom margin. States: 0 normal, 1 ready
 * (release to load), 2 loading.
 */
public class FooterView extends LinearLayout {
	private View contentView;
	private View progressBar;
	private TextView hintView;

	public FooterView(Context context) {
		super(context);
		View moreView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Only loading (2) shows the spinner and hides the hint; every other value shows the hint
		// and hides the spinner.
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		hintView.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		// Values other than 1 fall back to the normal hint, including 2, where the hint is hidden
		// anyway.
		hintView.setText(state == 1 ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	public void setBottomMargin(int height) {
		// A negative height leaves the margin unchanged instead of clamping it to 0.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * Collapses the content to height 0; show() gives it back its own height.
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Height 0 keeps the footer row in the list but makes it take no space.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
