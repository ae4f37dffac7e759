/*
 * Dialog that shows the download progress bar and starts the download as soon as it is
 * constructed. It publishes the bar on the manager so UpdateHandler can move it. Cancelling it,
 * for example with the back key, opens the exit confirmation instead of closing it.
 */
package com.alrovel.dz.update;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solbelio.activity.R;

class UpdateProgressDialog extends Dialog {
	
	
	final UpdateManager manager;

    public UpdateProgressDialog(final UpdateManager manager, final Context context) {
        super(context, R.style.MyDialog);
        this.manager = manager;
        final View inflate = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, (ViewGroup)null);
        manager.progressBar = (ProgressBar)inflate.findViewById(R.id.update_progress);
        this.setContentView(inflate);
        manager.downloadApk();
    }

    @Override
    public void cancel() {
        this.manager.showExitDialog();
    }
}
