/*
 * Result handler for a message-reminder request. Success needs no screen change, while a failure
 * response is passed to ResponseHandler with the activity's context.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class MessageRemindCallback implements BaseView {
    final MessageRemindActivity activity;

    MessageRemindCallback(MessageRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {

    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResult(responseBody, activity.context, null);
    }
}
