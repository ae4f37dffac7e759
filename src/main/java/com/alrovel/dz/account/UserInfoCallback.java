package com.alrovel.dz.account;

import android.content.Context;
import com.b.a.d.i;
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
    public void onSuccess(i<String> responseWrapper) {
        String body = responseWrapper.a;
        if (body != null) {
            this.userInfo = JsonParser.parseChargerGroups(body);
            if (this.userInfo.data != null) {
                this.owner.activity.showInfo(this.userInfo);
            }
        }
    }

    @Override
    public void onFailed(i<String> responseWrapper) {
        ResponseHandler.handleResultWithCallback(responseWrapper.a, this.context, null, null);
    }
}
