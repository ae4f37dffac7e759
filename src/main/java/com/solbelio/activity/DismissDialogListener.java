/*
 * Click handler for the login prompt's cancel button; it dismisses the dialog passed to onClick
 * and does nothing else.
 */
package com.solbelio.activity;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertClickListener {
    final BaseTaskActivity activity;

    DismissDialogListener(BaseTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog message) {
        message.dismiss();
    }
}
