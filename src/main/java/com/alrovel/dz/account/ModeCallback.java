/*
 * Handles the response to a charging-mode subscription. It reads the result code and the mode
 * field and stores the mode as the application's notification number. On code 0 it marks AppState
 * as started, using the TerminalApply id as the status and its code as the last error, and then
 * calls onModeSuccess.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.SubscribeView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalApply;
import com.alrovel.dz.third.jpush.ExampleApplication;

final class ModeCallback implements BaseView {
    final TerminalApply apply;
    final SubscribeView subscribe;

    ModeCallback(TerminalApply apply, SubscribeView subscribe) {
        this.apply = apply;
        this.subscribe = subscribe;
    }

    @Override
    public void onSuccess(String m) {
        if (m != null) {
            JsonParser parser = new JsonParser();
            int code = JsonParser.parseCode(m);
            String str = parser.getStringField("mode", m);
            ExampleApplication app = ExampleApplication.getInstance();
            // The mode is stored before the code is checked, so a rejected response updates it
            // too. The mode text must parse as an int.
            app.setNotificationNumber(Integer.parseInt(str));
            if (code == 0) {
                AppState state = AppState.getInstance();
                state.setStarted(true);
                // The TerminalApply id must be numeric text, or parseInt throws before
                // onModeSuccess is called.
                state.setStatus(Integer.parseInt(apply.getId()));
                state.setLastError(apply.getCode());
                subscribe.onModeSuccess(str);
            } else {
                subscribe.onPileAuthFailed(m);
            }
        } else {
            subscribe.onPileAuthFailed(m);
        }
    }

    @Override
    public void onFailure(String m) {
        subscribe.showError(m);
    }
}
