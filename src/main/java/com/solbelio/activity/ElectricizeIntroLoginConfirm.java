/*
 * Dismisses the dialog and opens LoginActivity for a result under request code 2, apart from the
 * code 1 that ElectricizeIntroAlipayConfirm uses, so the activity can tell the two returns apart.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ElectricizeIntroLoginConfirm implements SweetAlertClickListener {

	final ElectricizeIntroActivity activity;
	ElectricizeIntroLoginConfirm(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, 2);
	}

}
