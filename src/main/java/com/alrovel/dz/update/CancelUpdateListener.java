/*
 * Click handler for the cancel button of the update prompt: it closes the shared dialog and exits
 * the app through AppUtils, using the manager's context.
 */
package com.alrovel.dz.update;

import android.view.View;

import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class CancelUpdateListener implements View.OnClickListener {
	
	
	final CheckVersionTask task;

    CancelUpdateListener(final CheckVersionTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
    	AlertDialogHelper.getInstance().dismiss();
        AppUtils.exitApp(task.manager.context);
    }
}
