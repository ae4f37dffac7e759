// Stand-in for ShareSDK's platform (a share and sign-in service). No service is reached: a share
// answers the app's listener as cancelled, and a sign-in as cancelled, unless a test's own call
// set an answer with setShared or setSignedIn. The answer comes on the calling thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static boolean shared;
    private static String signedInId, signedInName;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    /** For tests: whether shares complete (true) or are cancelled (false, the default). */
    public static void setShared(boolean completed) {
        shared = completed;
    }

    /** For tests: the account a sign-in completes with; null id: sign-ins are cancelled (the default). */
    public static void setSignedIn(String userId, String userName) {
        signedInId = userId;
        signedInName = userName;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The params of this platform's last share. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    public void share(ShareParams params) {
        lastShare = params;
        answer(ACTION_SHARE, shared);
    }

    /**
     * Here a failure never reaches onError, so the listener only ever hears onComplete or
     * onCancel, while the real SDK reports failures through onError.
     */
    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account is ignored: a completed call answers with the signed-in user's own nickname,
     * where the real SDK fetches the named account.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public boolean isValid() {
        return db.userId != null;
    }

    public void removeAccount() {
        db.userId = db.userName = db.token = null;
    }

    private void signIn(int action) {
        if (signedInId != null) {
            db.userId = signedInId;
            db.userName = signedInName;
            db.token = name + "-token-" + signedInId;
        }
        answer(action, signedInId != null);
    }

    private void answer(int action, boolean completed) {
        if (listener == null) {
            return;
        }
        if (completed) {
            // The result holds only nickname, and nothing for a share, while the real SDK passes
            // on the platform's full reply.
            HashMap<String, Object> res = new HashMap<String, Object>();
            if (action != ACTION_SHARE) {
                res.put("nickname", db.userName);
            }
            listener.onComplete(this, action, res);
        } else {
            listener.onCancel(this, action);
        }
    }

    /** What to share; the setters keep each value. */
    public static class ShareParams {
        private String title, text, url, imageUrl, titleUrl, comment, site, siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
