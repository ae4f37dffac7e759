/*
 * Appends a further page of reservations to activity.subscribes and refreshes the existing
 * adapter, so SubscribeCallback's adapter must already be bound.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.ChargeDetail;

import java.util.ArrayList;

class SubscribeMoreCallback implements BaseView {
    final MySubscribeAcitivity activity;

    SubscribeMoreCallback(MySubscribeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onSuccess(String responseBody) {
        ArrayList<ChargeDetail> orders = JsonParser.parseOrders(responseBody);
        if (orders != null && orders.size() > 0) {
            // A page shorter than 10 rows is the last one; for example, 3 rows disable load-more.
            if (orders.size() < 10) {
                activity.listView.setPullLoadEnable(false);
            }
            activity.subscribes.addAll(orders);
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
        // Reached for null, empty and full pages alike, and the failure path does the same, so the
        // load-more footer always stops.
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
        activity.listView.stopLoadMore();
    }
}
