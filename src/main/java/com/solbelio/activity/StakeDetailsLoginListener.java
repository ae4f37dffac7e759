package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class StakeDetailsLoginListener
    implements SweetAlertClickListener
{
    final StakeDetailsActivity activity;

    StakeDetailsLoginListener(StakeDetailsActivity stakedetailsactivity)
    {
        activity = stakedetailsactivity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetalertdialog)
    {
        // Closes the prompt, then opens login; request code 1 lets the activity recognise the
        // return.
        sweetalertdialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
