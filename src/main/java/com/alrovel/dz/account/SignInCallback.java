/*
 * Handles the sign-in response started by SignUpHelper. When JsonParser reports a successful
 * login, it refreshes user info without a view and requests all records, whose outcome
 * PostSignInCallback handles using this object's view and context. Otherwise it hides the loading
 * indicator and shows a fixed failure message.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.TerminalDetailView;
import com.alrovel.dz.api2.StationApi;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SignInCallback implements BaseView {
    final TerminalDetailView view;
    final SignUpHelper signUpHelper;
    final Context context;

    SignInCallback(SignUpHelper signUpHelper, TerminalDetailView view, Context context) {
        this.signUpHelper = signUpHelper;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSuccess(String m) {
        boolean loginSuccess = JsonParser.parseLogin(m);
        PostSignInCallback listener = new PostSignInCallback(this);
        if (loginSuccess) {
            LoginHelper helper = new LoginHelper();
            // A null view is allowed here because NullSafeCallback checks for it.
            helper.autoLogin(context, null);
            StationApi.fetchAllRecords(context, listener);
        } else {
            view.dismissLoading();
            ResponseHandler.showMessage("登录失败", context);
        }
    }

    @Override
    public void onFailure(String m) {
        view.dismissLoading();
        view.showFailure(m);
    }
}
