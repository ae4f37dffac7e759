/*
 * Drives the message centre, message lists, settings hub, reminder settings, feedback and about
 * screens under Robolectric against a stub server started once for the class. Each test clears the
 * app state and sends AsyncTask work into the queued list, so a screen's server requests run only
 * when the test calls drain, in the order they were queued. Screens are reached as a user would
 * reach them: a click records an intent, next checks the intent's target class and starts it, and
 * the test then checks adapters, toasts, preferences and the server's Store. Reads of the Store
 * are made while holding its monitor.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.drain;
import static com.solbelio.activity.AppTestHelper.logInNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovel.dz.activity.jsinterface.CallPhone;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.json.PrefsUtil;
import com.alrovel.dz.json.RemindKeys;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MessageEndpoints;
import stubs.server.ReserveEndpoints;
import stubs.server.Store;
import stubs.server.StubServer;

/** Messages and settings (J45-J49): message centre and lists, message settings, settings hub, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /** Background work waits here until the screen is up, as it would on a device. */
    private final List<Runnable> queued = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // The server and its Store outlive each test, so users, reservations and feedback made
        // earlier stay visible later; counts are therefore checked relative to a value read first.
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Clearing the singleton starts each test logged out unless it calls logInNewUser.
        AppState.setInstance(null);
        // Tasks are appended to queued on execute instead of running, so nothing reaches the
        // server until drain.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity to resumed, and drain then runs the requests it queued while
        // starting, so the returned screen already shows server data.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        drain(queued);
        return a;
    }

    /** Starts the screen the activity asked for, which must be of that class. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back the most recently started intent and removes it; if the click
        // started nothing this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private JpushInfoListActivity list(int type) {
        // The pushMsgType extra chooses the list; these tests use 2 for new charge points.
        return start(JpushInfoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JpushInfoListActivity.class).putExtra("pushMsgType", type));
    }

    private static String toast() {
        // Reads the message view inside the latest toast's custom layout; this throws if no toast
        // has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The My tab of the main screen. */
    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, null);
        // The history_tab button switches to the My tab, and idling the main looper runs the
        // posted work so its buttons exist before the caller clicks them.
        main.findViewById(R.id.history_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void centreFromTheMyTabShowsTheServersMessagesAndTheirListsAndPages() throws Exception {
        Store.User u = logInNewUser(100);
        String pile = null;
        synchronized (Store.get()) {
            // Takes the last charger with useState 0; if there is none, pile stays null and the
            // reservation is sent with a null id.
            for (Store.Charger c : Store.get().chargers.values()) if (c.useState == 0) pile = c.id;
        }
        // Reserving straight through the API makes the server create the service message that the
        // centre lists first.
        ApiClient.request("api/reserve/start_2_1_9", new String[] {"token", "id"},
                AppState.getInstance().getAccountToken(), pile);
        try {
            MainActivity main = myTab();
            main.findViewById(R.id.btn_jpush).performClick();
            // The controller is kept so the centre's lifecycle can be cycled further down.
            ActivityController<JpushInfoCenterActivity> screen =
                    Robolectric.buildActivity(JpushInfoCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            drain(queued);
            JpushInfoCenterActivity centre = screen.get();

            // One row per type the server made messages of (service, new charge point, system), each unread.
            assertEquals(3, centre.adapter.getCount());
            TerminalSummary service = centre.adapter.getItemAt(0);
            assertEquals(1, service.getType());
            assertTrue(service.getContent(), service.getContent().startsWith("您已预约"));
            assertEquals(0, service.getReadState());
            ListView rows = centre.findViewById(R.id.jpush_info_center_list);
            // A fresh row built from the adapter with no recycled view, to inspect the date view
            // of an unread entry.
            View row = centre.adapter.getView(0, null, rows);
            assertEquals(View.VISIBLE, row.findViewById(R.id.date).getVisibility());

            // The click that opens the list is on the row's container view, not an item click on
            // the ListView.
            row.findViewById(R.id.push_data_container).performClick();
            JpushInfoListActivity services = next(centre, JpushInfoListActivity.class);
            assertEquals(1, services.messages.size());
            assertEquals("预约成功", services.messages.get(0).getTitle());
            assertEquals(pile, services.messages.get(0).getPlugId());

            // Back on the centre, its receiver reloads it: the service messages were read.
            screen.pause().stop().restart().start().resume();
            // The reload request is queued when the centre resumes; only after drain does row 0
            // report read state 1.
            drain(queued);
            assertEquals(1, centre.adapter.getItemAt(0).getReadState());

            // System notices are the server's web page.
            centre.adapter.getView(2, null, rows).findViewById(R.id.push_data_container).performClick();
            JpushInfoListActivity system = next(centre, JpushInfoListActivity.class);
            // The system list shows a WebView instead of rows; the shadow records the URL passed
            // to loadUrl.
            String url = shadowOf((WebView) system.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(ApiClient.primaryHost + "wx/user/versions?type=1", url);
            // The shadow WebView fetches nothing, so the page is fetched from the stub server
            // directly to show it exists there.
            assertTrue(fetch(url).contains("<html"));
        } finally {
            // Runs even when an assertion fails, freeing the reserved charger in the shared Store
            // for later tests.
            ApiClient.request("api/reserve/cancel", new String[] {"id", "token"},
                    ReserveEndpoints.live(u).id, AppState.getInstance().getAccountToken());
        }
    }

    @Test
    public void newChargePointOpensItsStationAndALongPressDeletesIt() {
        logInNewUser(100);
        JpushInfoListActivity points = list(2);
        TerminalSummary first = points.messages.get(0);
        int count = points.messages.size();

        // The position is offset by the header count so the first data row is clicked; a null view
        // is accepted here.
        points.listView.performItemClick(null, points.listView.getHeaderViewsCount(), 0);
        Intent details = shadowOf(points).getNextStartedActivity();
        assertEquals(TerminalDetailsActivity.class.getName(), details.getComponent().getClassName());
        synchronized (Store.get()) {
            // The stakeId extra must name a station the server holds.
            assertTrue(Store.get().stations.containsKey(details.getStringExtra("stakeId")));
        }

        // The long press is invoked through the listener itself; it opens a confirm dialog whose
        // button queues the delete request that drain runs.
        points.listView.getOnItemLongClickListener().onItemLongClick(points.listView, null,
                points.listView.getHeaderViewsCount(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        drain(queued);

        assertEquals(count - 1, points.messages.size());
        assertEquals("删除成功", toast());
        // Reopening the list reloads it from the server, so this shows the deletion reached the
        // server and was not only removed from the adapter.
        for (TerminalSummary m : list(2).messages) assertFalse(m.getCode().equals(first.getCode()));
    }

    @Test
    public void settingsHubRowsOpenTheirScreens() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.my_setting).performClick();
        MySettingActivity settings = next(main, MySettingActivity.class);
        // No user is logged in for this test, and the logout button is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.logout_button).getVisibility());

        // Rows take a click a second after the My tab's, and 0.8 s after each other.
        int[] rows = {R.id.message_layout, R.id.feedback_layout, R.id.about_layout, R.id.version_layout};
        for (int row : rows) {
            // A real one-second wait before every click covers both spacings above; four rows cost
            // four seconds.
            Thread.sleep(1000);
            settings.findViewById(row).performClick();
        }
        // Three intents for four rows: the version row only shows a toast, and the message row,
        // with no login, opened LoginActivity.
        Class<?>[] opened = {AboutUsActivity.class, FeedBackActivity.class, LoginActivity.class}; // latest first
        for (Class<?> screen : opened) {
            assertEquals(screen.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(toast(), toast().startsWith("当前已经是最新版本V"));
    }

    @Test
    public void aSettingSwitchedOffComesBackOffAndClearingEmptiesTheCentre() throws Exception {
        logInNewUser(100);
        // Robolectric's shadow SharedPreferences start empty in each test, so all four boxes begin
        // checked here.
        Thread.sleep(1000); // apart from other tests' clicks
        MySettingActivity settings = start(MySettingActivity.class, null);
        settings.findViewById(R.id.message_layout).performClick();
        MessageSettingActivity messageSettings = next(settings, MessageSettingActivity.class);
        messageSettings.findViewById(R.id.message_remind).performClick();
        MessageRemindActivity remind = next(messageSettings, MessageRemindActivity.class);
        int[] boxes = {R.id.newChargerBox, R.id.serverRemindBox, R.id.movementBox, R.id.systemInformBox};
        for (int box : boxes) assertTrue(((CheckBox) remind.findViewById(box)).isChecked());

        remind.findViewById(R.id.movementBox).performClick();
        // The box writes its preference from a queued task, so the stored "0" is only there after
        // drain.
        drain(queued);
        assertEquals("0", PrefsUtil.readPrefs(Arrays.asList(RemindKeys.JUDIAN_REMIND), PrefsUtil.CONFIG_PREFS)
                .get(RemindKeys.JUDIAN_REMIND));

        // A new instance reads the stored values back: the switched-off box stays off and the
        // others stay on.
        remind = start(MessageRemindActivity.class, null);
        assertFalse(((CheckBox) remind.findViewById(R.id.movementBox)).isChecked());
        assertTrue(((CheckBox) remind.findViewById(R.id.newChargerBox)).isChecked());

        messageSettings.findViewById(R.id.message_record).performClick();
        // The clear request is queued by the click and runs here.
        drain(queued);
        assertEquals("清除成功", toast());
        JpushInfoCenterActivity centre = start(JpushInfoCenterActivity.class, null);
        // With no messages left on the server, the centre shows its container view.
        assertEquals(View.VISIBLE, centre.container.getVisibility());
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsNotSent() {
        Store.User u = logInNewUser(100);
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        // Read before sending because FEEDBACK keeps entries from every earlier test.
        int stored = MessageEndpoints.FEEDBACK.size();

        feedback.findViewById(R.id.feedbackcommitbutton).performClick();
        // Empty text is refused before any request is made: nothing was queued, only a toast was
        // shown.
        assertTrue(queued.isEmpty());
        assertEquals("请输入您的宝贵意见", toast());

        ((EditText) feedback.findViewById(R.id.edfeeback)).setText("扫码后桩号看不清");
        feedback.findViewById(R.id.feedbackcommitbutton).performClick();
        drain(queued);

        synchronized (Store.get()) {
            assertEquals(stored + 1, MessageEndpoints.FEEDBACK.size());
            // The new entry is appended, so it sits at the old size as its index.
            MessageEndpoints.Feedback f = MessageEndpoints.FEEDBACK.get(stored);
            assertEquals(u, f.user);
            assertEquals("扫码后桩号看不清", f.content);
        }
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutLoadsTheServersPageWhoseCallDials() throws Exception {
        AboutUsActivity about = start(AboutUsActivity.class, null);
        WebView page = about.findViewById(R.id.wv_about_us);
        String url = shadowOf(page).getLastLoadedUrl();
        // The about page URL carries type=android.
        assertEquals(ApiClient.primaryHost + "wx/user/about?type=android", url);
        assertTrue(fetch(url).contains("call.callPhone("));

        ((CallPhone) shadowOf(page).getJavascriptInterface("call")).callPhone("4008000000");
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The bridge opens the dialer with ACTION_DIAL and a tel: URI; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8 straight from the stub server; try-with-resources closes
        // the stream, and an HTTP error status throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
