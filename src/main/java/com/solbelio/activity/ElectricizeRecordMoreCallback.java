/*
 * Appends a further page of charge records to activity.records and refreshes the existing adapter;
 * it relies on ElectricizeRecordCallback having already set records and adapter.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.TerminalInfo;

import java.util.List;

class ElectricizeRecordMoreCallback implements BaseView {
    final MyElectricizeRecordActivity activity;

    ElectricizeRecordMoreCallback(MyElectricizeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        if (responseBody != null) {
            List<TerminalInfo> orders = JsonParser.parseReserveSlots(responseBody);
            if (orders.size() > 0) {
                // A short page, under 10 rows, ends paging by disabling load-more.
                if (orders.size() < 10) activity.recordList.setPullLoadEnable(false);
                activity.recordList.setVisibility(View.VISIBLE);
                activity.containerLayout.setVisibility(View.GONE);
                activity.records.addAll(orders);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // Called after a null body, an empty page or a full page, and the failure path does the
        // same, so the load-more footer always stops.
        activity.recordList.stopLoadMore();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
        activity.recordList.stopLoadMore();
    }
}
