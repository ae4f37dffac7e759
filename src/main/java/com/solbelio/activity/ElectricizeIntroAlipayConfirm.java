/*
 * Dismisses the dialog and opens AlipayChargeActivity for a result under request code 1, distinct
 * from the code 2 used by ElectricizeIntroLoginConfirm, so the activity can tell the two returns
 * apart.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ElectricizeIntroAlipayConfirm implements SweetAlertClickListener {

	final ElectricizeIntroActivity activity;
	ElectricizeIntroAlipayConfirm(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
		Intent intent = new Intent(activity, AlipayChargeActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
