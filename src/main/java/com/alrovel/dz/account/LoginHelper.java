/*
 * Entry point for account actions. Each static method checks its input, then starts a ClientApi
 * request with a small BaseView callback that routes the outcome to the given view. The instance
 * methods use this helper's own ClientApi with RequestCallback subclasses that keep a reference
 * back to the helper. Failed checks stop before any request is sent: empty fields are reported
 * through onRefresh, and bad formats through showInvalidPhone or showInvalidInput.
 */
package com.alrovel.dz.account;

import static com.alrovel.dz.json.AppUtils.isEmail;
import static com.alrovel.dz.json.AppUtils.isEmpty;
import static com.alrovel.dz.json.AppUtils.isMobileNumber;

import android.content.Context;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.activity.view.PhoneView;
import com.alrovel.dz.api2.ClientApi;

public class LoginHelper {
    /**
     * Used by fetchProfile, logout and bindAccount. SaveLoginTypeTask reads it back through its
     * helper reference to call logoutPush.
     */
    ClientApi client = new ClientApi();

    public static void autoLogin(Context context, final PhoneView view) {
        // The view may be null. NullSafeCallback checks for it, which is how SignInCallback calls
        // this without a screen.
        ClientApi.fetchUserInfo(context, new NullSafeCallback(view));
    }

    public static void loginWithPassword(Context context, final PhoneView view, String userId, String token2,
                                         String phoneNumber, String password) {
        // The request goes out only when the phone field is empty or passes isEmail. Any other
        // text gets showInvalidInput and no request is sent.
        if (isEmpty(phoneNumber) || isEmail(phoneNumber)) {
            // SaveAccountCallback writes the ids into AppState only after the server accepts the
            // login.
            ClientApi.fetchByQuad(context, new SaveAccountCallback(userId, phoneNumber, token2, view), userId, token2, phoneNumber, password);
        } else {
            view.showInvalidInput();
        }
    }

    public static void requestSmsCode(ApplyView view, final Context context, String user) {
        if (isEmpty(user)) {
            view.onRefresh();
            return;
        }

        if (!isMobileNumber(user)) {
            view.showInvalidPhone();
            return;
        }

        // This is reached only with a non-empty text that passes isMobileNumber.
        ClientApi.fetchByStatus(context, new LoginStepCallback(view), user);
    }

    public static void checkSmsCode(ApplyView view, final Context context, String user, String verificationCode) {
        // No local checks are made here. A failure goes to ResponseHandler rather than to the
        // view.
        ClientApi.fetchByCodePair(context, new ReportCallback(view, context), user, verificationCode);
    }

    public static void resetPassword(ApplyView view, final Context context, String user, String verificationCode, String pass) {
        if (isEmpty(user) || isEmpty(verificationCode) || isEmpty(pass)) {
            view.onRefresh();
            return;
        }

        if (!isMobileNumber(user)) {
            view.showInvalidPhone();
            return;
        }

        // Once the reset succeeds, PostLoginCallback starts a second request with the same phone
        // and code.
        ClientApi.fetchByTriple(context, new PostLoginCallback(view, context, user, verificationCode), user, verificationCode, pass);
    }

    public static void loadUserInfo(BaseView view, final Context context, String user) {
        ClientApi.fetchByName(context, new ErrorToastCallback(view, context), user);
    }

    public static void loginWithToken(Context context, final PhoneView view, String id, String token2,
                                      String phoneNumber, String code) {
        if (isEmpty(phoneNumber) || isEmail(phoneNumber)) {
            ClientApi.fetchByQuad(context, new ForwardingCallback(view), id, token2, phoneNumber, code);
        } else {
            view.showInvalidInput();
        }
    }

    public static void requestVoiceCode(ApplyView view, final Context context, String user) {
        if (isEmpty(user)) {
            view.onRefresh();
            return;
        }

        if (!isMobileNumber(user)) {
            view.showInvalidPhone();
            return;
        }

        ClientApi.fetchByCode(context, new ReportToastCallback(view, context), user);
    }

    public static void registerAccount(ApplyView view, final Context context, String user, String verificationCode, String pass) {
        if (isEmpty(pass)) {
            view.onRefresh();
            return;
        }

        // Only the password is checked; the user and code are sent to the server as given.
        ClientApi.fetchByCodeTriple(context, new DelegatingCallback(view), user, verificationCode, pass);
    }

    public void fetchProfile(final Context context, MapView2 container) {
        ProfileLoadTask listener = new ProfileLoadTask(this, true, context, container);
        client.fetchByStatusList(listener);
    }

    public void logout(final BaseView view, final Context context) {
        // On success, LogoutTask clears the app state and the stored credentials before it tells
        // the view.
        LogoutTask listener = new LogoutTask(this, true, context, view);
        client.logout(listener);
    }

    public void bindAccount(ApplyView view, final Context context, String user, String verificationCode, String pass) {
        if (isEmpty(user) || isEmpty(verificationCode) || isEmpty(pass)) {
            view.onRefresh();
            return;
        }

        if (!isMobileNumber(user)) {
            view.showInvalidPhone();
            return;
        }

        // The toast flag is false here, unlike in fetchProfile and logout.
        SaveLoginTypeTask listener = new SaveLoginTypeTask(this, false, context, view);
        client.bindAccount(user, pass, listener, verificationCode);
    }
}
