/*
 * Reads the request parameters built by MainActivity and, for login types 1 to 3, passes the type
 * and token to selectItem; other or missing types do nothing.
 */
package com.solbelio.activity;

import java.util.Map;

import com.alrovel.dz.json.AppUtils;

class MainLoginRunnable implements Runnable
{
	final MainActivity activity;
	
	MainLoginRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Map<String, String> params = activity.buildRequestParams();
		String token = params.get("token");
		int type = -1;
		// An empty or missing loginType leaves type at -1, which matches no case.
		if(!AppUtils.isEmpty(params.get("loginType")))
		{
			type = Integer.parseInt(params.get("loginType"));
		}
		switch(type)
		{
		case 1:
			activity.selectItem(type, token);
			break;
		case 2:
			activity.selectItem(type, token);
			break;
		case 3:
			activity.selectItem(type, token);
			break;
		}
	}
}
