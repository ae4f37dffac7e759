/*
 * Background task that asks the UpdateManager whether a newer version exists. Back on the main
 * thread, if one does, it shows a confirm dialog whose two buttons are wired to
 * StartUpdateListener and CancelUpdateListener.
 */
package com.alrovel.dz.update;

import android.os.AsyncTask;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class CheckVersionTask extends AsyncTask<String, Integer, Object> {
	
	
	final UpdateManager manager;

    CheckVersionTask(final UpdateManager manager) {
        super();
        this.manager = manager;
    }

    protected Object runCheck(final String... p0) {
        // The result is passed through the manager's hasNewVersion field, and the task's return
        // value stays null.
        this.manager.hasNewVersion = this.manager.isNewVersionAvailable();
        return null;
    }

    @Override
    protected Object doInBackground(final String... array) {
        return this.runCheck(array);
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (this.manager.hasNewVersion) {
            final StartUpdateListener startUpdateListener = new StartUpdateListener(this);
            final CancelUpdateListener cancelUpdateListener = new CancelUpdateListener(this);
            AlertDialogHelper.getInstance().showConfirm(startUpdateListener, cancelUpdateListener,this.manager.context, "温馨提示:为了提高充电稳定性，请更新至最新版本，感谢您对星驰充的支持！","退出APP", "立即更新");
        }
    }
	
}
