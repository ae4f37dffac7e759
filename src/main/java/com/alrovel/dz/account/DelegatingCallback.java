/*
 * Forwards both outcomes of a request to the matching ApplyView methods, with success going to
 * onApplyResult and failure to onApplyFailure, and the message passed on unchanged.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;

final class DelegatingCallback implements BaseView {
    final ApplyView applyView;

    DelegatingCallback(ApplyView applyView) {
        this.applyView = applyView;
    }

    @Override
    public void onSuccess(String m) {
        applyView.onApplyResult(m);
    }

    @Override
    public void onFailure(String m) {
        applyView.onApplyFailure(m);
    }
}
