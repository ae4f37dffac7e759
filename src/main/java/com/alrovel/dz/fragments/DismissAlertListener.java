/*
 * Alert-dialog button action that just closes the dialog it was pressed in, with no other effect.
 */
package com.alrovel.dz.fragments;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class DismissAlertListener implements SweetAlertClickListener {

    final GpsLocationFragment fragment;

    DismissAlertListener(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
}
