/*
 * Result handler for deleting one charge record. On success it posts message 0, carrying the row
 * index, to the activity's handler after 300 ms, and ElectricizeRecordHandler then removes that
 * row. On failure it passes the response to the shared result display.
 */
package com.solbelio.activity;

import android.os.Message;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class ElectricizeDeleteCallback implements BaseView {
    final MyElectricizeRecordActivity activity;
    final int position;

    ElectricizeDeleteCallback(MyElectricizeRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseBody) {
        Message message = Message.obtain();
        message.obj = position;
        message.what = 0;
        activity.handler.sendMessageDelayed(message, 300);
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
    }
}
