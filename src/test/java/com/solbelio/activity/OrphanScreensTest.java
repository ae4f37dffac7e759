/*
 * Starts screens directly by their intents and drives them against the stub server, covering the
 * stake details page and the register and bind-phone modes of one account screen. AsyncTasks run
 * inline on the calling thread, yet results still reach views and the Store later, so each step
 * waits on a condition with until before asserting. setUp clears AppState and the userinfo
 * preferences so each test starts logged out. Codes the server issues are read back from
 * Store.smsCodes, which stands in for reading a text message.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.json.JsonParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.Store;
import stubs.server.StubServer;

/** The screens nothing opens, started by their intents: the older stake page and register/find/bind phone. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        AppState.setInstance(null);
        // commit writes synchronously, so the cleared preferences are in place before the screen
        // under test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
        // Tasks run as soon as they are executed instead of being queued.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The register/find/bind screen in this mode, with the phone typed and a code asked for. */
    private static UserAccountFindOrRegActivity askCode(int operType, String title, String phone) {
        // operType picks the mode: 1 registers, 3 binds; operTitle is the screen's title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAccountFindOrRegActivity.class)
                .putExtra("operType", operType).putExtra("operTitle", title);
        UserAccountFindOrRegActivity a = Robolectric.buildActivity(UserAccountFindOrRegActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.phonenum_edit)).setText(phone);
        // Asking for a code makes the server record it under a purpose-and-phone key in
        // Store.smsCodes.
        a.findViewById(R.id.get_verify_code_button).performClick();
        return a;
    }

    /** The code the server issued for this purpose and phone, once it has. */
    private static String smsCode(String purpose, String phone) throws InterruptedException {
        // A one-element array lets the lambda pass back the value it found, as captured locals
        // must be effectively final.
        String[] code = new String[1];
        until(() -> {
            synchronized (Store.get()) {
                // Keys join purpose and phone with a colon, e.g. "register:13566600001".
                code[0] = Store.get().smsCodes.get(purpose + ":" + phone);
            }
            return code[0] != null;
        });
        return code[0];
    }

    @Test
    public void stakeDetailsShowsTheChargerAPostedCommentAndOpensChargeAndReserveWithThePile() throws Exception {
        // Logs in a fixed account through the API and parses the reply into AppState, bypassing
        // the login screen.
        JsonParser.parseLogin(ApiClient.request("api/client/login", new String[] {"account", "pwd", "dtoken", "type"},
                "13800138000", "abc123", "", "2"));
        Store.Charger charger;
        synchronized (Store.get()) {
            // Whichever charger the map yields first; the object is the Store's own, so its fields
            // change as the server updates it.
            charger = Store.get().chargers.values().iterator().next();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StakeDetailsActivity.class)
                .putExtra("stakeId", charger.id);
        StakeDetailsActivity a = Robolectric.buildActivity(StakeDetailsActivity.class, intent).setup().get();
        until(() -> charger.name.equals(text(a, R.id.tv_name)));
        // Kept as text; the check after posting parses it and expects one more, so a non-numeric
        // count would throw.
        String comments = text(a, R.id.tv_comment_count);

        ((EditText) a.findViewById(R.id.ev_comment_sender)).setText("插头有点松");
        a.findViewById(R.id.btn_comment_send).performClick();
        ListView list = a.findViewById(R.id.list_comments);
        // The newest comment is expected at position 0.
        until(() -> list.getAdapter().getCount() > 0
                && "插头有点松".equals(((StationDetail) list.getAdapter().getItem(0)).getContent()));
        assertEquals(String.valueOf(Integer.parseInt(comments) + 1), text(a, R.id.tv_comment_count));

        a.findViewById(R.id.btn_electrify).performClick();
        ElectricizeIntroActivity intro = Robolectric.buildActivity(ElectricizeIntroActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(charger.name, text(intro, R.id.introtitle));
        // The serial shown is the code from index 10 on, so a 16-character code shows its last six
        // characters.
        assertEquals(charger.code.substring(10), text(intro, R.id.serialtv));
        a.findViewById(R.id.btn_subscribe).performClick();
        SubscribeApplyActivity apply = Robolectric.buildActivity(SubscribeApplyActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        apply.findViewById(R.id.btnSubscribeSubmit).performClick();
        until(() -> {
            synchronized (Store.get()) {
                // Read under the Store's lock; a useState of 2 shows the reservation submitted
                // from the apply screen reached the server.
                return charger.useState == 2;
            }
        });
    }

    @Test
    public void registerWithTheSmsCodeTheServerIssued() throws Exception {
        String phone = "13566600001";
        UserAccountFindOrRegActivity a = askCode(1, "注册", phone);
        String code = smsCode("register", phone);
        // The code arrives by the SMS broadcast the screen listens for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alrovel.dz.sms_code").putExtra("smsCode", code));
        // The screen puts the received code into password_edit; the new password then goes into
        // verify_code_edit.
        until(() -> code.equals(text(a, R.id.password_edit)));
        ((EditText) a.findViewById(R.id.verify_code_edit)).setText("secret1");
        a.findViewById(R.id.submit_button).performClick();

        until(() -> AppState.getInstance().isLoggedIn());
        synchronized (Store.get()) {
            assertNotNull(Store.get().usersByPhone.get(phone));
            assertEquals("secret1", Store.get().usersByPhone.get(phone).password);
        }
        // Three seconds of main-looper time run the delayed finish that follows a successful
        // registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void bindingAWeChatAccountToARegisteredPhoneOrANewOne() throws Exception {
        // The first phone is already registered and the second is not, so the loop covers binding
        // to an existing user and creating a new one.
        synchronized (Store.get()) {
            Store.get().addUser("13566600002", "pw1234");
        }
        for (String phone : new String[] {"13566600002", "13566600003"}) {
            // A fresh AppState per phone keeps the first bind's login from carrying into the
            // second.
            AppState.setInstance(null);
            AppState.getInstance().setCursor(2); // WeChat
            AppState.getInstance().setVersion("wx-" + phone);
            AppState.getInstance().setReferrer("微信昵称");
            UserAccountFindOrRegActivity a = askCode(3, "绑定手机号", phone);
            ((EditText) a.findViewById(R.id.password_edit)).setText(smsCode("bind", phone));
            a.findViewById(R.id.submit_button).performClick();
            until(() -> AppState.getInstance().isLoggedIn());
            assertTrue(a.isFinishing());
            synchronized (Store.get()) {
                // The token now in AppState must belong to the very user object stored under that
                // phone.
                assertSame(Store.get().usersByPhone.get(phone), Store.get().userByToken(AppState.getInstance().getAccountToken()));
            }
        }
        // Binding left the existing user's password as it was.
        assertEquals("pw1234", Store.get().usersByPhone.get("13566600002").password);
    }
}
