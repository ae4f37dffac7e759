/*
 * Routes a request's outcome to an ApplyView. Success moves the flow on through onStepSuccess, and
 * failure shows the message with showError.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;

final class LoginStepCallback implements BaseView {
    final ApplyView applyView;

    LoginStepCallback(ApplyView applyView) {
        this.applyView = applyView;
    }

    @Override
    public void onSuccess(String m) {
        applyView.onStepSuccess(m);
    }

    @Override
    public void onFailure(String m) {
        applyView.showError(m);
    }
}
