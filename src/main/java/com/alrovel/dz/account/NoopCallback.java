/*
 * Ignores both outcomes of the records-status request started by PostSignInCallback, so that
 * request's result changes nothing here.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;

class NoopCallback implements BaseView {
    final PostSignInCallback postSignIn;

    NoopCallback(PostSignInCallback postSignIn) {
        this.postSignIn = postSignIn;
    }

    @Override
    public void onSuccess(String m) {
    }

    @Override
    public void onFailure(String m) {
    }
}
