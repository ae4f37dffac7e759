/*
 * Confirm click of the login prompt: it dismisses the dialog and then starts LoginActivity from
 * the activity that showed it, which is not finished.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class LoginRedirectListener implements SweetAlertClickListener {
    final BaseTaskActivity activity;

    LoginRedirectListener(BaseTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog message) {
        message.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
