/*
 * Only dismisses the SweetAlertDialog it is attached to, leaving ElectricizeIntroActivity's state
 * unchanged, so the user stays on the same screen.
 */
package com.solbelio.activity;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ElectricizeIntroCancelListener implements SweetAlertClickListener {

	final ElectricizeIntroActivity activity;
	ElectricizeIntroCancelListener(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}

}
