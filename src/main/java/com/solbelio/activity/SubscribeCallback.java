/*
 * Handles the first page of reservations. A non-empty result is stored in activity.subscribes, and
 * message 1 is posted so SubscribeHandler builds and binds a new adapter. An empty result or a
 * failure shows the empty layout.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SubscribeCallback implements BaseView {
    final MySubscribeAcitivity activity;

    SubscribeCallback(MySubscribeAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onSuccess(String responseBody) {

        activity.subscribes = JsonParser.parseOrders(responseBody);
        if (activity.subscribes.size() > 0) {
            // Under 10 reservations means there is no next page, so load-more is disabled.
            if (activity.subscribes.size() < 10) {
                activity.listView.setPullLoadEnable(false);
            }
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Refresh is stopped after every success, whether the result is empty or not.
        activity.listView.stopRefresh();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, activity, null, null);
        activity.listView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
