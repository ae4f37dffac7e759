/*
 * Set on a button, it runs instead of the default dismiss, so it must close the dialog itself if
 * needed.
 */
package com.alrovel.dz.view.sweet.alert;

/**
 * Action of one button of a SweetAlertDialog; it receives the dialog so it can dismiss it.
 */
public interface SweetAlertClickListener {
	void onClick(SweetAlertDialog dialog);
}
