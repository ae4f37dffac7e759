/*
 * Applies a confirmed deletion on the handler's thread; message 0 carries the records index to
 * remove.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

class ElectricizeRecordHandler extends Handler {
    final MyElectricizeRecordActivity activity;

    ElectricizeRecordHandler(MyElectricizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int position = (Integer) msg.obj;
                activity.records.remove(position);
                // Removing the last row resets paging to page 1 and reloads, so a fresh first page
                // is fetched instead of an empty list being shown.
                if (activity.records.size() == 0) {
                    activity.page = 1;
                    activity.loadRecords();
                } else activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
