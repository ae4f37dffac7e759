/*
 * Handles the response to a station-list request made through MarkerManager. The parsed stations
 * replace the shared sortIndex list. When at least one was parsed, the parent's helper syncs them,
 * and each removed or changed item comes back through a PageListener that updates the markers on
 * this callback's map view.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.TerminalEntity;

class ListLoadCallback extends RequestCallback<String> {
    final MarkerManager parent;
    final MapView2 host;

    ListLoadCallback(MarkerManager parent, boolean z, Context context, MapView2 mapView2) {
        super(z, context);
        this.parent = parent;
        this.host = mapView2;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> result) {
        super.onSucceeded(result);
        TerminalEntity.sortIndex.clear();
        TerminalEntity.sortIndex.addAll(JsonParser.parseStationListWithMode(result.result));
        // When the response parses to no stations, the sync is skipped, so this callback leaves
        // the markers as they were.
        if (TerminalEntity.sortIndex != null && TerminalEntity.sortIndex.size() > 0) {
            this.parent.helper.syncCarList(
TerminalEntity.sortIndex, new PageListener(this));
        }
    }

    @Override
    public void onFailed(ResponseInfo<String> result) {
        super.onFailed(result);
    }
}
