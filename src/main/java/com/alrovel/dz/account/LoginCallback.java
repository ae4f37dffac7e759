package com.alrovel.dz.account;

import android.content.Context;
import com.b.a.d.i;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.ResponseHandler;

class LoginCallback extends RequestCallback<String> {

    final LoginManager manager;

    LoginCallback(LoginManager loginManager, boolean z, Context c) {
        super(z, c);
        this.manager = loginManager;
    }

    @Override
    public void onSuccess(i<String> result) {
        if (this.manager.validator.isValid(result.a)) {
            this.manager.activity.refresh();
        } else {
            ResponseHandler.handleResultWithCallback(result.a, this.context, null, null);
        }
    }

    @Override
    public void onFailed(i<String> result) {
        ResponseHandler.handleResultWithCallback(result.a, this.context, null, null);
    }
}
