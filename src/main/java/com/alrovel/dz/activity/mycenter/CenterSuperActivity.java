/*
 * Base for the "my center" screens. It inflates a shared frame with a title bar, back button,
 * title and action text, and puts the subclass's content view inside it. onCreate calls preInit,
 * createContentView and initContent in that order. It then calls exactly one of onLoggedIn,
 * onLoggedOut or onEmptyState(1), based on SessionManager's state.
 */
package com.alrovel.dz.activity.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.model.SessionManager;

public abstract class CenterSuperActivity extends Activity
{
	public View rootView;
	public View contentView;

	public RelativeLayout titleBar;
	public ImageButton backButton;
	public TextView actionText;
	private TextView titleText;
	public final int mode = 0;
	
	public void onEmptyState(int id)
	{
	}

	/**
	 * titleText is null until onCreate looks it up, so calls made earlier are ignored.
	 */
	public void showTitle(String title)
	{
		if (titleText != null)
			titleText.setText(title);
	}

	protected abstract void initContent();

	public void onLoggedOut()
	{
	}

	public void onLoggedIn()
	{
	}

	public abstract View createContentView();

	public void finish(View view)
	{
		finish();
	}

	public void preInit()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_my_center_super, null);
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.super_content);
		backButton = (ImageButton) rootView.findViewById(R.id.center_super_back_button);
		titleText = (TextView) rootView.findViewById(R.id.center_super_title);
		actionText = (TextView) rootView.findViewById(R.id.center_super_action);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.center_super_title_bar);
		preInit();
		// initContent runs after createContentView, so it can use views found there, and after
		// titleText is found, so showTitle works. The content is attached to the frame, and the
		// frame shown, only afterwards.
		contentView = createContentView();
		initContent();
		if (contentView != null)
		{
			frameLayout.addView(contentView);
		}

		setContentView(rootView);
		

		if (SessionManager.getInstance().isLoggedIn())
		{
			// A logged-in session whose user id is null, empty or the literal text "null" counts
			// as empty state 1, not as logged in.
			if (SessionManager.getInstance().getUserId() == null || "null".equals(SessionManager.getInstance().getUserId()) || "".equals(SessionManager.getInstance().getUserId()))
			{
				onEmptyState(1);
			}
			else
				onLoggedIn();
		}
		else
			onLoggedOut();
	}
}
