/*
 * Handles login outcome messages for LoginActivity on the main thread: 1 toasts success, stores
 * the login type and queues 4; 2 opens phone binding; 3 toasts a system error; 4 returns RESULT_OK
 * and finishes.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.AppUtils;

class LoginHandler extends Handler
{
	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			AppUtils.showToast(activity, activity.getResources().getString(R.string.login_success_txt));
			Editor edit = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
			// The cursor value is stored as a string under loginType, which LogoLoadTask later
			// reads back with Integer.parseInt.
			edit.putString("loginType", AppState.getInstance().getCursor() + "").commit();
			// Finishing is queued as a separate message so the preference write and toast happen
			// first.
			activity.handler.sendEmptyMessage(4);
			break;
		case 2:
			Intent intent = new Intent(activity, BindPhoneNumActivity.class);
			// Request code 3 marks the binding result when it returns to LoginActivity.
			activity.startActivityForResult(intent, 3);
			break;
		case 3:
			AppUtils.showToast(activity, "系统异常,请重新操作");
			break;
		case 4:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		}
	}
}
