/*
 * After the server cancels one reservation, posts message 0 with its list index so
 * SubscribeHandler removes the row; unlike the charge-record delete, it sends at once rather than
 * after a delay. Failures go to the shared result display.
 */
package com.solbelio.activity;

import android.os.Message;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class SubscribeDeleteCallback implements BaseView {
    final MySubscribeAcitivity activity;
    final int position;

    SubscribeDeleteCallback(MySubscribeAcitivity acitivity, int position) {
        this.activity = acitivity;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseBody) {
        Message message = Message.obtain();
        message.obj = position;
        message.what = 0;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
    }
}
