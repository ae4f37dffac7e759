/*
 * Passes its first argument to JsonParser.parseLogin on a background thread, so callers must give
 * at least one string; it publishes no progress or result.
 */
package com.alrovel.dz.api2;

import android.os.AsyncTask;

import com.alrovel.dz.json.JsonParser;

final class PushLogoutTask extends AsyncTask<String, Integer, Void> {

    @Override
    protected Void doInBackground(String... params) {
        String response = params[0];
        JsonParser.parseLogin(response);
        return null;
    }
}
