/*
 * Click action that closes the shared AlertDialogHelper dialog and then opens
 * MyPreferenceSettingActivity from the GPS location fragment's context.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;
import android.view.View;

import com.solbelio.activity.MyPreferenceSettingActivity;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class SettingsClickListener implements View.OnClickListener {

    final GpsLocationFragment fragment;

    SettingsClickListener(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialogHelper.getInstance().dismiss();
        Intent intent = new Intent(fragment.context, MyPreferenceSettingActivity.class);
        fragment.startActivity(intent);
    }   // onClick
}
