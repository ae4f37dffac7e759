/*
 * Handles a sweet-alert click for ScanQRCode by only dismissing the dialog; the activity reference
 * is kept but never used.
 */
package com.solbelio.activity;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ScanQRCancelListener
    implements SweetAlertClickListener
{
    final ScanQRCode activity;

    ScanQRCancelListener(ScanQRCode scanqrcode)
    {
        activity = scanqrcode;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        sweetalertdialog.dismiss();
    }
}
