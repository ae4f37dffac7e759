/*
 * Turns an HTTP response into TerminalListView calls. On success the result text is parsed into an
 * Option and passed to showOption, and on failure the raw text goes to showError. Both run only
 * after the RequestCallback parent has handled the response.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.Option;

class EntityLoadTask extends RequestCallback<String> {
    final StationFacade facade;
    final TerminalListView view;

    EntityLoadTask(StationFacade facade, boolean toast, Context context, TerminalListView view) {
        super(toast, context);
        this.facade = facade;
        this.view = view;
    }

    @Override
    public void onSucceeded(ResponseInfo<String> response) {
        super.onSucceeded(response);
        Option option = JsonParser.parseResult(response.result);
        // A null parse result means nothing is shown for a successful response.
        if (option != null) {
            view.showOption(option);
        }
    }

    @Override
    public void onFailed(ResponseInfo<String> response) {
        super.onFailed(response);
        String m = response.result;
        view.showError(m);
    }
}
