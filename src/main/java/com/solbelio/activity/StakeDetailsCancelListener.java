/*
 * Handles a sweet-alert click for StakeDetailsActivity by only dismissing the dialog, with no
 * other effect on the activity.
 */
package com.solbelio.activity;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class StakeDetailsCancelListener
    implements SweetAlertClickListener
{
    final StakeDetailsActivity activity;

    StakeDetailsCancelListener(StakeDetailsActivity stakedetailsactivity)
    {
        activity = stakedetailsactivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        sweetalertdialog.dismiss();
    }
}
