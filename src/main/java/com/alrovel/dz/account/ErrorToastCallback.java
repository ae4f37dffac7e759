/*
 * Wraps another BaseView. Success messages pass straight through to it, but failures go only to
 * ResponseHandler with the stored context.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

final class ErrorToastCallback implements BaseView {
    final BaseView view;
    final Context context;

    ErrorToastCallback(BaseView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onSuccess(String m) {
        view.onSuccess(m);
    }

    @Override
    public void onFailure(String m) {
        // The wrapped view is not told of the failure, so any error display comes from
        // ResponseHandler alone.
        ResponseHandler.handleResultWithCallback(m, context, null, null);
    }
}
