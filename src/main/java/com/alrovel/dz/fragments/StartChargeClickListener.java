/*
 * Click handler that closes the shared alert dialog and asks ChargeRequests to start charging at
 * the fragment's stake id, using the host context and passing the fragment along.
 */
package com.alrovel.dz.fragments;

import android.view.View;

import com.alrovel.dz.charge.ChargeRequests;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class StartChargeClickListener implements View.OnClickListener {

	final ChargeFragment fragment;

	StartChargeClickListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialogHelper.getInstance().dismiss();
		ChargeRequests.startCharge(fragment.hostContext, "" + fragment.stakeId, fragment);
	}
}
