/*
 * Issues charging-record requests in two ways. The static methods wrap an ApiRequests builder in a
 * RequestTask bound to a BaseView and execute it immediately. The two instance methods post the
 * AppState token and a record id through ApiRequester and report to a RequestCallback.
 */
package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequester;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.AppState;

/**
 * 充电记录相关的api接口调用
 */
public class RecordApi {

    /**
     * The static methods call these builders in order: startCharging, addFavoriteWithStatus,
     * notifyCharging, addFavorite, closeRecord and getChargerShareUrl. Each forwards its string
     * arguments unchanged.
     */
    public static void gatherRecord(Context context, BaseView callback, String recordId) {
        RequestTask task = new RequestTask(callback, ApiRequests.startCharging(recordId), context, true);
        task.execute();
    }

    public static void gatherRecordByKey(Context context, BaseView callback, String key, String value) {
        RequestTask task = new RequestTask(callback, ApiRequests.addFavoriteWithStatus(key, value), context, true);
        task.execute();
    }

    public static void closeRecordForce(Context context, BaseView callback, String recordId) {
        // This is the only RequestTask in this class created with false as its last argument.
        RequestTask task = new RequestTask(callback, ApiRequests.notifyCharging(recordId), context, false);
        task.execute();
    }

    public static void closeRecordByKey(Context context, BaseView callback, String key, String value) {
        RequestTask task = new RequestTask(callback, ApiRequests.addFavorite(key, value), context, true);
        task.execute();
    }

    public static void gatherRecordByTime(Context context, BaseView callback, String recordId) {
        RequestTask task = new RequestTask(callback, ApiRequests.closeRecord(recordId), context, true);
        task.execute();
    }

    public static void gatherRecordByTimeKey(Context context, BaseView callback, String key, String value) {
        RequestTask task = new RequestTask(callback, ApiRequests.getChargerShareUrl(key, value), context, true);
        task.execute();
    }

    /**
     * 调用 api/record/gathering 接口(异步回调形式)
     *
     * @param record 充电记录的id
     */
    public void gatherRecordAsync(String record, RequestCallback<String> callback) {
        ApiRequester requester = new ApiRequester();
        // The gathering and closeforce endpoints take the same two keys, token and id, paired by
        // index with the values array.
        requester.postRequest("api/record/gathering", new String[]{"token", "id"},
                new String[]{AppState.getInstance().getAccountToken(), record}, callback);
    }

    /**
     * 强制关闭某个充电记录(异步回调形式)
     *
     * @param recordId 充电记录的id
     */
    public void closeRecordAsync(String recordId, RequestCallback<String> callback) {
        ApiRequester requester = new ApiRequester();
        requester.postRequest("api/record/closeforce", new String[]{"token", "id"},
                new String[]{AppState.getInstance().getAccountToken(), recordId}, callback);
    }


}
