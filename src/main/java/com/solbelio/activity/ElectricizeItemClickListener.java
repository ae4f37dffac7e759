/*
 * Confirm click in the record delete dialog: it dismisses the dialog and starts deletion of the
 * remembered row.
 */
package com.solbelio.activity;

import android.view.View;

class ElectricizeItemClickListener implements View.OnClickListener {
    final MyElectricizeRecordActivity activity;
    final int position;
    final View itemView;

    ElectricizeItemClickListener(MyElectricizeRecordActivity activity, int position, View itemLayout) {
        this.activity = activity;
        this.position = position;
        this.itemView = itemLayout;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // deleteRecord receives the stored position minus one, so a stored 3 becomes 2.
        activity.deleteRecord(position - 1, itemView);
    }
}
