/*
 * On click, closes the dialog held by the shared AlertDialogHelper instance and opens
 * AlipayChargeActivity with a plain startActivity, so unlike ElectricizeIntroAlipayConfirm no
 * result comes back to the activity.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class ElectricizeIntroChargeClickListener implements
		View.OnClickListener {

	final ElectricizeIntroActivity activity;
	ElectricizeIntroChargeClickListener(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		AlertDialogHelper.getInstance().dismiss();
		Intent intent = new Intent(activity.context, AlipayChargeActivity.class);
		activity.startActivity(intent);
	}

}
