/*
 * Handles the first-page load started by RequestManager.fetchUserInfo. It parses the body into a
 * StationGroup, keeps it in a field and hands it to the selection view when it has nodes. Failures
 * go to ResponseHandler.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.StationGroup;

class UserInfoCallback extends RequestCallback<String> {
    private StationGroup userInfo;
    final RequestManager owner;

    UserInfoCallback(RequestManager requestManager, boolean z, Context context) {
        super(z, context);
        this.owner = requestManager;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> responseWrapper) {
        String body = responseWrapper.result;
        // A null body, or a group without nodes, ends the call with no view update and no error
        // handling.
        if (body != null) {
            this.userInfo = JsonParser.parseChargerGroups(body);
            if (this.userInfo.nodes != null) {
                this.owner.activity.onCategoryListLoaded(this.userInfo);
            }
        }
    }

    @Override
    public void onFailed(ResponseInfo<String> responseWrapper) {
        ResponseHandler.handleResultWithCallback(responseWrapper.result, this.context, null, null);
    }
}
