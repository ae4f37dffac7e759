/*
 * On success, parses the user info through JsonParser even when no view is attached, then tells
 * the view if there is one. With a null view, as when SignInCallback calls autoLogin, failures are
 * dropped.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.PhoneView;
import com.alrovel.dz.json.JsonParser;

final class NullSafeCallback implements BaseView {
    final PhoneView view;

    NullSafeCallback(PhoneView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        JsonParser.parseUserInfo(m);
        if (view != null) {
            view.showUserInfo();
        }
    }

    @Override
    public void onFailure(String m) {
        if (view != null) {
            view.onLoginFailure(m);
        }
    }
}
