/*
 * Completes a logout request. On success it resets the AppState singleton, blanks the stored
 * password and token in the user-info preferences, signs out of third-party auth, and only then
 * reports success to the view. On failure it just passes the response text on.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.PrefsUtil;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.third.share.ThirdPartyAuth;

import java.util.HashMap;
import java.util.Map;

class LogoutTask extends RequestCallback<String> {
    final LoginHelper loginHelper;
    final BaseView view;

    LogoutTask(LoginHelper loginHelper, boolean toast, Context context, BaseView view) {
        super(toast, context);
        this.loginHelper = loginHelper;
        this.view = view;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> response) {
        super.onSucceeded(response);
        String m = response.result;
        AppState.getInstance().clearInstance();

        Map<String, String> map = new HashMap<>();
        map.put("pwd", "");
        // loginType is written as -1, while the password and token are written as empty strings.
        map.put("loginType", "-1");
        map.put("token", "");
        PrefsUtil.writePrefs(map, PrefsUtil.USERINFO_PREFS);

        ThirdPartyAuth.logout();
        view.onSuccess(m);
    }

    @Override
    public void onFailed(ResponseInfo<String> response) {
        super.onFailed(response);
        view.onFailure(response.result);
    }
}
