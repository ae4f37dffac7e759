/*
 * On click, dismisses the dialog and starts LoginActivity for a result with request code 3. That
 * result comes back to ScanQRCode's onActivityResult.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ScanQRLoginListener
    implements SweetAlertClickListener
{
    final ScanQRCode activity;

    ScanQRLoginListener(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        sweetalertdialog.dismiss();
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivityForResult(intent, 3);
    }
}
