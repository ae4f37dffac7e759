/*
 * Second step of the preference loading chain, reaching the activity through the
 * PreferenceLoadCallback that created it. It stores the parsed car preference in
 * activity.userInfo. It posts message 2 only when the VIN is non-empty, so a preference without a
 * VIN leaves the form untouched.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class PreferenceNestedCallback implements BaseView {
    final PreferenceLoadCallback loadCallback;

    PreferenceNestedCallback(PreferenceLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (responseBody != null) {
            loadCallback.activity.userInfo = JsonParser.parseCarPreference(responseBody);
            if (!AppUtils.isEmpty(loadCallback.activity.userInfo.getCarVin()))
                loadCallback.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, loadCallback.activity, null, null);
    }
}
