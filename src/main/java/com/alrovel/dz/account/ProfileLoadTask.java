/*
 * Handles the profile request made by LoginHelper.fetchProfile. On success it only updates the
 * stored charge status from the response text and makes no view call. On failure it forwards the
 * text to the map view's onFailure.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;

class ProfileLoadTask extends RequestCallback<String> {
    final LoginHelper loginHelper;
    final MapView2 view;

    ProfileLoadTask(LoginHelper loginHelper, boolean toast, Context context, MapView2 view) {
        super(toast, context);
        this.loginHelper = loginHelper;
        this.view = view;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> response) {
        // RequestCallback's own success handling runs before the charge status is updated.
        super.onSucceeded(response);
        JsonParser.updateChargeStatus(response.result);
    }

    @Override
    public void onFailed(ResponseInfo<String> response) {
        super.onFailed(response);
        String m = response.result;
        view.onFailure(m);
    }
}
