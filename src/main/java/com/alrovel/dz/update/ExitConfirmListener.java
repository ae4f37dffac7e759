/*
 * Positive-button handler for UpdateManager's exit dialog: it ends the process with System.exit(0)
 * and does not use the stored manager.
 */
package com.alrovel.dz.update;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	
	final UpdateManager manager;

    ExitConfirmListener(final UpdateManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        System.exit(0);
    }
}
