/*
 * Completes a password login by writing the values captured at request time into the AppState
 * singleton and then reporting success to the PhoneView. A failure is forwarded without touching
 * the state.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.PhoneView;
import com.alrovel.dz.bean.AppState;

final class SaveAccountCallback implements BaseView {
    final String userId;
    final String phone;
    final String token;
    final PhoneView listener;

    SaveAccountCallback(String userId, String phone, String token, PhoneView listener) {
        this.userId = userId;
        this.phone = phone;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String m) {
        AppState state = AppState.getInstance();
        // The mapping is fixed here: userId goes to tradeNo, phone to addressValue, and token to
        // userId.
        state.setTradeNo(userId);
        state.setAddressValue(phone);
        state.setUserId(token);

        listener.onLoginSuccess(m);
    }

    @Override
    public void onFailure(String m) {
        listener.onLoginFailure(m);
    }
}
