/*
 * Click handler that closes the shared alert dialog and starts a DIAL intent for the stored number
 * from the charge fragment. DIAL opens the dialer with the number filled in but does not place the
 * call.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class DialPhoneClickListener implements View.OnClickListener {

	final ChargeFragment fragment;
	final String phoneNumber;

	DialPhoneClickListener(ChargeFragment fragment, String phone) {
		this.fragment = fragment;
		this.phoneNumber = phone;
	}

	@Override
	public void onClick(View view) {
		AlertDialogHelper.getInstance().dismiss();
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
	}
}
