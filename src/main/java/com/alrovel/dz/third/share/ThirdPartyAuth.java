/*
 * Links ShareSDK sign-in to the app server. The constructor starts the flow at once, either
 * reusing a stored platform session or asking the user to sign in. Results come back through the
 * listener methods. onComplete then either stores the account in AppState and hands over to
 * LoginLauncher, or posts a bind request for the logged-in user.
 */
package com.alrovel.dz.third.share;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.JsonParser;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Signs in with a third-party account through ShareSDK, then logs in with it (mode 1, through
 * LoginLauncher) or binds it to the logged-in user (mode 2). Type 1, 2 and 3 are QQ, WeChat and
 * Weibo, the order of the server's keys qqnumber, wxnumber and wbnumber. Mode 2 reports 0 (bound)
 * or 1 (refused) to the handler with the reply; both modes report 3 when the sign-in fails. A
 * cancelled sign-in reports nothing.
 */
public class ThirdPartyAuth implements PlatformActionListener {

    /**
     * Slot 0 is left empty so that a type from 1 to 3 indexes both arrays directly; PLATFORMS and
     * KEYS must keep the same order.
     */
    static final String[] PLATFORMS = {null, QQ.NAME, Wechat.NAME, SinaWeibo.NAME};

    static final String[] KEYS = {null, "qqnumber", "wxnumber", "wbnumber"};

    final Context context;
    final Handler handler;
    final int type;
    final int mode;

    public ThirdPartyAuth(Context context, Handler handler, int type, int mode) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.mode = mode;
        Platform platform = ShareSDK.getPlatform(context, PLATFORMS[type]);
        platform.setPlatformActionListener(this);
        // An account signed in before is used again without asking the user.
        if (platform.isValid()) {
            // onComplete is called directly with null results, so it must read the account only
            // from the platform's stored data, never from res.
            onComplete(platform, Platform.ACTION_USER_INFOR, null);
        } else {
            platform.showUser(null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Reading id and nickname from the stored account works both for the direct call above and
        // for the ShareSDK callback.
        final String id = platform.getDb().getUserId();
        final String nickname = platform.getDb().getUserName();
        if (mode == 1) {
            // BindPhoneNumActivity reads the same three values when no phone is bound yet.
            AppState state = AppState.getInstance();
            state.setCursor(type);
            state.setVersion(id);
            state.setReferrer(nickname);
            LoginLauncher.login(context, handler);
            return;
        }
        // The token is read on the calling thread, before the task starts, and goes with every
        // bind request.
        final String token = AppState.getInstance().getAccountToken();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Sends the user's token with the account id under the platform key, for example
                // type 3 posts the id as wbnumber.
                return ApiClient.request(ApiRequests.bindPhoneUrl, new String[]{"token", KEYS[type], "nickname"},
                        token, id, nickname);
            }

            @Override
            protected void onPostExecute(String reply) {
                handler.obtainMessage(JsonParser.parseCode(reply) == 0 ? 0 : 1, reply).sendToTarget();
            }
        }.execute();
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // A sign-in error maps to 3, the same code LoginLauncher uses for a failed login, so one
        // handler can treat both cases alike.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    /** Forgets the accounts signed in on every platform. */
    public static void logout() {
        // Starts at 1 to skip the empty slot.
        for (int i = 1; i < PLATFORMS.length; i++) {
            ShareSDK.getPlatform(PLATFORMS[i]).removeAccount();
        }
    }
}
