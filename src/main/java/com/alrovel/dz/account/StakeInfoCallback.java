/*
 * Handles the full station load for the map. On success it clears the markers, rebuilds the shared
 * terminal list from the response, copies it into the current list and hands the raw body to the
 * view. On failure, the view gets the failure body.
 */
package com.alrovel.dz.account;

import android.content.Context;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.TerminalEntity;

final class StakeInfoCallback extends RequestCallback<String> {
    final MapView2 host;

    StakeInfoCallback(boolean z, Context context, MapView2 mapView) {
        super(z, context);
        this.host = mapView;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> result) {
        super.onSucceeded(result);
        String body = result.result;
        TerminalEntity.markers.clear();
        TerminalEntity.terminals.clear();
        // terminals is reassigned to the parser's list rather than refilled, so any other holder
        // of the old list object still sees it cleared.
        TerminalEntity.terminals = JsonParser.parseStationList(body);
        TerminalEntity.current.clear();
        TerminalEntity.current.addAll(TerminalEntity.terminals);
        this.host.onStationsLoaded(body);
        this.context.getSharedPreferences("StakeInfo", Context.MODE_PRIVATE);
    }

    @Override
    public void onFailed(ResponseInfo<String> result) {
        super.onFailed(result);
        this.host.onFailure(result.result);
    }
}
