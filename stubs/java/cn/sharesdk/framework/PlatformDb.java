// Stand-in for ShareSDK's stored platform account: who signed in, and with what token.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName, userIcon, token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Never filled here, so this stays null even after a sign-in.
     */
    public String getUserIcon() {
        return userIcon;
    }

    public String getToken() {
        return token;
    }
}
