/*
 * Confirm click in the reservation cancel dialog: it dismisses the dialog and cancels the stored
 * row, passing position minus one, so a stored 4 becomes 3.
 */
package com.solbelio.activity;

import android.view.View;

class SubscribeItemClickListener implements View.OnClickListener {
    final MySubscribeAcitivity activity;
    final int position;
    final View itemView;

    SubscribeItemClickListener(MySubscribeAcitivity acitivity, int position, View itemLayout) {
        this.activity = acitivity;
        this.position = position;
        this.itemView = itemLayout;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.cancelSubscribe(position - 1, itemView);
    }
}
