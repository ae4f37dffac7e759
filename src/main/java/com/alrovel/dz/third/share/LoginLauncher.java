/*
 * Runs the third-party login request on a worker thread and hands the outcome to the caller's
 * handler on the main thread.
 */
package com.alrovel.dz.third.share;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.json.JsonParser;

/**
 * Logs in with the third-party account in AppState: cursor is the type (see ThirdPartyAuth),
 * version the account id, referrer its nickname. Reports to the handler, with the reply, 1 when
 * logged in, 2 when no phone is bound to the account yet (server code 4), 3 otherwise.
 */
public class LoginLauncher {

    public static void login(final Context context, final Handler handler) {
        final AppState state = AppState.getInstance();
        // The cursor picks the server field for the account id, for example cursor 2 gives
        // "wxnumber".
        final String key = ThirdPartyAuth.KEYS[state.getCursor()];
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Field names pair with the values by position: the account id under the platform
                // key, then the nickname, the device token and the type "2".
                String reply = ApiClient.request(ApiRequests.loginUrl, new String[]{key, "nickname", "dtoken", "type"},
                        state.getVersion(), state.getReferrer(), UserSession.getInstance().getDeviceToken(), "2");
                // The session is parsed here on the worker thread, before onPostExecute runs, so
                // it is already filled when the handler receives 1.
                if (JsonParser.parseCode(reply) == 0) {
                    JsonParser.parseLogin(reply);
                }
                return reply;
            }

            @Override
            protected void onPostExecute(String reply) {
                int code = JsonParser.parseCode(reply);
                if (code == 0) {
                    // The account id is kept as the saved token: at the next start MainActivity
                    // puts it back into AppState's version and calls this again.
                    context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                            .putString("token", state.getVersion()).commit();
                }
                // Server code 0 sends 1, code 4 sends 2, and any other code, for example 7, sends
                // 3; the raw reply travels as the message's obj.
                handler.obtainMessage(code == 0 ? 1 : code == 4 ? 2 : 3, reply).sendToTarget();
            }
        }.execute();
    }
}
