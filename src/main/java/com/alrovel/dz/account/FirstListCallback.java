/*
 * On success, replaces the shared first station list with the stations parsed from the response,
 * copies them into the shared current list and asks the map view to refresh. On failure, passes
 * the message straight to the view.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.TerminalEntity;

final class FirstListCallback implements BaseView {
    final MapView2 host;

    FirstListCallback(MapView2 mapView) {
        this.host = mapView;
    }

    @Override
    public void onSuccess(String result) {
        TerminalEntity.firstList.clear();
        TerminalEntity.firstList.addAll(JsonParser.parseStationList(result));
        TerminalEntity.current.clear();
        TerminalEntity.current.addAll(TerminalEntity.firstList);
        this.host.refreshList();
    }

    @Override
    public void onFailure(String result) {
        this.host.onFailure(result);
    }
}
