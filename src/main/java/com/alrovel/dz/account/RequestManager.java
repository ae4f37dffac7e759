/*
 * Issues the requests behind a selection view: two page loads on a CarBrandApi client and an
 * update request run as a RequestTask. Each result callback reports back through the public
 * activity field.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.SelectionView;
import com.alrovel.dz.api2.ListLoader;
import com.alrovel.dz.d.api.CarBrandApi;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;

public class RequestManager {
    public SelectionView activity;
    /**
     * One client serves both loads: fetchUserInfo asks it for the first page and fetchSettings for
     * the next one.
     */
    private ListLoader httpClient = new CarBrandApi();
    private BaseView currentCallback;

    public RequestManager(SelectionView selectionView) {
        this.activity = selectionView;
    }

    public void fetchUserInfo(Context c) {
        UserInfoCallback listener = new UserInfoCallback(this, true, c);
        this.httpClient.loadFirstPage(listener);
    }

    public void executeRequest(String param1, String param2, String param3, String param4, String param5, String param6, String param7, Context c) {
        // The callback is also kept in a field, so each call replaces the one kept from the call
        // before.
        this.currentCallback = new RequestErrorCallback(this, c);
        new RequestTask<>(null, null, c, true).execute(this.currentCallback, ApiRequests.updateCarInfo(param1, param2, param3, param4, param5, param6, param7), c);
    }

    public void fetchSettings(Context context) {
        StationCallback cb = new StationCallback(this, true, context);
        this.httpClient.loadNextPage(cb);
    }
}
