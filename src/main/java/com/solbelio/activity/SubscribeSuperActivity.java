/*
 * Shared shell for the subscribe screens. onCreate inflates a header layout, keeps references to
 * its parts and sets it as the content view. It then asks the subclass for its body through
 * createContentView, adds that body to the container, and only after that calls initContent. As a
 * result, initContent can rely on both the header fields and any views the subclass injected in
 * createContentView.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;

public abstract class SubscribeSuperActivity extends BaseTaskActivity 
{
	/**
	 * Public, so subclasses and other classes can change the header views directly. They are null
	 * until onCreate has run.
	 */
	public TextView titleView;
	public LinearLayout backButton;
	public TextView actionView;
	private ImageView headerIcon;
	private FrameLayout contentContainer;
	private View content;
	private TextView rightTextView;

	/**
	 * The null check makes calls before onCreate, or with a layout that lacks the view, do
	 * nothing.
	 */
	protected void setHeaderIcon(int id)
	{
		if (this.headerIcon != null) 
		{
			this.headerIcon.setImageResource(id);
		}
	}

	protected void setRightText(String text)
	{
		if (this.rightTextView != null) 
		{
			this.rightTextView.setText(text);
		}
	}

	/**
	 * Called once from onCreate after the header is in place. The returned view is added to
	 * superContentContainer.
	 */
	protected abstract View createContentView();

	protected abstract void initContent();

	/**
	 * Unlike setHeaderIcon, this has no null check, so it has to be called after onCreate has
	 * found header_title.
	 */
	protected void setTitleText(String s)
	{
		this.titleView.setText(s);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.fragment_subscribe_super, null);
		this.contentContainer = ((FrameLayout)view.findViewById(R.id.superContentContainer));
		this.headerIcon = ((ImageView)view.findViewById(R.id.header_icon));
		this.rightTextView = ((TextView)view.findViewById(R.id.actionText));
		this.titleView = ((TextView)view.findViewById(R.id.header_title));
		this.backButton = ((LinearLayout)view.findViewById(R.id.backAction));
		this.actionView = ((TextView)view.findViewById(R.id.action_title));
		setContentView(view);
		this.content = createContentView();
		this.contentContainer.addView(this.content);
		// Runs last, so subclasses can use the header fields and their own body views here.
		initContent();
	}
}
