/*
 * Robolectric tests of the account screens against the stub server. Each test drives a screen
 * through its views, then checks the server's Store, the userinfo preferences and AppState. Every
 * test uses a phone number no earlier test used, because the Store lasts for the whole class.
 * Screens started by a screen are read from its shadow and built with that intent, SMS codes are
 * read straight from the Store, and a second click on one screen is delayed past its double-click
 * guard. AsyncTasks run inline.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.idle;
import static com.solbelio.activity.AppTestHelper.logIn;
import static com.solbelio.activity.AppTestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stubs.server.Store;
import stubs.server.StubServer;

/** Account (J26-J34): log in, third-party log in, register, reset, bind phone and accounts, profile, password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Counts up across the tests of this class, giving each one a fresh number.
     */
    private static int nextPhone = 0;
    /**
     * The screen last clicked and when, by wall clock; click uses them to space two clicks on the
     * same screen.
     */
    private static Activity lastClicked;
    private static long lastClickTime;

    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Each test starts with no AppState instance and empty userinfo preferences, so no login
        // carries over from the previous test.
        AppState.setInstance(null);
        prefs().edit().clear().commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // The third-party sign-in stub is cleared and ShareSDK stopped after each test, so a
        // signed-in identity cannot reach the next one.
        Platform.setSignedIn(null, null);
        ShareSDK.stopSDK();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    /** A phone number no user has yet. */
    private static String newPhone() {
        // Seven fixed digits plus the counter padded to four: counter 3 gives "13777000003"; from
        // 10000 on the number grows longer.
        return String.format("1377700%04d", nextPhone++);
    }

    private static String newUser(String password) {
        String phone = newPhone();
        synchronized (Store.get()) {
            // The user is added straight to the Store under its lock, skipping the register
            // screen.
            Store.get().addUser(phone, password);
        }
        return phone;
    }

    private static Store.User user(String phone) {
        synchronized (Store.get()) {
            // Returns null when no user has this phone number.
            return Store.get().usersByPhone.get(phone);
        }
    }

    private static String smsCode(String purpose, String phone) {
        synchronized (Store.get()) {
            // Codes are keyed by purpose and phone, such as "register:13777000000"; the result is
            // null if no code was issued.
            return Store.get().smsCodes.get(purpose + ":" + phone);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view; screens drop a click within 800 ms (wall clock) of their last one, so a second click waits. */
    private static void click(Activity activity, int id) throws InterruptedException {
        if (activity == lastClicked) {
            // Sleeps whatever remains of 850 ms since the last click on the same screen, which is
            // 50 ms past the guard. A click at 1000 ms with the time now at 1300 ms sleeps 550 ms;
            // a click on another screen goes at once.
            Thread.sleep(Math.max(0, lastClickTime + 850 - System.currentTimeMillis()));
        }
        lastClicked = activity;
        lastClickTime = System.currentTimeMillis();
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of the latest toast (AppUtils.showToast shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static LoginActivity logInOnScreen(String phone, String password) throws InterruptedException {
        // The screen is returned even when the login fails, so the caller can check that it stayed
        // open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edit, phone);
        type(login, R.id.login_password_edit, password);
        click(login, R.id.login_button);
        return login;
    }

    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Fails if the next started screen is another class and throws if nothing was started; the
        // screen is built with the same intent so it receives the extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        String phone = newUser("abc12345");
        LoginActivity login = logInOnScreen(phone, "abc12345");

        // A successful login finishes the screen with RESULT_OK. The token in AppState must belong
        // to this user in the Store and be saved together with the phone and login type "4".
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppState.getInstance().isLoggedIn());
        String token = AppState.getInstance().getAccountToken();
        assertSame(user(phone), Store.get().userByToken(token));
        assertEquals(token, prefs().getString("token", null));
        assertEquals("4", prefs().getString("loginType", null));
        assertEquals(phone, prefs().getString("account", null));
    }

    @Test
    public void logInShowsTheEmptyFieldAndWrongPasswordMessages() throws Exception {
        String phone = newUser("abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_button);
        // A click with both fields empty only shows the empty-field message.
        assertEquals("账号或密码不能为空", toast());

        // A wrong password leaves the screen open and the user logged out.
        login = logInOnScreen(phone, "wrong999");
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(AppState.getInstance().isLoggedIn());
    }

    @Test
    public void registerWithTheIssuedSmsCodeOnly() throws Exception {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement link opens the protocol screen on primaryHost plus the service path, and
        // its back button closes that screen.
        click(register, R.id.tv_protocol);
        ProtocolActivity protocol = started(register, ProtocolActivity.class);
        WebView agreement = protocol.findViewById(R.id.webview);
        assertEquals(ApiClient.primaryHost + "wx/share/service?com=thdl", shadowOf(agreement).getLastLoadedUrl());
        click(protocol, R.id.backAction);
        assertTrue(protocol.isFinishing());

        type(register, R.id.edit_user_phone, phone);
        click(register, R.id.but_get_check_code);
        // The resend button counts 60 s down, then comes back.
        assertEquals("60", text(register, R.id.but_get_check_code));
        assertFalse(register.findViewById(R.id.but_get_check_code).isEnabled());
        // 62 s of main-looper time covers the 60 s countdown, after which the button shows its
        // resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("重新发送", text(register, R.id.but_get_check_code));

        type(register, R.id.edit_user_pwd, "reg12345");
        // Appending a digit makes the code differ from the one issued, so the server must reject
        // it and create no user.
        type(register, R.id.edit_check_code, smsCode("register", phone) + "0");
        click(register, R.id.but_register);
        assertEquals("验证码错误", toast());
        assertNull(user(phone));
        assertFalse(register.isFinishing());

        type(register, R.id.edit_check_code, smsCode("register", phone));
        click(register, R.id.but_register);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The stored password is the one typed on the screen.
        assertEquals("reg12345", user(phone).password);
        // Registration logs in straight away.
        assertTrue(AppState.getInstance().isLoggedIn());
        assertSame(user(phone), Store.get().userByToken(AppState.getInstance().getAccountToken()));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = newUser("old12345");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.phone, phone);
        click(reset, R.id.verify_code_btn);
        // The reset flow's code is issued under the "found" purpose, not "register".
        type(reset, R.id.verify_code, smsCode("found", phone));
        click(reset, R.id.reset_password);

        ResetPasswordSubActivity sub = started(reset, ResetPasswordSubActivity.class);
        type(sub, R.id.new_password, "new12345");
        click(sub, R.id.modify_password);
        assertEquals("重置成功，请牢记", toast());
        assertTrue(sub.isFinishing());

        // After the reset the old password fails and the new one finishes the login screen.
        assertFalse(logInOnScreen(phone, "old12345").isFinishing());
        assertTrue(logInOnScreen(phone, "new12345").isFinishing());
        assertTrue(AppState.getInstance().isLoggedIn());
    }

    @Test
    public void thirdPartyLogInFirstBindsAPhone() throws Exception {
        String phone = newPhone();
        // No user has this identity yet, so the sign-in leads to the binding screen.
        Platform.setSignedIn("qq-" + phone, "QQ昵称");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first icon is type 1, QQ.
        click(login, R.id.login_third_sina);
        // The binding screen is started for result, so its intent is taken from the for-result
        // queue.
        ShadowActivity.IntentForResult toBind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindPhoneNumActivity.class.getName(), toBind.intent.getComponent().getClassName());

        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class, toBind.intent).setup().get();
        type(bind, R.id.et_modify_phone, phone);
        click(bind, R.id.btn_sms_code_get);
        // Binding checks a code issued under the "register" purpose.
        type(bind, R.id.et_sms_code_input, smsCode("register", phone));
        type(bind, R.id.tv_modify_password, "bind1234");
        click(bind, R.id.btn_submit_register);
        // The test polls with until for the bind screen to finish instead of asserting once after
        // the click.
        until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The saved login type becomes "1", and the new user takes the platform's nickname.
        assertEquals("1", prefs().getString("loginType", null));
        assertEquals("QQ昵称", user(phone).nickname);

        // Now bound: the same sign-in logs in, and a start with the saved login type logs in again.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_third_sina);
        // Once bound, the same sign-in finishes the login screen straight away.
        assertTrue(login.isFinishing());
        assertSame(user(phone), Store.get().userByToken(AppState.getInstance().getAccountToken()));
        // The saved token is the platform identity itself, "qq-" plus the phone.
        assertEquals("qq-" + phone, prefs().getString("token", null));

        AppState.setInstance(null);
        prefs().edit().putInt("guideType", 1).commit(); // guide seen: the start logs in at once
        // A fresh MainActivity, with AppState cleared, logs in again from the saved login type and
        // token and ends up with the same user's server token.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(AppState.getInstance().isLoggedIn());
        assertSame(user(phone), Store.get().userByToken(AppState.getInstance().getAccountToken()));
    }

    @Test
    public void bindAThirdPartyAccountFromTheProfile() throws Exception {
        String phone = newUser("abc12345");
        logIn(phone, "abc12345");
        BindingThirdPartyAccActivity accounts = Robolectric.buildActivity(BindingThirdPartyAccActivity.class).setup().get();
        idle();
        // The third account row starts out unbound.
        assertEquals("未绑定", text(accounts, R.id.iv_binding_type_three));

        Platform.setSignedIn("wb-" + phone, "微博昵称");
        // After signing in as "wb-" plus the phone, a click on the third row binds it, while the
        // second row stays unbound.
        click(accounts, R.id.ll_binding_type_three);
        assertEquals("已绑定", text(accounts, R.id.iv_binding_type_three));
        assertEquals("未绑定", text(accounts, R.id.tv_binding_type_two));
    }

    @Test
    public void profileNicknameIsSavedAndShown() throws Exception {
        String phone = newUser("abc12345");
        logIn(phone, "abc12345");
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        idle();
        click(settings, R.id.user_setting_nickname_lay);
        UpdateUserInfoActivity edit = started(settings, UpdateUserInfoActivity.class);
        // Saving stores the text as the user's name on the server and closes the edit screen.
        type(edit, R.id.edit_input, "新昵称");
        click(edit, R.id.txt_save_account);
        assertTrue(edit.isFinishing());
        assertEquals("新昵称", user(phone).name);

        // A new profile screen reads it back from the server; it shows the name in this row.
        settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        idle();
        assertEquals("新昵称", text(settings, R.id.user_setting_sex_sumary));
    }

    @Test
    public void croppedAvatarIsUploadedAsBase64Jpeg() throws Exception {
        String phone = newUser("abc12345");
        logIn(phone, "abc12345");
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        idle();
        // A 150 × 150 bitmap in the "data" extra, sent with request code 3 and RESULT_OK, must be
        // taken as a finished crop and uploaded.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        settings.onActivityResult(3, Activity.RESULT_OK, cropped);
        idle();

        String avatar = user(phone).avatar;
        assertTrue(avatar, avatar.startsWith("upload/avatar/"));
        // Uploads are keyed by the path stored as the user's avatar, which begins with
        // "upload/avatar/".
        byte[] jpeg = Store.get().uploads.get(avatar);
        // The uploaded bytes start with 0xFF 0xD8, the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void changePassword() throws Exception {
        String phone = newUser("abc12345");
        logIn(phone, "abc12345");
        MyUserPwdUpdateActivity change = Robolectric.buildActivity(MyUserPwdUpdateActivity.class).setup().get();
        // Submitting with both password fields empty is refused with a toast, and the screen stays
        // open.
        click(change, R.id.user_pwd_update_submit);
        assertEquals("请输入密码", toast());

        type(change, R.id.user_new_pwd_update_et, "chg12345");
        type(change, R.id.user_confirm_pwd_update_et, "chg12345");
        click(change, R.id.user_pwd_update_submit);
        assertTrue(change.isFinishing());
        assertEquals("chg12345", user(phone).password);
    }

    @Test
    public void logOutClearsTheSession() throws Exception {
        String phone = newUser("abc12345");
        logInOnScreen(phone, "abc12345");
        String token = prefs().getString("token", null);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The logout button must be visible while the user is logged in.
        assertTrue(settings.findViewById(R.id.logout_button).isShown());

        click(settings, R.id.logout_button);
        // until polls until the settings screen finishes after the logout click.
        until(settings::isFinishing);
        // Logout empties the saved token and sets the login type to "-1".
        assertEquals("", prefs().getString("token", null));
        assertEquals("-1", prefs().getString("loginType", null));
        assertFalse(AppState.getInstance().isLoggedIn());
        // The old token must no longer belong to any user on the server, and a "login_out"
        // broadcast must have been sent.
        assertNull(Store.get().userByToken(token));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "login_out".equals(i.getAction())));
    }
}
