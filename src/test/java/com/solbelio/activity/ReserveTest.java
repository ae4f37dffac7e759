/*
 * Drives the reservation screens under Robolectric against a server started once for the class.
 * AsyncTask work is parked in `queued`, so a test decides when background replies land by draining
 * the list after each screen it builds or each tap. Helpers build the next screen from the intent
 * the previous one started, read texts and list rows, and read a charger's use state straight from
 * the shared Store under its lock. Each test starts logged out, and tearDown cancels the countdown
 * timers and ages live reservations past their hold so the piles are free for later tests.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.drain;
import static com.solbelio.activity.AppTestHelper.logInNewUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.ReserveEndpoints;
import stubs.server.Store;
import stubs.server.StubServer;

/** Reservations (J23-J25): reserve a pile, the current one with its countdown and cancel, my reservations. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {
    /** Background work waits here until the screen is up, as it would on a device. */
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Every SubscribeInfoActivity a test builds, kept so tearDown can cancel its countdown timer;
     * a running timer would otherwise outlive the test.
     */
    private final List<SubscribeInfoActivity> infos = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // One server per class, so its Store is shared by all tests here, which is why tearDown
        // must undo live reservations.
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Clearing AppState leaves the test logged out; the apply test relies on this to reach the
        // login request first.
        AppState.setInstance(null);
        // AsyncTasks are only queued, never run, until drain(queued), which lets a screen finish
        // setup before its replies arrive.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
    }

    /** Stops the countdown timers and ends the live reservations, so the piles are free for other tests. */
    @After
    public void tearDown() {
        // Info screens whose timer was never started have a null timer and are skipped.
        for (SubscribeInfoActivity info : infos) if (info.timer != null) info.timer.cancel();
        // The Store is changed under its own monitor, the same lock the server-side code is read
        // under in useState.
        synchronized (Store.get()) {
            // Moving the start of every status-1 reservation back by a full HOLD_MS makes it count
            // as past its hold, the same aging the last test uses to get an expired row.
            for (ReserveEndpoints.Reservation v : ReserveEndpoints.ALL) if (v.status == 1) v.begin -= ReserveEndpoints.HOLD_MS;
            ReserveEndpoints.live(null);
        }
    }

    /** Reserves the pile for the logged-in user as the apply screen does, straight to the server. */
    private static void reserve(String pile) {
        // Posts the token and pile id under the field names "token" and "id", in that order. The
        // reply is ignored, so a refused reservation only shows up in later assertions.
        ApiClient.request("api/reserve/start_2_1_9", new String[] {"token", "id"},
                AppState.getInstance().getAccountToken(), pile);
    }

    /** Starts the screen the activity asked for, which must be of that class. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the next started intent off the shadow's queue. The class
        // check catches a screen that started something else before a wrong activity is built from
        // the intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // Draining here lets the new screen's startup requests answer before the caller reads it.
        drain(queued);
        if (a instanceof SubscribeInfoActivity) infos.add((SubscribeInfoActivity) a);
        return a;
    }

    /** The apply screen for a pile, as station details open it. */
    private SubscribeApplyActivity apply(String pile) {
        // A TerminalDetail with only its id set is enough for the apply screen here. It goes under
        // the DETAILS_ENTITY key, the same key StationDetailsTest checks on the reserve intent.
        TerminalDetail details = new TerminalDetail();
        details.setId(pile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeApplyActivity.class)
                .putExtra("DETAILS_ENTITY", details);
        SubscribeApplyActivity a = Robolectric.buildActivity(SubscribeApplyActivity.class, intent).setup().get();
        drain(queued);
        return a;
    }

    /**
     * Built with no intent; after the drain it shows the logged-in user's live reservation, as the
     * locate test's pile check shows.
     */
    private SubscribeInfoActivity info() {
        SubscribeInfoActivity a = Robolectric.buildActivity(SubscribeInfoActivity.class).setup().get();
        drain(queued);
        infos.add(a);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the message view of the latest toast's custom layout; with no toast shown,
        // getLatestToast gives nothing and this fails.
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.message))
                .getText().toString();
    }

    /** The status texts of the rows the list shows. */
    private static List<String> rows(MySubscribeAcitivity a) {
        ListView list = a.findViewById(R.id.reserveList);
        ListAdapter adapter = list.getAdapter();
        List<String> statuses = new ArrayList<>();
        // The loop skips header and footer views so only data rows are read. For example, one
        // header, two data rows and no footer give a count of 3, so i runs over 1 and 2.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            statuses.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.status)).getText().toString());
        }
        return statuses;
    }

    private static int useState(String pile) {
        synchronized (Store.get()) {
            // The charger is looked up by pile id and read under the Store lock; an unknown pile
            // id would fail on a null charger.
            return Store.get().chargers.get(pile).useState;
        }
    }

    @Test
    public void reservationFromStationDetailsShowsItsPileAndACountingDownTime() throws Exception {
        logInNewUser(100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerminalDetailsActivity.class)
                .putExtra("stakeId", "6").putExtra("stationId", "6");
        TerminalDetailsActivity details = Robolectric.buildActivity(TerminalDetailsActivity.class, intent).setup().get();
        drain(queued);

        // The reserve button on details starts the apply screen, which shows the new user's 100
        // balance as "100.0".
        details.findViewById(R.id.tv_subscribe).performClick();
        SubscribeApplyActivity apply = next(details, SubscribeApplyActivity.class);
        assertEquals("100.0", text(apply, R.id.txtBallance));
        apply.findViewById(R.id.btnSubscribeSubmit).performClick();
        drain(queued);
        SubscribeInfoActivity info = next(apply, SubscribeInfoActivity.class);

        assertEquals("蛇口1号桩", text(info, R.id.txtStakeName));
        assertEquals("000601", text(info, R.id.txtStakeType));
        // Submitting marks pile 601 in use on the server, with useState 2 against 0 for a free
        // pile.
        assertEquals(2, useState("601"));
        // Real time has to pass for the countdown, so the test sleeps 1.5 s and then runs the
        // posted ticks. The seconds field is checked as a range, 50 to 59, to allow for scheduling
        // delays.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("29", text(info, R.id.txtSubscribeTime));
        int seconds = Integer.parseInt(text(info, R.id.txtCharge));
        assertTrue("seconds " + seconds, seconds >= 50 && seconds <= 59);
    }

    @Test
    public void applyAsksLoginFirstAndIsRefusedWhileOneIsLiveOrTheBalanceIsTooLow() {
        SubscribeApplyActivity apply = apply("602");
        apply.findViewById(R.id.btnSubscribeSubmit).performClick();
        // While logged out, submit starts login for a result with request code 1 instead of
        // reserving.
        assertEquals(1, shadowOf(apply).getNextStartedActivityForResult().requestCode);

        logInNewUser(100);
        // With pile 601 already reserved, applying for 602 is refused with a toast, and 602 stays
        // free (0).
        reserve("601");
        apply = apply("602");
        apply.findViewById(R.id.btnSubscribeSubmit).performClick();
        drain(queued);
        assertEquals("您已有一个预约，请先取消", toast());
        assertEquals(0, useState("602"));

        // A fresh user with a 0 balance gets the low-balance dialog, whose recharge button opens
        // the Alipay top-up screen.
        logInNewUser(0);
        apply = apply("602");
        apply.findViewById(R.id.btnSubscribeSubmit).performClick();
        drain(queued);
        Dialog low = ShadowDialog.getLatestDialog();
        assertEquals("能量块不足，请充值", ((TextView) low.findViewById(R.id.measage)).getText().toString());
        low.findViewById(R.id.lowReCharge).performClick();
        assertEquals(AlipayChargeActivity.class.getName(),
                shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locateNavigatesToThePileAndCancelFreesItAndMovesItToTheCancelledList() {
        logInNewUser(100);
        reserve("602");
        SubscribeInfoActivity info = info();
        assertEquals("000602", text(info, R.id.txtStakeType));

        info.findViewById(R.id.viewLocation).performClick();
        // Idling runs work posted by the location tap before the navigation screen and the route
        // end point are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NaviLocationActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        NaviLatLng end = AMapNavi.getInstance(info).getNaviPath().getEndPoint();
        assertEquals(22.4860, end.getLatitude(), 1e-6);
        assertEquals(113.9170, end.getLongitude(), 1e-6);

        info.findViewById(R.id.header_title).performClick();
        // On this dialog, lowReCharge is the confirm button. The drain lets the cancel request
        // finish before the cancelled screen is built.
        ShadowDialog.getLatestDialog().findViewById(R.id.lowReCharge).performClick();
        drain(queued);
        SubscribeCancelActivity cancelled = next(info, SubscribeCancelActivity.class);

        assertEquals("A000000000000602", text(cancelled, R.id.txtCancelTitle));
        assertEquals(0, useState("602"));
        MySubscribeAcitivity mine = Robolectric.buildActivity(MySubscribeAcitivity.class).setup().get();
        drain(queued);
        assertEquals(List.of("已取消"), rows(mine));
    }

    @Test
    public void myReservationsFromTheMyTabListExpiredAndCancelledAndDeleteRemovesOne() {
        // Sets up two reservations: the first is cancelled through the API using the live
        // reservation's id, and the second is aged past its hold. The list then shows the later,
        // expired one above the cancelled one.
        Store.User u = logInNewUser(100);
        reserve("601");
        ApiClient.request("api/reserve/cancel", new String[] {"id", "token"},
                ReserveEndpoints.live(u).id, AppState.getInstance().getAccountToken());
        reserve("602");
        synchronized (Store.get()) {
            ReserveEndpoints.live(u).begin -= ReserveEndpoints.HOLD_MS;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain(queued);
        main.findViewById(R.id.history_tab).performClick();
        // The My tab's content must be set up by the posted work before btn_subscribe can be found
        // and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_subscribe).performClick();
        MySubscribeAcitivity mine = next(main, MySubscribeAcitivity.class);
        assertEquals(List.of("已过期", "已取消"), rows(mine));

        ListView list = mine.findViewById(R.id.reserveList);
        // Long-clicks the first data row, the position just after the headers, with a null view
        // and id 0, then confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm).performClick();
        drain(queued);

        assertEquals(List.of("已取消"), rows(mine));
        // A freshly built list still lacks the deleted row, so the delete reached the server and
        // not just the adapter.
        mine = Robolectric.buildActivity(MySubscribeAcitivity.class).setup().get();
        drain(queued);
        assertEquals(List.of("已取消"), rows(mine));
    }
}
