/*
 * Checks SweetAlertDialog's buttons. With a confirm listener set, confirm calls it with the dialog
 * and leaves the dialog open; cancel, which has no listener, closes the dialog.
 */
package com.alrovel.dz.view.sweet.alert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solbelio.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SweetAlertDialogTest {
	/**
	 * Set by the confirm listener, so the test can see which dialog it was called with.
	 */
	private SweetAlertDialog clicked;

	@Test
	public void confirmAndCancelCallTheirListenersAndAButtonWithoutOneDismisses() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SweetAlertDialog dialog = new SweetAlertDialog(activity, 3).setTitleText("温馨提示！")
				.showCancelButton(true)
				.setConfirmClickListener(new SweetAlertClickListener() {
					public void onClick(SweetAlertDialog d) { clicked = d; }
				});
		dialog.show();
		dialog.findViewById(R.id.confirm_button).performClick();
		assertSame(dialog, clicked);
		// This listener does not dismiss, so the dialog must still be showing after confirm.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.cancel_button).performClick();
		assertFalse(dialog.isShowing());
	}
}
