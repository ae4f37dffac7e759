/*
 * Splash-screen background task that restores the saved car brand, account token and device token
 * from the userinfo preferences into the app singletons. It then either auto-logs in or checks the
 * stored token against the client detail endpoint. After a fixed pause it starts MainActivity and
 * finishes the splash, whether or not the login worked.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.JsonParser;

class LogoLoadTask extends AsyncTask<String, Integer, Object>
{
	final LogoActivity activity;
	
	LogoLoadTask(LogoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{}

	protected Object loadUserData(String... params)
	{
		SharedPreferences sharedPreferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		AppState.getInstance().setCarNo(sharedPreferences.getString("carBrandId", ""));
		AppState.getInstance().setAccountToken(sharedPreferences.getString("token", "0"));
		String dToken = sharedPreferences.getString("dToken", "");
		UserSession.getInstance().setDeviceToken(dToken);
		// A missing loginType defaults to -1; a stored value that is not an integer throws
		// NumberFormatException here.
		int type = Integer.parseInt(activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("loginType", "-1"));
		
		// Type 4 uses UserSession auto-login; every other type checks the saved token through
		// api/client/detail.
		if(type == 4)
		{
			UserSession.autoLogin(activity);
		}else
		{
			String result = ApiClient.request("api/client/detail", new String[] { "token" },
					AppState.getInstance().getAccountToken());
			int code = JsonParser.parseAuditCode(result);
			// Only audit code 0 loads the user info and marks the app logged in; any other code
			// leaves the state as it was.
			if (code == 0)
			{
				JsonParser.parseUserInfo(result);
				AppState.getInstance().setLoggedIn(true);
			}
		}
		try
		{
			// Keeps the splash visible for 2.5 seconds on top of the loading work.
			Thread.sleep(2500);
		} catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		return null;
	}

	@Override
	protected Object doInBackground(String... params)
	{
		return loadUserData((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// Runs on the main thread after the background work, regardless of its outcome.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
