/*
 * Click handler for a dialog button: it closes the shared alert dialog, then asks the charge
 * fragment's presenter to cancel charging for the fragment's stake id.
 */
package com.alrovel.dz.fragments;

import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class CancelClickListener implements View.OnClickListener {

	final ChargeFragment fragment;

	CancelClickListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialogHelper.getInstance().dismiss();
		fragment.presenter.cancel(fragment.context, "" + fragment.stakeId, fragment);
	}
}
