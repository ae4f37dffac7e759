/*
 * Click listener that dismisses the shared alert dialog and then loads user info for the message
 * that sits at the activity's current removePosition.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class JpushInfoItemClickListener implements View.OnClickListener
{
	final JpushInfoListActivity activity;
	
	JpushInfoItemClickListener(JpushInfoListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		AlertDialogHelper.getInstance().dismiss();
		// removePosition must index a valid entry in messages when this runs, or get throws; the
		// item's code is passed on to loadUserInfo.
		LoginHelper.loadUserInfo(activity, activity.context, activity.messages.get(activity.removePosition).getCode());
	}
}
