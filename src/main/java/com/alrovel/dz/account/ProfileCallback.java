/*
 * Parses both success and failure text into an Option and shows it through showOption or
 * showFailedOption.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.Option;

final class ProfileCallback implements BaseView {
    final TerminalListView view;

    ProfileCallback(TerminalListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        Option option = JsonParser.parseResult(m);
        if (option != null) {
            view.showOption(option);
        }
    }

    @Override
    public void onFailure(String m) {
        Option option = JsonParser.parseResult(m);
        // A failure whose text does not parse into an Option shows nothing, so the view is never
        // told of it.
        if (option != null) {
            view.showFailedOption(option);
        }
    }
}
