package com.alrovel.dz.account;

import android.content.Context;

import com.b.a.d.i;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.Option;

/**
 * Behaves the same as EntityLoadTask, so changes to one likely belong in both.
 */
class EntityFetchTask extends RequestCallback<String> {
    final StationFacade facade;
    final TerminalListView view;

    EntityFetchTask(StationFacade facade, boolean toast, Context context, TerminalListView view) {
        super(toast, context);
        this.facade = facade;
        this.view = view;
    }

    @Override
    public void onSuccess(i<String> response) {
        super.onSuccess(response);
        Option option = JsonParser.parseResult(response.a);
        // A body that parses to null updates nothing on success.
        if (option != null) {
            view.showOption(option);
        }
    }

    @Override
    public void onFailed(i<String> response) {
        super.onFailed(response);
        String m = response.a;
        view.showError(m);
    }
}
