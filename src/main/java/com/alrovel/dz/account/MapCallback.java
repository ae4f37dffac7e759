/*
 * Holds only the MapView2 it reports to and passes each response string on unchanged, with no
 * parsing of its own.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;

/**
 * Success shows marker detail; errors share onError with MarkerCallback.
 */
final class MapCallback implements BaseView {
    final MapView2 view;

    MapCallback(MapView2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        view.showMarkerDetail(m);
    }

    @Override
    public void onFailure(String m) {
        view.onError(m);
    }
}
