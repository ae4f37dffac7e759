/*
 * Turns a request's BaseView outcome into PhoneView login events, passing the message unchanged to
 * onLoginSuccess or onLoginFailure.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.PhoneView;

final class ForwardingCallback implements BaseView {
    final PhoneView view;

    ForwardingCallback(PhoneView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        view.onLoginSuccess(m);
    }

    @Override
    public void onFailure(String m) {
        view.onLoginFailure(m);
    }
}
