/*
 * Gives the booking screens a shared header with a slot for the body. onCreate inflates the header
 * layout, looks up its views and sets it as content. It then asks the subclass for its body
 * through createContentView, attaches it and finally calls initData. Subclasses depend on this
 * order: header fields such as backButton are already set inside createContentView, and initData
 * runs only after the body is attached.
 */
package com.alrovel.dz.activity.subscribe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;

public abstract class SubscribeSuperActivity extends Activity {

	private FrameLayout contentContainer;
	public LinearLayout backButton;
	public TextView actionButton;
	private ImageView headerIcon;
	private View bodyView;
	private TextView titleView;
	public TextView rightLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.subscribe_super_sys, null);
		contentContainer = (FrameLayout) view
				.findViewById(R.id.id_subscribe_body_container);
		headerIcon = (ImageView) view.findViewById(R.id.id_subscribe_header_icon);
		titleView = (TextView) view.findViewById(R.id.id_subscribe_title_text);
		actionButton = (TextView) view
				.findViewById(R.id.id_subscribe_header_action_button);
		backButton = (LinearLayout) view
				.findViewById(R.id.layout_subscribe_header_back);
		rightLabel = (TextView) view.findViewById(R.id.id_subscribe_right_label);
		
		setContentView(view);
		// Subclass body goes into the shared header layout's container
		bodyView = createContentView();
		contentContainer.addView(bodyView);

		initData();
	}

	protected abstract View createContentView();

	/**
	 * Called last in onCreate, after the body view is attached.
	 */
	protected abstract void initData();

	/**
	 * Does nothing if the header layout has no icon view; setTitleText has the same guard.
	 */
	protected void setHeaderIcon(int resourceId) {
		if (headerIcon != null) {
			headerIcon.setImageResource(resourceId);
		}
	}

	protected void setTitleText(String title) {
		if (this.titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * Unlike the other setters this has no null check, so the header layout must contain the
	 * action button.
	 */
	protected void setActionText(String label) {
		actionButton.setText(label);
	}

}
