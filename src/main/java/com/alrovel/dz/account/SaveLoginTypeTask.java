/*
 * Handles the bind-account response. On success it calls logoutPush on the helper's ClientApi,
 * saves the AppState cursor as loginType in the userinfo preferences, and reports the text to the
 * view.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.api2.ClientApi;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.bean.AppState;

class SaveLoginTypeTask extends RequestCallback<String> {
    final LoginHelper loginHelper;
    final ApplyView applyView;

    SaveLoginTypeTask(LoginHelper loginHelper, boolean toast, Context context, ApplyView applyView) {
        super(toast, context);
        this.loginHelper = loginHelper;
        this.applyView = applyView;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> response) {
        super.onSucceeded(response);
        // Concatenating with an empty string turns a null result into the text "null" rather than
        // a null reference.
        String m = "" + response.result;
        ClientApi client = loginHelper.client;
        client.logoutPush(m);
        AppState state = AppState.getInstance();
        String prefix = "";
        String loginType = prefix + state.getCursor();
        // commit writes the preferences synchronously, before the view is told.
        context.getSharedPreferences("userinfo", 0).edit().putString("loginType", loginType).commit();
        applyView.onApplyResult(m);
    }
}
