/*
 * Builds its views once in the constructor from alert_dialog and routes both buttons to its own
 * onClick, which picks the listener by comparing the clicked view with confirmButton. A listener
 * set later replaces the default dismiss for that button, so it must dismiss the dialog itself to
 * close it. The chained setters only change view text, visibility or the stored listeners, so they
 * work before or after show().
 */
package com.alrovel.dz.view.sweet.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbelio.activity.R;

/**
 * Prompt with a title, a message and a confirm button; the cancel button shows only after
 * showCancelButton(true). A button without a listener just dismisses the dialog. The setters
 * return the dialog so calls can be chained.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;
	private Button cancelButton;
	private SweetAlertClickListener confirmClickListener;
	private SweetAlertClickListener cancelClickListener;

	/**
	 * alertType 1 is an error (red title), 3 a warning (orange title).
	 */
	public SweetAlertDialog(Context context, int alertType) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.alert_dialog);
		titleView = (TextView) findViewById(R.id.title_text);
		contentView = (TextView) findViewById(R.id.content_text);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		// Any type other than 1 gets the orange title, not only 3.
		titleView.setTextColor(alertType == 1 ? 0xFFE53935 : 0xFFF8A045);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Hidden at first, so the dialog starts with one button.
		cancelButton.setVisibility(View.GONE);
	}

	public SweetAlertDialog setTitleText(String text) {
		titleView.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentView.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(SweetAlertClickListener listener) {
		confirmClickListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(SweetAlertClickListener listener) {
		cancelClickListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Any view that is not confirmButton counts as cancel.
		SweetAlertClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
		if (listener != null) {
			listener.onClick(this);
		} else {
			dismiss();
		}
	}
}
