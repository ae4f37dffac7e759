/*
 * Runs two background requests for the activity list, each reporting to the Callback passed with
 * that call. refresh parses the list on the worker thread and delivers it with the caller's flag.
 * loadMore sends the read mark and calls onFinish only on code 0.
 */
package com.alrovel.dz.account;

import android.os.AsyncTask;

import com.alrovel.dz.activity.listener.Callback;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeList;
import com.alrovel.dz.json.JsonParser;

/**
 * Home activity banners: refresh loads the activity list, loadMore reports the list as read once
 * its last page has been seen.
 */
public class SettingPresenter {
    private Callback<ChargeList> callback;

    public SettingPresenter(Callback<ChargeList> callback) {
        this.callback = callback;
    }

    // The list (null when the request or the parse fails) is handed on with the caller's flag.
    public void refresh(final int freshFlag, final Callback<ChargeList> cb) {
        // Parsing happens in doInBackground, so the main thread only receives the finished
        // ChargeList.
        new AsyncTask<Object, Integer, ChargeList>() {
            @Override
            protected ChargeList doInBackground(Object... params) {
                return JsonParser.parseActivities(ApiClient.request(ApiRequests.activityUrl, new String[] { "token" },
                        AppState.getInstance().getAccountToken()));
            }

            @Override
            protected void onPostExecute(ChargeList list) {
                // A null list is delivered as well, so the callback must check for it before use.
                cb.onDataLoaded(list, freshFlag);
            }
        }.execute();
    }

    // onFinish runs only when the server accepted the read mark.
    public void loadMore(final Callback<ChargeList> cb) {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                // Only the reply's code is kept; the rest of the reply is dropped.
                return JsonParser.parseCode(ApiClient.request(ApiRequests.readSettingUrl, new String[] { "token" },
                        AppState.getInstance().getAccountToken()));
            }

            @Override
            protected void onPostExecute(Integer code) {
                // Any other code produces no callback at all.
                if (code == 0) {
                    cb.onFinish();
                }
            }
        }.execute();
    }
}
