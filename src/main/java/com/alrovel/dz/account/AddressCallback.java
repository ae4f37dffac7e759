/*
 * Adapts a request's result to a MapView2. On success it pulls a URL from the response with
 * JsonParser and passes it to showAddress with the terminal given at construction.
 */
package com.alrovel.dz.account;

import static com.alrovel.dz.json.AppUtils.isEmpty;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.TerminalEntity;

final class AddressCallback implements BaseView {
    final MapView2 view;
    final TerminalEntity entity;

    AddressCallback(MapView2 view, TerminalEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void onSuccess(String m) {
        String url = JsonParser.parseUrl(m);
        // If the URL is empty or missing, nothing is shown and the view gets no call at all.
        if (!isEmpty(url)) {
            view.showAddress(url, entity);
        }
    }

    @Override
    public void onFailure(String m) {
        view.onFailure(m);
    }
}
