/*
 * Starts sign-in for a terminal. Both inputs must be non-empty, otherwise showInputError is called
 * and no request is made. After onSubscribe, loading is dismissed later by SignInCallback or
 * PostSignInCallback.
 */
package com.alrovel.dz.account;

import static com.alrovel.dz.json.AppUtils.isEmpty;

import android.content.Context;

import com.alrovel.dz.activity.view.TerminalDetailView;
import com.alrovel.dz.api2.StationApi;

public class SignUpHelper {

    public void signIn(String filter, String next, final Context context, final TerminalDetailView view) {
        if (isEmpty(filter) || isEmpty(next)) {
            view.showInputError();
            return;
        }
        view.onSubscribe();
        StationApi.fetchRecordsByParams(filter, next, context, new SignInCallback(this, view, context));
    }
}
