/*
 * Starts three record-related requests, each by wrapping an ApiRequests builder
 * (getRecordsByStatus, login or getPushToken) in a RequestTask created with false as its last
 * argument and executing it at once. fetchRecordsByParams passes phone and action to login in that
 * order.
 */
package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;

public class StationApi {

    public static void fetchAllRecords(Context context, BaseView callback) {
        RequestTask task = new RequestTask(callback, ApiRequests.getRecordsByStatus(), context, false);
        task.execute();
    }

    public static void fetchRecordsByParams(String phone, String action, Context context, BaseView callback) {
        RequestTask task = new RequestTask(callback, ApiRequests.login(phone, action), context, false);
        task.execute();
    }

    public static void fetchRecordsStatus(Context context, BaseView callback) {
        RequestTask task = new RequestTask(callback, ApiRequests.getPushToken(), context, false);
        task.execute();
    }

}
