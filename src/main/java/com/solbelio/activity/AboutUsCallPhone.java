package com.solbelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alrovel.dz.activity.jsinterface.CallPhone;

class AboutUsCallPhone implements CallPhone
{
	final AboutUsActivity activity;
	
	AboutUsCallPhone(AboutUsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@JavascriptInterface
	public void callPhone(String phoneNum)
	{
		// ACTION_DIAL opens the dialler with the number filled in. The number is appended after
		// "tel:" unchanged.
		Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
				+ phoneNum));
		// 启动
		activity.startActivity(phoneIntent);
	}
}
