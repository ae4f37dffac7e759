package com.alrovel.dz.account;

import android.content.Context;
import com.b.a.d.i;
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
    public void onSuccess(i<String> result) {
        super.onSuccess(result);
        TerminalEntity.sortIndex.clear();
        TerminalEntity.sortIndex.addAll(JsonParser.parseStationListWithMode(result.a));
        if (TerminalEntity.sortIndex != null && TerminalEntity.sortIndex.size() > 0) {
            this.parent.helper.showItems(TerminalEntity.sortIndex, new PageListener(this));
        }
    }

    @Override
    public void onFailed(i<String> result) {
        super.onFailed(result);
    }
}
