/*
 * Appends a further page of favourite stations to activity.favs and passes the grown list to the
 * adapter again; a null or empty page adds nothing.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.TerminalEntity;

import java.util.ArrayList;

class FavsMoreCallback implements BaseView {
    final MyFavsActivity activity;

    FavsMoreCallback(MyFavsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        ArrayList<TerminalEntity> stationList = JsonParser.parseStationList(responseBody);
        if (stationList != null && stationList.size() > 0) {
            // Fewer than 10 stations marks the last page and disables load-more.
            if (stationList.size() < 10) {
                activity.listView.setPullLoadEnable(false);
            }
            activity.favs.addAll(stationList);
            activity.adapter.setItems(activity.favs);
            activity.adapter.notifyDataSetChanged();
        }
        // The no-data message appears only when the whole list, not just this page, is still
        // empty.
        if (activity.favs.size() == 0)
            ResponseHandler.showMessage("暂无更多数据", MyFavsActivity.context);
        // Both the success and failure paths stop the load-more indicator.
        activity.listView.stopLoadMore();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResultWithCallback(responseBody, MyFavsActivity.context, null, null);
        activity.listView.stopLoadMore();
    }
}
