/*
 * Issues server requests for the client account. Each static method takes a request built by
 * ApiRequests, hands it with the BaseView and Context to a new RequestTask, and executes it at
 * once, so the result goes to the view. The instance methods instead post named parameters through
 * ApiRequester to a RequestCallback and read the token and other values from the AppState
 * singleton. logoutPush hands its string to PushLogoutTask.
 */
package com.alrovel.dz.api2;

import android.content.Context;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiRequester;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.api.RequestCallback;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.AppState;

/**
 * 客户端相关的api接口调用
 */
public class ClientApi {

    /**
     * 获取用户信息
     */
    public static void fetchUserInfo(Context context, BaseView callback) {
        RequestTask myAsyncTask = new RequestTask(callback, ApiRequests.getUserDetail(), context, true);
        myAsyncTask.execute();
    }

    /**
     * The fetchBy methods differ only in the ApiRequests builder they call and the strings they
     * forward. In order, the builders are sendMessage here, then login, register, uploadProfile,
     * sendFoundCode, validateFoundPassword, resetPassword and hidePush, all with true as the last
     * RequestTask argument.
     */
    public static void fetchByStatus(Context context, BaseView callback, String status) {
        RequestTask task = new RequestTask(callback, ApiRequests.sendMessage(status), context, true);
        task.execute();
    }

    public static void fetchByPair(Context context, BaseView callback, String mobile, String validCode) {
        RequestTask task = new RequestTask(callback, ApiRequests.login(mobile, validCode), context, true);
        task.execute();
    }

    public static void fetchByTriple(Context context, BaseView callback, String mobile, String vaildCode, String nickname) {
        RequestTask task = new RequestTask(callback, ApiRequests.register(mobile, vaildCode, nickname), context, true);
        task.execute();
    }

    public static void fetchByQuad(Context context, BaseView callback, String mobile, String validCode, String nickname, String models) {
        RequestTask task = new RequestTask(callback, ApiRequests.uploadProfile(mobile, validCode, nickname, models), context, true);
        task.execute();
    }

    /**
     * Runs PushLogoutTask in the background with pushcode as its only argument; no callback is
     * taken, so the caller gets no result.
     */
    public static void logoutPush(String pushcode) {
        PushLogoutTask task = new PushLogoutTask();
        task.execute(pushcode);
    }

    public static void fetchByCode(Context context, BaseView callback, String phone) {
        RequestTask task = new RequestTask(callback, ApiRequests.sendFoundCode(phone), context, true);
        task.execute();
    }

    public static void fetchByCodePair(Context context, BaseView callback, String mobile, String validCode) {
        RequestTask task = new RequestTask(callback, ApiRequests.validateFoundPassword(mobile, validCode), context, true);
        task.execute();
    }

    public static void fetchByCodeTriple(Context context, BaseView callback, String mobile, String validCode, String password) {
        RequestTask task = new RequestTask(callback, ApiRequests.resetPassword(mobile, validCode, password), context, true);
        task.execute();
    }

    public static void fetchByName(Context context, BaseView callback, String fullname) {
        RequestTask task = new RequestTask(callback, ApiRequests.hidePush(fullname), context, true);
        task.execute();
    }

    /**
     * 按状态拉取充电记录
     */
    public void fetchByStatusList(RequestCallback<String> callback) {
        ApiRequester requester = new ApiRequester();
        // Sends only the current account token.
        requester.postRequest("api/record/bystatus", new String[]{"token"},
                new String[]{AppState.getInstance().getAccountToken()}, callback);
    }

    // 绑定第三方账号与手机号
    public void bindAccount(String phone, String validcode, RequestCallback<String> callback, String pwd) {
        // Cursor values 1, 2 and 3 select qqnumber, wxnumber or wbnumber as the third key; any
        // other cursor leaves param at its initial value.
        ApiRequester requester = new ApiRequester();
        String param = "";
        switch (AppState.getInstance().getCursor()) {
            case 1:
                param = "qqnumber";
                break;
            case 2:
                param = "wxnumber";
                break;
            case 3:
                param = "wbnumber";
                break;
        }
        // By position, the third-party key carries AppState's version value and nickname carries
        // its referrer value, so the two arrays must keep the same order.
        String[] params = new String[]{"phone", "validcode", param, "nickname", "pwd"};
        String[] values = new String[]{phone, validcode, AppState.getInstance().getVersion(),
                AppState.getInstance().getReferrer(), pwd};

        requester.postRequest("api/client/binding", params, values, callback);
    }

    // 退出登陆
    public void logout(RequestCallback<String> callback) {
        ApiRequester requester = new ApiRequester();
        String[] params = new String[]{"token"};
        String[] values = new String[]{AppState.getInstance().getAccountToken()};
        // Unlike logoutPush, this reports the server response through the callback.
        requester.postRequest("api/push/logout", params, values, callback);
    }

}
