/*
 * Turns results posted by BindingThirdPartyAccActivity into UI changes. Codes 0 to 3 pass the JSON
 * reply in msg.obj to ResponseHandler, code 4 repaints three status labels from the activity's
 * bindStatus array, code 5 closes the screen, and any other code shows a toast. Only code 0 also
 * calls fetchBindStatus on the activity.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.solbelio.activity.R;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;

class BindingThirdPartyHandler extends Handler {

	final BindingThirdPartyAccActivity activity;
	
	BindingThirdPartyHandler(BindingThirdPartyAccActivity a){
		activity = a;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String or null for every code, since the cast runs before the switch.
		String jsonData = (String) msg.obj;
		switch (msg.what) {
		case 0:
			ResponseHandler.handleResultWithCallback(jsonData, activity, null,
					null);
			activity.fetchBindStatus();
			break;
		case 1:
			ResponseHandler.handleResultWithCallback(jsonData, activity, null,
					null);
			break;
		case 2:
			ResponseHandler.handleResultWithCallback(jsonData, activity, null,
					null);
			break;
		case 3:
			ResponseHandler.handleResultWithCallback(jsonData, activity, null,
					null);
			break;
		case 4:
			// Index 0 feeds typeOneStatus, 1 feeds typeThreeStatus and 2 feeds typeTwoStatus; a 0
			// picks the first label and the off-status color, anything else picks the second label
			// and the theme color.
			activity.typeOneStatus
					.setText(activity.bindStatus[0] == 0 ? "未绑定" : "已绑定");
			activity.typeThreeStatus
					.setText(activity.bindStatus[1] == 0 ? "未绑定" : "已绑定");
			activity.typeTwoStatus
					.setText(activity.bindStatus[2] == 0 ? "未绑定" : "已绑定");

			activity.typeOneStatus
					.setTextColor(activity.bindStatus[0] == 0 ? 
							activity.getResources().getColor(R.color.off_status_value_color)
							: activity.getResources().getColor(R.color.main_theme_color));
			activity.typeThreeStatus
					.setTextColor(activity.bindStatus[1] == 0 ? 
							activity.getResources().getColor(R.color.off_status_value_color)
							: activity.getResources().getColor(R.color.main_theme_color));
			activity.typeTwoStatus
					.setTextColor(activity.bindStatus[2] == 0 ? 
							activity.getResources().getColor(R.color.off_status_value_color)
							: activity.getResources().getColor(R.color.main_theme_color));
			break;
		case 5:
			activity.finish();
			break;
		default:
			AppUtils.showToast(activity, "服务器开了会儿小差，请稍后……");
			break;
		}
	}
	
}
