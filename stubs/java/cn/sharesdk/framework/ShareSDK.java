// Stand-in for ShareSDK's entry point (a share and sign-in service): hands out one Platform per
// known platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    private static final List<String> NAMES = Arrays.asList(SinaWeibo.NAME, QQ.NAME, QZone.NAME,
            TencentWeibo.NAME, Wechat.NAME, WechatMoments.NAME, WechatFavorite.NAME);
    private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    /**
     * Empty: no app key or config is read, and getPlatform works without it.
     */
    public static void initSDK(Context context) {
    }

    /** Forgets the platforms handed out, with their listeners and accounts. */
    public static synchronized void stopSDK() {
        platforms.clear();
    }

    /** Null for a name that is no platform, as in the real SDK. */
    public static synchronized Platform getPlatform(String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        if (!platforms.containsKey(name)) {
            platforms.put(name, new Platform(name));
        }
        return platforms.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
