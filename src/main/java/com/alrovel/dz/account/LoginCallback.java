/*
 * Handles the answer to the login check started by LoginManager. If the manager's validator
 * accepts the response body, the waiting view is told to hide. A rejected body or a failed request
 * goes, with this callback's context, to ResponseHandler for handling.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.ResponseHandler;

class LoginCallback extends RequestCallback<String> {

    final LoginManager manager;

    LoginCallback(LoginManager loginManager, boolean z, Context c) {
        super(z, c);
        this.manager = loginManager;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> result) {
        if (this.manager.validator.isValid(result.result)) {
            this.manager.activity.onHide();
        } else {
            ResponseHandler.handleResultWithCallback(result.result, this.context, null, null);
        }
    }

    @Override
    public void onFailed(ResponseInfo<String> result) {
        ResponseHandler.handleResultWithCallback(result.result, this.context, null, null);
    }
}
