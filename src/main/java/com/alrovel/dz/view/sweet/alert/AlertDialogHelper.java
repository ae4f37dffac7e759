/*
 * Keeps at most one message Dialog and one LoadingDialog alive through a lazily made singleton.
 * Every message variant goes through open(), which first dismisses the previous dialog, builds the
 * alert_dialog layout and wires each button to the caller's listener or to this object's onClick.
 * Loading dialogs are kept apart: show(Context) and dismiss(Context) touch only loadingDialog, so
 * a message dialog and a loading dialog can be up at the same time. Dialogs are created and shown
 * here, so calls belong on the main thread.
 */
package com.alrovel.dz.view.sweet.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrovel.dz.view.LoadingDialog;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.R;

/**
 * The one shared message dialog and the one shared loading dialog. Opening a message dialog
 * closes the previous one; the listeners passed in close it through dismiss(). The right button
 * runs the first listener, the left one the second; a missing listener just dismisses.
 */
public class AlertDialogHelper implements View.OnClickListener {
	/**
	 * Made on the first getInstance(); it is never reset.
	 */
	private static AlertDialogHelper instance;
	private Dialog dialog;
	private LoadingDialog loadingDialog;

	public static AlertDialogHelper getInstance() {
		if (instance == null) {
			instance = new AlertDialogHelper();
		}
		return instance;
	}

	/**
	 * The session has run out: one button, which opens the login screen.
	 */
	public static void showLoginExpired(final Context context) {
		getInstance().show(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must dismiss the dialog itself, because passing it replaces this
				// object's default dismiss on that button.
				getInstance().dismiss();
				context.startActivity(new Intent(context, LoginActivity.class));
			}
		}, context, "登录已过期，请重新登录！");
	}

	/**
	 * One button.
	 */
	public void show(View.OnClickListener listener, Context context, String message) {
		open(listener, null, context, message, null, null, false);
	}

	public void showConfirm(View.OnClickListener listener, Context context, String message) {
		open(listener, null, context, message, null, null, true);
	}

	/**
	 * A null text keeps the button's default word.
	 */
	public void showConfirm(View.OnClickListener ok, View.OnClickListener cancel, Context context,
			String message, String leftText, String rightText) {
		open(ok, cancel, context, message, leftText, rightText, true);
	}

	private void open(View.OnClickListener ok, View.OnClickListener cancel, Context context,
			String message, String leftText, String rightText, boolean twoButtons) {
		// Replaces rather than stacks: the earlier dialog closes even if none of its listeners
		// ran.
		dismiss();
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.alert_dialog);
		((TextView) dialog.findViewById(R.id.content_text)).setText(message);
		Button right = (Button) dialog.findViewById(R.id.confirm_button);
		Button left = (Button) dialog.findViewById(R.id.cancel_button);
		if (rightText != null) {
			right.setText(rightText);
		}
		if (leftText != null) {
			left.setText(leftText);
		}
		// Without a caller listener the button falls back to this.onClick, which only dismisses.
		right.setOnClickListener(ok != null ? ok : this);
		left.setOnClickListener(cancel != null ? cancel : this);
		// Single-button dialogs remove the left button entirely with GONE.
		left.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was no longer showing, so the next open starts with no
		// dialog held.
		dialog = null;
	}

	/**
	 * Loading dialog; it stays until dismiss(Context).
	 */
	public void show(Context context) {
		// An earlier loading dialog is closed first, so repeated calls leave only one.
		dismiss(context);
		loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
	}

	public void dismiss(Context context) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Repeated calls are allowed: a null or hidden loadingDialog only has its reference
		// cleared.
		loadingDialog = null;
	}
}
