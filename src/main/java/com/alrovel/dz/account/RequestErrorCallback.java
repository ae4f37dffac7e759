/*
 * Handles the result of the car-info update sent by RequestManager. Both outcomes have
 * ResponseHandler process the message with the stored context. Only success then tells the
 * selection view that the submission finished, passing null.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class RequestErrorCallback implements BaseView {
    final RequestManager owner;
    final Context context;

    RequestErrorCallback(RequestManager requestManager, Context context) {
        this.owner = requestManager;
        this.context = context;
    }

    @Override
    public void onSuccess(String message) {
        ResponseHandler.handleResultWithCallback(message, this.context, null, null);
        this.owner.activity.onSubmitted(null);
    }

    @Override
    public void onFailure(String message) {
        ResponseHandler.handleResultWithCallback(message, this.context, null, null);
    }
}
