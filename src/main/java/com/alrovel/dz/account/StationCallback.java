/*
 * Handles the owner-info reply for RequestManager. On success it parses the car preference into a
 * ChargeRecord and hands it to the owner's activity. On failure it leaves the reply to
 * ResponseHandler, using the context held by the base class.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.ChargeRecord;

/**
 * The second page of RequestManager's loader: the user's car and owner details, for the owner
 * authentication screen.
 */
class StationCallback extends RequestCallback<String> {
    final RequestManager owner;

    StationCallback(RequestManager requestManager, boolean z, Context context) {
        super(z, context);
        this.owner = requestManager;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> responseWrapper) {
        ChargeRecord ownerInfo = JsonParser.parseCarPreference(responseWrapper.result);
        // A reply that does not parse gives null, and the screen is left as it is.
        if (ownerInfo != null) {
            this.owner.activity.onOwnerInfoLoaded(ownerInfo);
        }
    }

    @Override
    public void onFailed(ResponseInfo<String> responseWrapper) {
        ResponseHandler.handleResultWithCallback(responseWrapper.result, this.context, null, null);
    }
}
