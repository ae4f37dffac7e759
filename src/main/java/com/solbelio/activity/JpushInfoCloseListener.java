/*
 * Click listener that closes the owning JpushInfoListActivity by calling finish on it, whichever
 * view was clicked.
 */
package com.solbelio.activity;

import android.view.View;

class JpushInfoCloseListener implements View.OnClickListener
{
	final JpushInfoListActivity activity;
	
	JpushInfoCloseListener(JpushInfoListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
