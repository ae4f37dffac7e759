/*
 * Click handler that only closes the shared alert dialog; onClick does not use the fragment it
 * holds.
 */
package com.alrovel.dz.fragments;

import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class DismissClickListener implements View.OnClickListener {

	final ChargeFragment fragment;

	DismissClickListener(ChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AlertDialogHelper.getInstance().dismiss();
	}
}
