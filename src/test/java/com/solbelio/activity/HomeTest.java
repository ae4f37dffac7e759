/*
 * Runs the launch screen and the home screen under Robolectric against the stub server. The tests
 * cover token restore, the guide pages, the update offer and its download, banners, the charging
 * and reservation strips, the lightning button, push handling, and broadcast receiver
 * registration. Each test clears AppState and runs AsyncTask work in place, so once the main
 * looper is idle a screen has applied its replies. The server and its Store persist across the
 * class. Tests that change shared server data, such as the latest version, a user's charge or a
 * user's nickname, restore it in tearDown or in a finally block. Direct reads and writes of the
 * Store are made under its lock.
 */
package com.solbelio.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalSummary;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.HomeEndpoints;
import stubs.server.ReserveEndpoints;
import stubs.server.Store;
import stubs.server.StubServer;

/** The start and the home screen (J1-J5) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Without this reset, a login from an earlier test would carry over through the singleton.
        AppState.setInstance(null);
        // Background work runs in place, so each screen has its answers once the main looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Puts the offered version back to 1 after the update test raises it. Otherwise every
        // later home screen would show the update dialog.
        HomeEndpoints.setLatestVersion(1);
    }

    private static SharedPreferences prefs() {
        // The preferences file the app reads for the session token and for guideType.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued on the main looper, which includes results posted by the in-place
        // background tasks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The screens the activity has started so far are dropped.
    private static MainActivity withNothingStarted(MainActivity activity) {
        // The empty loop body is intended: each call removes one intent, until none are left.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** A new session token of the seeded user. */
    private static String seededToken() {
        synchronized (Store.get()) {
            // Issues a fresh token for the seeded user, under the Store lock because server
            // threads also use the Store.
            return Store.get().issueToken(Store.get().usersByPhone.get("13800138000"));
        }
    }

    private static Intent splash(String token) {
        // commit() writes synchronously, so the splash screen built next reads this token.
        prefs().edit().putString("token", token).commit();
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash screen finishes after one idle. The intent it started is the one returned.
        assertTrue(logo.get().isFinishing());
        return shadowOf(logo.get()).getNextStartedActivity();
    }

    @Test
    public void splashRestoresAKnownTokenAndOpensMainEitherWay() {
        Intent next = splash(seededToken());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A token the server knows restores the logged-in state.
        assertTrue(AppState.getInstance().isLoggedIn());
        // The home screen announces the push service's id, and shows the activities the user has not seen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // The push registration id is not empty and appears in the server's device set, which
        // proves the home screen sent it.
        assertFalse(id.isEmpty());
        synchronized (Store.get()) {
            assertTrue(Store.get().devices.contains(id));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.overlay_layout).getVisibility());

        // Clears the login just restored, so the unknown-token case cannot inherit it.
        AppState.setInstance(null);
        // An unknown token still leads to the home screen, but the user stays logged out.
        assertEquals(MainActivity.class.getName(), splash("unknown").getComponent().getClassName());
        assertFalse(AppState.getInstance().isLoggedIn());
    }

    @Test
    public void guideShownOnlyUntilItsStartButton() {
        MainActivity first = main();
        ViewGroup guide = first.findViewById(R.id.fragment_container);
        // With guideType still at its default of 0, the guide container is shown.
        assertEquals(View.VISIBLE, guide.getVisibility());
        ((ViewPager) first.findViewById(R.id.guidePages)).setCurrentItem(3);
        // A network-back broadcast while the guide is showing must not produce a toast.
        networkBack();
        assertNull(ShadowToast.getLatestToast());
        // The start button hides the guide and stores guideType as 1.
        first.findViewById(R.id.startButton).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(1, prefs().getInt("guideType", 0));
        // Once the guide is gone, a network coming back is told.
        networkBack();
        assertEquals("网络已重新连接，请刷新后再操作",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        // A new home screen built with guideType 1 adds nothing to the guide container.
        assertEquals(0, ((ViewGroup) main().findViewById(R.id.fragment_container)).getChildCount());
    }

    private static void networkBack() {
        // The connectivity broadcast is delivered during the idle that follows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateOfferedOnlyForANewerVersion() throws Exception {
        main();
        // Robolectric keeps the latest dialog, which can be null, so the check accepts either no
        // dialog or one that is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());

        // Version 2 is newer than the app's own version, so the next home screen offers the
        // update.
        HomeEndpoints.setLatestVersion(2);
        main();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("立即更新", ((Button) dialog.findViewById(R.id.confirm_button)).getText().toString());

        // The package the server offers downloads in full.
        dialog.findViewById(R.id.confirm_button).performClick();
        // The download target in external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/app-release.apk");
        // The expected bytes come from the same test resource the server serves.
        byte[] served = HomeTest.class.getResourceAsStream("/stubs/server/web/download/app-release.apk").readAllBytes();
        // The download runs on another thread, so this waits up to about 5 s for the file to reach
        // its full length.
        for (int i = 0; i < 100 && !(apk.exists() && apk.length() == served.length); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void bannersComeFromTheServerAndOpenTheirPage() {
        // Drops the screens already started, so the next intent is the banner's.
        MainActivity activity = withNothingStarted(main());
        ViewPager pager = activity.findViewById(R.id.listViewPager);
        // The server holds two activities.
        assertEquals(2, pager.getAdapter().getCount());
        // Creates page 0 directly, because the pager does not lay out its pages here.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        page.findViewById(R.id.banner).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeOrDirectionActivity.class.getName(), web.getComponent().getClassName());
        // The web page URL goes in the "Url" extra and ends with the first activity's path.
        assertTrue(web.getStringExtra("Url").endsWith("wx/activity/1"));
    }

    @Test
    public void homeShowsTheChargingBannerWhileTheUserChargesAndStopsItsTimerWhenClosed() throws Exception {
        Store.User user = Store.get().usersByPhone.get("13800138000");
        // The first charger in the Store's iteration order becomes the user's active charge.
        Store.Charger charger = Store.get().chargers.values().iterator().next();
        synchronized (Store.get()) {
            AppState.getInstance().setAccountToken(Store.get().issueToken(user));
            user.charging = charger;
            // The charge began 90 s earlier.
            user.chargeBegin = System.currentTimeMillis() - 90000;
        }
        AppState.getInstance().setLoggedIn(true);
        // Snapshot of the live threads, so only timer threads created by this test are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.chargeLayout).getVisibility());
            // The reservation strip stays hidden while only a charge is running.
            assertEquals(View.GONE, activity.findViewById(R.id.timeLayout).getVisibility());
            controller.pause().stop().destroy();
            // Advances the looper clock by 25 s of idle time, so any delayed work posted to it
            // runs before the thread check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
            // A timer with a task scheduled waits with a timeout; a cancelled one ends.
            AppTestHelper.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t)
                    && t.getName().startsWith("Timer-") && t.getState() == Thread.State.TIMED_WAITING));
        } finally {
            synchronized (Store.get()) {
                // Ends the charge on the server even if an assertion failed, so later tests see a
                // user who is not charging.
                user.charging = null;
            }
        }
    }

    @Test
    public void reservationBannerGoesWithin24sOfItsCancelOnTheServer() {
        Store.User user = Store.get().usersByPhone.get("13800138000");
        String token = seededToken();
        AppState.getInstance().setAccountToken(token);
        AppState.getInstance().setLoggedIn(true);
        // Starts a reservation for pile 601 through the API before the home screen loads.
        ApiClient.request("api/reserve/start_2_1_9", new String[] {"token", "id"}, token, "601");
        MainActivity activity = main();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timeLayout).getVisibility());
        // Cancels on the server, using the id of the user's live reservation.
        ApiClient.request("api/reserve/cancel", new String[] {"id", "token"}, ReserveEndpoints.live(user).id, token);
        // The strip is refreshed from the looper's delayed work, and 24 s of idle time is enough
        // for it to go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals(View.GONE, activity.findViewById(R.id.timeLayout).getVisibility());
    }

    @Test
    public void lightningOpensTheScannerWhenNothingCharges() {
        MainActivity activity = withNothingStarted(main());
        // With no charge running, the lightning button opens the scanner.
        activity.findViewById(R.id.lightning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanQRCode.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushMessageReloadsTheMyTabAndAnOpenedChargeNoticeOpensItsPile() {
        Store.User user = Store.get().usersByPhone.get("13800138000");
        String token = seededToken();
        // The splash screen with a known token leads to a logged-in home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, splash(token)).setup().get();
        main.findViewById(R.id.history_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String nickname = user.nickname;
        Context app = RuntimeEnvironment.getApplication();
        try {
            synchronized (Store.get()) {
                // Changes the nickname on the server only. The push broadcast must make the tab
                // reload it.
                user.nickname = "推送后的昵称";
            }
            app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("推送后的昵称", ((TextView) main.findViewById(R.id.my_name_text)).getText().toString());
        } finally {
            synchronized (Store.get()) {
                // Restores the seeded nickname whatever the outcome.
                user.nickname = nickname;
            }
        }

        withNothingStarted(main);
        // An opened notification whose extra has no msg_json starts nothing.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // msg_json is a JSON string nested inside the extra. Its type 1 and the id inside its json
        // object lead to that pile's charging screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"msg_json\":\"{\\\"type\\\":1,\\\"json\\\":{\\\"id\\\":\\\"101\\\","
                        + "\\\"content\\\":\\\"本次充电费用1.2个能量块\\\",\\\"title\\\":\\\"充电结束\\\"}}\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargingActivity.class.getName(), opened.getComponent().getClassName());
        // The pile code arrives as a serialized TerminalSummary.
        assertEquals("101", ((TerminalSummary) opened.getSerializableExtra("jpushInfoEntity")).getCode());
        // Building the charging screen from that intent shows the message content in a dialog.
        Robolectric.buildActivity(ChargingActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The pay dialog stays open under the pile's status warning.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && "本次充电费用1.2个能量块".equals(((TextView) d.findViewById(R.id.content_text)).getText().toString())));
    }

    @Test
    public void homeKeepsOneLogoutReceiverAcrossResumesAndReleasesBothReceiversWhenClosed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two pause-resume cycles check that resuming does not register the receivers again.
        controller.pause().resume().pause().resume();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(1, app.getReceiversForIntent(new Intent("login_out")).size());
        assertEquals(1, app.getReceiversForIntent(new Intent("com.alrovel.dz.home.menu.dialog")).size());
        // Destroying the screen unregisters both receivers.
        controller.pause().stop().destroy();
        assertEquals(0, app.getReceiversForIntent(new Intent("login_out")).size());
        assertEquals(0, app.getReceiversForIntent(new Intent("com.alrovel.dz.home.menu.dialog")).size());
    }
}
