/*
 * Confirm click of the clear-favourite dialog: it asks the activity to cancel the favourite, then
 * dismisses the shared AlertDialogHelper dialog.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class FavsClearClickListener implements View.OnClickListener {
    final MyFavsActivity activity;

    FavsClearClickListener(MyFavsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelFavorite();
        AlertDialogHelper.getInstance().dismiss();
    }
}
