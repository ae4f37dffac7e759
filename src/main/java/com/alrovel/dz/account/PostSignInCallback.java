/*
 * Finishes the sign-in flow after the records request. On success it hides the loading indicator,
 * stores the charge status parsed from the response, fires a records-status request whose outcome
 * is ignored, and shows the result. On failure it shows the result first and then hides the
 * loading indicator.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api2.StationApi;
import com.alrovel.dz.json.JsonParser;

class PostSignInCallback implements BaseView {
    final SignInCallback signIn;

    PostSignInCallback(SignInCallback signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onSuccess(String m) {
        signIn.view.dismissLoading();
        JsonParser.updateChargeStatus(m);
        StationApi.fetchRecordsStatus(signIn.context, new NoopCallback(this));
        signIn.view.showResult(m);
    }

    @Override
    public void onFailure(String m) {
        signIn.view.showResult(m);
        signIn.view.dismissLoading();
    }
}
