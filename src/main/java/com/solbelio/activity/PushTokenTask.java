/*
 * Background task that registers the device push token with the server when created with type 1;
 * other types return without a request. The token is sent to api/push/addtoken with type "2".
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.api.ApiClient;

class PushTokenTask extends AsyncTask<String, Integer, Object>
{
	final MainActivity activity;
	
	final int type;
	
	PushTokenTask(MainActivity mainActivity, int type)
	{
		this.activity = mainActivity;
		this.type = type;
	}

	protected Object pushDeviceToken(String... params)
	{
		switch(type)
		{
		case 1:
			// Skipped when the stored device token is null or empty.
			if(UserSession.getInstance().getDeviceToken() != null && !"".equals(UserSession.getInstance().getDeviceToken()))
			{
				ApiClient.request("api/push/addtoken", new String []{"dtoken", "type"}, UserSession.getInstance().getDeviceToken(),"2");
			}
			break;
		}
		return null;
	}
	
	@Override
	protected Object doInBackground(String... params)
	{
		return pushDeviceToken((String[]) params);
	}
}
