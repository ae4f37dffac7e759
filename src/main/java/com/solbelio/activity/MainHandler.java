/*
 * Main-thread message dispatcher for MainActivity's navigation actions. Message 1 shows the home
 * fragment, 3 handles the scan button, 4 shows the settings fragment, 5 opens the charging screen
 * and 6 runs an update check. Other codes match no case but still reach the GC request at the end.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.update.UpdateManager;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.fragments.GpsLocationFragment;
import com.alrovel.dz.fragments.MyFragment;

class MainHandler extends Handler
{
	final MainActivity activity;
	
	MainHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// The home fragment is held through a SoftReference, so it is rebuilt when it was
			// never created or when the reference has been cleared under memory pressure.
			if(activity.cachedHomeFragment == null || activity.cachedHomeFragment.get() == null)
			{
				activity.homeFragment = new GpsLocationFragment(activity.handler);
				activity.cachedHomeFragment = new SoftReference<GpsLocationFragment>(activity.homeFragment);
			}			
			activity.replaceFragment(activity.emptyFragment, activity.cachedHomeFragment.get());
			break;			
		case 3:
			// With no account token the scan screen opens directly.
			if (AppUtils.isEmpty(AppState.getInstance().getAccountToken()))
			{
				Intent intent = new Intent(MainActivity.activityContext,
						ScanQRCode.class);
				activity.startActivity(intent);
			} else
			{
				// With a token, a started session goes to the charging screen through message 5
				// instead of opening the scan screen.
				if (AppState.getInstance().isStarted())
				{
					activity.handler.sendEmptyMessage(5);
				} else
				{
					Intent intent = new Intent(MainActivity.activityContext,
							ScanQRCode.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.activity_open,
							R.anim.activity_close);
				}
			}
			break;
		case 4:
			// The settings fragment is created once and reused on later messages.
			if(activity.settingFragment == null)
			{
				activity.settingFragment = new MyFragment();
			}
			activity.replaceFragment(activity.emptyFragment, activity.settingFragment);
			break;
		case 5:
			Intent chargingIntent = new Intent(MainActivity.activityContext, ChargingActivity.class);
			activity.startActivity(chargingIntent);
			break;
		case 6:
			new UpdateManager(MainActivity.activityContext, activity).checkUpdate();
			break;
		}
		// Runs after every message, including unmatched codes.
		System.gc();
	}
}
