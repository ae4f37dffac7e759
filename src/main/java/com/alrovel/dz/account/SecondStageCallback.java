/*
 * Last step of the password-reset chain. Success passes the response to ClientApi.logoutPush and
 * then to onApplyResult on the first callback's view, and failure goes to showApplyError.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api2.ClientApi;

class SecondStageCallback implements BaseView {

    final PostLoginCallback postLogin;

    SecondStageCallback(PostLoginCallback postLogin) {
        this.postLogin = postLogin;
    }

    @Override
    public void onSuccess(String m) {
        ClientApi.logoutPush(m);
        postLogin.applyView.onApplyResult(m);
    }

    @Override
    public void onFailure(String m) {
        postLogin.applyView.showApplyError(m);
    }
}
