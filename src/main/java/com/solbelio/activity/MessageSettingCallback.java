/*
 * Result handler for clearing messages. On success the response goes to handleResultWithCallback
 * with a fixed success text, and a failure goes to handleResult; both use the activity's context.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class MessageSettingCallback implements BaseView {
    final MessageSettingActivity activity;

    MessageSettingCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity.context, "清除成功", null);
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResult(responseBody, activity.context, null);
    }
}
