/*
 * Loads the reminder settings. The response is parsed into a string-to-string map and handed to
 * the activity's setCheckStates, while a failure response goes to ResponseHandler.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

import java.util.Map;

class MessageRemindLoadCallback implements BaseView {
    final MessageRemindActivity activity;

    MessageRemindLoadCallback(MessageRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        Map<String, String> stateMap = JsonParser.parseMsgCounts(responseBody);
        activity.setCheckStates(stateMap);
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResult(responseBody, activity.context, null);
    }
}
