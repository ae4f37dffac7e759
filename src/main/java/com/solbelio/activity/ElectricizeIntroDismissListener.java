/*
 * Same action as ElectricizeIntroCancelListener: dismisses the SweetAlertDialog passed in and does
 * nothing else, so either can serve as a dialog's close button.
 */
package com.solbelio.activity;

import com.alrovel.dz.view.sweet.alert.SweetAlertClickListener;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

class ElectricizeIntroDismissListener implements SweetAlertClickListener {

	final ElectricizeIntroActivity activity;
	ElectricizeIntroDismissListener(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}

}
