/*
 * First step of the preference screen's loading chain. It parses the city groups and, when their
 * code is 0, stores the nodes as cities and posts message 1 so the city list is built. It then
 * starts the request for the saved preference detail, handled by PreferenceNestedCallback.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;

class PreferenceLoadCallback implements BaseView {
    final MyPreferenceSettingActivity activity;

    PreferenceLoadCallback(MyPreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (responseBody != null) {
            activity.dataSource = JsonParser.parseChargerGroups(responseBody);
            if (activity.dataSource.code == 0) {
                activity.cities = activity.dataSource.nodes;
                activity.handler.sendEmptyMessage(1);
            }
        }
        // The detail request follows any successful response, even when the body was null or the
        // code non-zero, but not a failure.
        activity.callback = new PreferenceNestedCallback(this);
        new RequestTask<>(activity.callback, ApiRequests.getPfcDetail(), activity, false).execute();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
    }
}
