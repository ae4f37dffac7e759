/*
 * Alert-dialog button action that closes the dialog and then opens LoginActivity, using the GPS
 * location fragment's context.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;

import com.solbelio.activity.LoginActivity;
import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class LoginAlertListener implements SweetAlertClickListener {

    final GpsLocationFragment fragment;

    LoginAlertListener(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        Intent intent = new Intent(fragment.context, LoginActivity.class);
        fragment.startActivity(intent);

    }   // onClick
}
