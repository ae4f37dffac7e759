package com.alrovel.dz.account;

import android.content.Context;
import com.b.a.d.i;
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
    public void onSuccess(i<String> result) {
        super.onSuccess(result);
        String body = result.a;
        TerminalEntity.markers.clear();
        TerminalEntity.terminals.clear();
        TerminalEntity.terminals = JsonParser.parseStationList(body);
        TerminalEntity.current.clear();
        TerminalEntity.current.addAll(TerminalEntity.terminals);
        this.host.onStationsLoaded(body);
        this.context.getSharedPreferences("StakeInfo", Context.MODE_PRIVATE);
    }

    @Override
    public void onFailed(i<String> result) {
        super.onFailed(result);
        this.host.showError(result.a);
    }
}
