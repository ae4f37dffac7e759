/*
 * Serves the voice-code request. Success is passed to onStepSuccess, and failure text is handled
 * by ResponseHandler alone with the stored context; the ApplyView is not told of a failure.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

final class ReportToastCallback implements BaseView {
    final ApplyView applyView;
    final Context context;

    ReportToastCallback(ApplyView applyView, Context context) {
        this.applyView = applyView;
        this.context = context;
    }

    @Override
    public void onSuccess(String m) {
        applyView.onStepSuccess(m);
    }

    @Override
    public void onFailure(String m) {
        ResponseHandler.handleResultWithCallback(m, context, null, null);
    }
}
