/*
 * Broadcast receiver that, on the login_out action, clears the filters of the first fragment held
 * by MainActivity.
 */
package com.solbelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrovel.dz.fragments.GpsLocationFragment;

class MainLogoutReceiver extends BroadcastReceiver
{
	final MainActivity activity;
	
	MainLogoutReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		switch(intent.getAction())
		{
		case "login_out":
			// Index 0 of fragments must hold a GpsLocationFragment or null; a null entry is
			// skipped.
			GpsLocationFragment homeFragment = (GpsLocationFragment) activity.fragments.get(0);
			if(homeFragment != null)
			{
				homeFragment.clearFilters();

			}
			break;
		}
	}
}
