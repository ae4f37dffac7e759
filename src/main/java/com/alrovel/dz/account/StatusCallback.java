package com.alrovel.dz.account;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.third.jpush.ExampleApplication;

import java.util.List;

/**
 * Handles a usage-info response by showing the parsed list and scheduling follow-up status checks
 * based on its first element.
 */
final class StatusCallback implements BaseView {
    final TerminalListView view;

    StatusCallback(TerminalListView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String m) {
        List<Object> options = JsonParser.parseUseInfo(m);
        if (options != null && options.size() > 0) {
            view.showStatusList(options);
            // The first element is read as an Integer status code.
            int status = (Integer) options.get(0);
            // A status of -2 schedules nothing, and -1 schedules check 5 at once. Any other value
            // schedules check 1 now and check 3 after 30000 ms, but only when the stored
            // notification number is 0. For example, status 0 with 2 stored schedules nothing.
            if (status != -2) {
                if (status == -1) {
                    view.scheduleStatus(5, 0L);
                } else {
                    ExampleApplication app = ExampleApplication.getInstance();
                    int config = app.getNotificationNumber();
                    if (config == 0) {
                        view.scheduleStatus(1, 0L);
                        view.scheduleStatus(3, 30000L);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String m) {
        view.showError(m);
    }
}
