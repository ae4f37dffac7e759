/*
 * Reports a code-check response to an ApplyView. Success moves the flow on through onStepSuccess,
 * while failure goes only to ResponseHandler with this callback's context, so the view gets no
 * failure call.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

final class ReportCallback implements BaseView {
    final ApplyView applyView;
    final Context context;

    ReportCallback(ApplyView applyView, Context context) {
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
