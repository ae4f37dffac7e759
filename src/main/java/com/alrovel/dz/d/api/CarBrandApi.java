/*
 * Sends the two requests of a paged loader as POSTs that carry only the stored account token. The
 * first page asks for the brand and model list, and the next page for the current owner's
 * certification. Both go through one ApiRequester held by the object.
 */
package com.alrovel.dz.d.api;

import com.alrovel.dz.api.ApiRequester;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.api2.ListLoader;
import com.alrovel.dz.bean.AppState;

/**
 * 车辆品牌与车主认证信息的api
 */
public class CarBrandApi implements ListLoader {

    /**
     * One requester serves both calls for the life of this loader.
     */
    private final ApiRequester requester = new ApiRequester();

    /**
     * 品牌及车型列表
     */
    @Override
    public void loadFirstPage(RequestCallback<String> callback) {
        // The token is read when the call is made, so a login after construction is picked up.
        requester.postRequest(ApiRequests.carBrandAllUrl, new String[]{"token"},
                new String[]{AppState.getInstance().getAccountToken()}, callback);
    }

    /**
     * 当前用户的车主认证信息
     */
    @Override
    public void loadNextPage(RequestCallback<String> callback) {
        requester.postRequest(ApiRequests.pfcDetailUrl, new String[]{"token"},
                new String[]{AppState.getInstance().getAccountToken()}, callback);
    }
}
