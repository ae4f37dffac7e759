/*
 * Handles the reset-password response by chaining a second request. On success it calls
 * ClientApi.fetchByPair with the phone and code kept from the first call, and SecondStageCallback,
 * which reads applyView back through this object, reports the final result. On failure it hands
 * the text to ResponseHandler and then tells the view.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api2.ClientApi;
import com.alrovel.dz.json.ResponseHandler;

final class PostLoginCallback implements BaseView {
    final ApplyView applyView;
    final Context context;
    final String phone;
    final String code;

    PostLoginCallback(ApplyView applyView, Context context, String phone, String code) {
        this.applyView = applyView;
        this.context = context;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(String m) {
        SecondStageCallback inner = new SecondStageCallback(this);
        ClientApi.fetchByPair(context, inner, phone, code);
    }

    @Override
    public void onFailure(String m) {
        ResponseHandler.handleResultWithCallback(m, context, null, null);
        applyView.onApplyFailure(m);
    }
}
