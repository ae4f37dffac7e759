/*
 * Passes a marker list response to MapView2.showMarkers without parsing it, and sends failure text
 * to onError.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;

final class MarkerCallback implements BaseView {
    final MapView2 view;

    MarkerCallback(MapView2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        view.showMarkers(m);
    }

    @Override
    public void onFailure(String m) {
        view.onError(m);
    }
}
