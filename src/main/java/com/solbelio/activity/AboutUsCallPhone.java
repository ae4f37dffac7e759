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
		// ACTION_CALL dials at once without opening the dialler. The number is appended after
		// "tel:" unchanged.
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"
				+ phoneNum));
		// 启动
		activity.startActivity(phoneIntent);
	}
}
