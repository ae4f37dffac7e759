/*
 * After the server confirms a favourite was removed, deletes the row at activity.selectedPosition
 * and refreshes the list. selectedPosition must therefore be set before the request starts and
 * stay unchanged until it returns.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class FavsDeleteCallback implements BaseView {
    final MyFavsActivity activity;

    FavsDeleteCallback(MyFavsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.favs.remove(activity.selectedPosition);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String responseBody) {
        ResponseHandler.handleResult(responseBody, MyFavsActivity.context, null);
    }
}
