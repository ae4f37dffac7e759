/*
 * Fetches the user's energy and audit values with a token-only POST, then checks the reply through
 * JsonParser, which stores the values in AppState. fetchItems must run first, and its reply string
 * is what isValid expects.
 */
package com.alrovel.dz.d.api;

import com.alrovel.dz.api.ApiRequester;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.api2.Fetchable;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.JsonParser;

/**
 * 能量块(余额)与认证状态的api接口调用
 */
public class EnergyApi implements Fetchable {

    /**
     * 获取当前用户的能量块和认证状态
     */
    @Override
    public void fetchItems(RequestCallback<String> callback) {
        // A new requester is made for each call, and the token is read at call time.
        new ApiRequester().postRequest(ApiRequests.myEnergyUrl, new String[]{"token"},
                new String[]{AppState.getInstance().getAccountToken()}, callback);
    }

    /**
     * Stores audit and energy in AppState; true when the reply's code is 0.
     */
    @Override
    public boolean isValid(String result) {
        return JsonParser.parseAuditAndEnergy(result);
    }
}
