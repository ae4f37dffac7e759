/*
 * On click, opens LoginActivity using ResponseHandler's static context, so handleResult must have
 * set it first, then dismisses the shared alert dialog.
 */
package com.alrovel.dz.json;

import android.content.Intent;
import android.view.View;

import com.solbelio.activity.LoginActivity;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

final class LoginRedirectDialogListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent i = new Intent(ResponseHandler.context, LoginActivity.class);
		ResponseHandler.context.startActivity(i);
		AlertDialogHelper.getInstance().dismiss();
	}
}
