/*
 * Finishes the preference screen after a successful save. It shows the server's result, copies
 * activity.areaCode into the global AppState car number, returns RESULT_OK to the caller and
 * closes. A failure only shows the result and keeps the screen open.
 */
package com.solbelio.activity;

import android.app.Activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;

class PreferenceSaveCallback implements BaseView {
    final MyPreferenceSettingActivity activity;

    PreferenceSaveCallback(MyPreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
        AppState.getInstance().setCarNo(activity.areaCode);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
    }
}
