/*
 * Click handler for the update button: it closes the shared dialog, then creates and shows an
 * UpdateProgressDialog, stored on the manager, whose constructor starts the download.
 */
package com.alrovel.dz.update;

import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class StartUpdateListener implements View.OnClickListener {
	
	
	final CheckVersionTask task;

    StartUpdateListener(final CheckVersionTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
    	AlertDialogHelper.getInstance().dismiss();
        this.task.manager.progressDialog = new UpdateProgressDialog(task.manager, task.manager.context);
        this.task.manager.progressDialog.show();
    }
}
