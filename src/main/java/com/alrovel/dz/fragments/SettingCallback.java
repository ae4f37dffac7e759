/*
 * Handles a user-info response. On success it stores the parsed user info and refreshes the
 * MyFragment tagged "MySetting" if one is attached. On failure it passes the result to
 * ResponseHandler with the owner's context.
 */
package com.alrovel.dz.fragments;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class SettingCallback implements BaseView {
    final GpsLocationFragment owner;

    SettingCallback(GpsLocationFragment gpsLocationFragment) {
        this.owner = gpsLocationFragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser.parseUserInfo(result);
        MyFragment mf = (MyFragment) this.owner.getActivity().getSupportFragmentManager().findFragmentByTag("MySetting");
        if (mf != null) {
            mf.refreshView();
        }
    }

    @Override
    public void onFailure(String result) {
        ResponseHandler.handleResultWithCallback(result, this.owner.context, null, null);
    }
}
