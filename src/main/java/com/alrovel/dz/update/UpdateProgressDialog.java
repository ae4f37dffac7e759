package com.alrovel.dz.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

class UpdateProgressDialog extends Dialog {
	
	
	final UpdateManager manager;

    /**
     * Binds the progress bar into the manager before starting the download, so message 1 always
     * has a bar to update.
     */
    public UpdateProgressDialog(final UpdateManager manager, final Context context) {
        super(context, 2131492881);
        this.manager = manager;
        final View inflate = LayoutInflater.from(context).inflate(2130903141, (ViewGroup)null);
        manager.progressBar = (ProgressBar)inflate.findViewById(2131296812);
        this.setContentView(inflate);
        manager.downloadApk();
    }

    /**
     * Cancelling leaves the dialog open and asks whether to exit the app instead.
     */
    @Override
    public void cancel() {
        this.manager.showExitDialog();
    }
}
