/*
 * Keeps per-install session data (device token, coordinates, city) in a lazily created singleton
 * and runs the automatic login. autoLogin first reads the saved account, password and token from
 * the "userinfo" preferences and checks the token with the server. If that check fails it falls
 * back to a password login. On either success it fills AppState and writes the credentials back.
 * Every request returns its result directly, so autoLogin blocks its caller until the last status
 * request has finished.
 */
package com.alrovel.dz.bean;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class UserSession {
    private static UserSession instance = null;
    private String city;
    private String deviceToken = "";
    /**
     * Default coordinates, returned until setLongitude and setLatitude replace them.
     */
    private String longitude = "113.936775";
    private String latitude = "22.52322";

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void autoLogin(Activity context) {
        SharedPreferences settings = context.getSharedPreferences("userinfo", 0);
        String account = settings.getString("account", "");
        String pwd = settings.getString("pwd", "");
        String token = settings.getString("token", "");
        String result = ApiClient.request("api/client/detail", new String[]{"token"}, token);
        // A nonzero audit code from the detail request means the stored token was not accepted.
        // Only then is the password login tried.
        if (JsonParser.parseAuditCode(result) != 0) {
            // The stored token was rejected, so log in again with the saved credentials
            String loginResult = ApiClient.request("api/client/login", new String[]{"account", "pwd", "dtoken", "type"}, account,
                    pwd, getInstance().getDeviceToken(), "2");
            // If the re-login also fails, nothing is saved and loggedIn is left unchanged, but the
            // status request at the end still runs.
            if (JsonParser.parseAuditCode(loginResult) == 0) {
                // The old saved token is stored before parseLogin runs, so anything parseLogin
                // later writes into AppState takes precedence.
                AppState.getInstance().setAccountToken(token);
                JsonParser.parseLogin(loginResult);
                AppState.getInstance().setLoggedIn(true);
                saveUserInfo(account, pwd);
            }
        } else {
            AppState.getInstance().setAccountToken(token);
            // Only the token path restores carNo, from the saved "carBrandId" entry, and it uses
            // null when that entry is missing.
            AppState.getInstance().setCarNo(settings.getString("carBrandId", null));
            JsonParser.parseUserInfo(result);
            AppState.getInstance().setLoggedIn(true);
            saveUserInfo(account, pwd);
        }
        // Runs on every path, including when both logins failed. It uses whatever account token
        // AppState holds at this point.
        JsonParser.updateChargeStatus(ApiClient.request("api/record/bystatus", new String[]{"token"}, AppState.getInstance().getAccountToken()));
    }

    /**
     * Writes the account, the password, the current AppState account token and a fixed loginType
     * of "4" to "userinfo". autoLogin reads the account, pwd and token back from that same file.
     */
    private static void saveUserInfo(String name, String pwd) {
        Map<String, String> values = new HashMap<>();
        values.put("account", name);
        values.put("loginType", "4");
        values.put("pwd", pwd);
        values.put("token", AppState.getInstance().getAccountToken());
        PrefsUtil.writePrefs(values, "userinfo");
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }
}
