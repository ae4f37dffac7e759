/*
 * Handles the first page of favourite stations. A non-empty result replaces activity.favs, fills
 * the adapter and shows the list. A null or empty result, or a failure, shows the empty layout
 * instead.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;

class MyFavsCallback implements BaseView {
    final MyFavsActivity activity;

    MyFavsCallback(MyFavsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.favs = JsonParser.parseStationList(responseBody);
        if (activity.favs != null && activity.favs.size() > 0) {
            // Under 10 stations means there is no further page, so load-more is disabled; 10 or
            // more leave it on.
            if (activity.favs.size() < 10) {
                activity.listView.setPullLoadEnable(false);
            }
            activity.emptyLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            // The existing adapter is reused and given the new list, unlike the record and
            // reservation screens, which build a new adapter.
            activity.adapter.setItems(activity.favs);
            activity.adapter.notifyDataSetChanged();
            activity.listView.stopRefresh();
            activity.listView.setRefreshTime(AppUtils.currentTimeString());
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String responseBody) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
        activity.listView.stopRefresh();
    }
}
