/*
 * Handles the first page of charge records. A non-empty result replaces activity.records, gets a
 * fresh adapter and shows the list. An empty result or a failure hides the list and shows the
 * empty container, and a null body changes nothing.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class ElectricizeRecordCallback implements BaseView {
    final MyElectricizeRecordActivity activity;

    ElectricizeRecordCallback(MyElectricizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (responseBody != null) {
            activity.records = JsonParser.parseReserveSlots(responseBody);
            if (activity.records.size() > 0) {
                // Fewer than 10 rows means this page is the last, so pull-to-load-more is turned
                // off; for example, 7 rows disable it and 10 leave it on.
                if (activity.records.size() < 10) {
                    activity.recordList.setPullLoadEnable(false);
                }
                activity.recordList.setVisibility(View.VISIBLE);
                activity.containerLayout.setVisibility(View.GONE);
                // A new adapter is bound on each load because records was just replaced by a newly
                // parsed list.
                activity.adapter = new ElectricizeRecordAdapter(activity, activity.records);
                activity.recordList.setAdapter(activity.adapter);
                activity.recordList.stopRefresh();
                activity.recordList.setRefreshTime(AppUtils.currentTimeString());
            } else {
                activity.recordList.setVisibility(View.GONE);
                activity.containerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String responseBody) {
        activity.recordList.setVisibility(View.GONE);
        activity.containerLayout.setVisibility(View.VISIBLE);
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
    }
}
