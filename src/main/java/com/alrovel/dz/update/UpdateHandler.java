/*
 * Main-thread Handler that turns DownloadThread's message codes into UI steps: 1 refreshes the
 * progress bar, 2 installs the APK, 3 shows a failure message and schedules 4 after 500 ms, and 4
 * exits the app.
 */
package com.alrovel.dz.update;

import android.os.Handler;
import android.os.Message;

import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;

class  UpdateHandler extends Handler {
	
	final UpdateManager manager;

	UpdateHandler(final UpdateManager manager)
	{
		super();
		this.manager = manager;
	}

	@Override
	public void handleMessage(final Message message)
	{
		switch (message.what)
		{
			case 1: {
				manager.progressBar.setProgress(manager.progress);
				break;
			}
			case 2:{
				this.manager.installApk();
				break;
			}
			case 3:{
				ResponseHandler.showMessage("更新失败，请检查网络设置",manager.context);
				this.manager.handler.sendEmptyMessageDelayed(4, 500);
				break;
			}
			case 4:
				AppUtils.exitApp(manager.context);
				break;
			default:
				break;
		}
	}
}
