/*
 * Click handler: it closes the shared alert dialog, then asks the charge fragment's presenter to
 * pay for its stake id, passing the fragment along.
 */
package com.alrovel.dz.fragments;

import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class PayClickListener implements View.OnClickListener {

	final ChargeFragment fragment;

	PayClickListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialogHelper.getInstance().dismiss();
		fragment.presenter.pay(fragment.context, "" + fragment.stakeId, fragment);
	}
}
