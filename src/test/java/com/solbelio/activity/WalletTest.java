/*
 * Covers the My tab and the wallet screens (energy account, top up, orders, charge records,
 * favourites, prize) in Robolectric against the server that StubServer.startForApp starts once per
 * class. Each test logs in a new user through logInNewUser and reads or sets that user's balance,
 * records, favourites or prize in Store under a lock on Store.get(). It then opens one screen,
 * drives it with clicks followed by idle() or until, and checks both the views and the server's
 * data. Helpers add finished charge records, read the balance, view text or the latest toast, and
 * tap after the app's double-tap guard.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.idle;
import static com.solbelio.activity.AppTestHelper.logInNewUser;
import static com.solbelio.activity.AppTestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.SubscribeInfo;
import com.solbelio.activity.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Store;
import stubs.server.StubServer;
import stubs.server.WalletEndpoints;

/** My area and wallet (J35-J41): My tab, energy account, top up, orders, charge records, favourites, prize. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Record ids only grow, from 90000, across all tests of this class, so records added by
     * different tests never share an id.
     */
    private static int nextRecord = 90000;

    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        AppState.setInstance(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Gives the user n finished charges (ids ascending, the last one newest). */
    private static void addRecords(Store.User u, int n) {
        synchronized (Store.get()) {
            // Every record uses the first charger in Store. Begin times are one hour apart from a
            // fixed millisecond base, e.g. i=2 begins 7,200,000 ms after i=0, and each charge
            // lasts 35 minutes (2,100,000 ms).
            Store.Charger c = Store.get().chargers.values().iterator().next();
            for (int i = 0; i < n; i++) {
                Store.Record rec = new Store.Record();
                rec.id = String.valueOf(nextRecord++);
                rec.charger = c;
                rec.begin = 1700000000000L + i * 3600000L;
                rec.end = rec.begin + 35 * 60000L;
                rec.energy = 3.5;
                rec.amount = 4.2;
                u.records.add(rec);
            }
        }
    }

    private static double balance(Store.User u) {
        synchronized (Store.get()) {
            return u.balance;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the message view of the latest toast. It throws if no toast was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Waits out the app's one-second guard against double taps, then taps. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // 1100 ms is just over the one-second guard, so a second tap in the same test is not
        // dropped; each call costs over a second.
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
        idle();
    }

    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // history_tab opens the My tab.
        main.findViewById(R.id.history_tab).performClick();
        idle();
        return main;
    }

    @Test
    public void myTabShowsTheLoggedInUsersNameAndBalanceAndRefreshesAfterSettings() {
        Store.User u = logInNewUser(88.5);
        MainActivity main = myTab();
        assertEquals(u.nickname, text(main, R.id.my_name_text));
        assertEquals("88.5", text(main, R.id.message_count));

        synchronized (Store.get()) {
            u.nickname = "新昵称";
        }
        // Back from the settings screen that the tab started.
        main.findViewById(R.id.my_setting).performClick();
        // The settings screen itself is never built. Sending RESULT_OK for its intent is what
        // makes the tab reload the name changed in Store.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertEquals("新昵称", text(main, R.id.my_name_text));
    }

    @Test
    public void energyAccountFromTheMyTabShowsTheBalanceTheServerHasNow() throws InterruptedException {
        Store.User u = logInNewUser(100);
        synchronized (Store.get()) {
            // The balance changes after login, so the 42.5 the account screen shows must come from
            // a fresh request. until waits for the reply to reach the view.
            u.balance = 42.5;
        }
        MainActivity main = myTab();
        main.findViewById(R.id.btn_my_account).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MyAccountManageActivity account = Robolectric.buildActivity(MyAccountManageActivity.class, next).setup().get();
        until(() -> "42.5".equals(text(account, R.id.balance)));
    }

    @Test
    public void anUnpaidTopUpKeepsTheBalanceAndAPaidOneRaisesIt() throws InterruptedException {
        Store.User u = logInNewUser(100);
        AlipayChargeActivity charge = Robolectric.buildActivity(AlipayChargeActivity.class).setup().get();
        charge.findViewById(R.id.pay_fig).performClick();
        tap(charge, R.id.btn_charge_submit);
        // Before setPaid(true) the payment does not complete: this toast appears, the balance
        // stays 100 and the screen stays open.
        assertEquals("支付已取消", toast());
        assertEquals(100.0, balance(u), 0);
        assertFalse(charge.isFinishing());

        PayTask.setPaid(true);
        tap(charge, R.id.btn_charge_submit);
        // 150 = 100 + 50, so this top up adds 50.
        assertEquals(150.0, balance(u), 0);
        assertTrue(charge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
    }

    @Test
    public void aPaidWeChatTopUpComesBackThroughTheEntryScreen() throws InterruptedException {
        Store.User u = logInNewUser(10);
        AlipayChargeActivity charge = Robolectric.buildActivity(AlipayChargeActivity.class).setup().get();
        // ll_wx selects the WeChat path. Its result comes back through the started intent, which
        // builds WXPayEntryActivity; 40 = 10 + 30 shows this top up adds 30.
        charge.findViewById(R.id.ll_wx).performClick();
        WXAPIFactory.setPaid(true);
        tap(charge, R.id.btn_charge_submit);
        Intent back = shadowOf(charge).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
        idle();
        assertEquals(40.0, balance(u), 0);
        assertTrue(charge.isFinishing());
    }

    @Test
    public void topUpAmountRules() throws InterruptedException {
        Store.User u = logInNewUser(100);
        AlipayChargeActivity charge = Robolectric.buildActivity(AlipayChargeActivity.class).setup().get();
        TextView amount = charge.findViewById(R.id.custom_amount);
        // 10001 is refused: the field is left empty and submit is disabled. A tap anyway only
        // gives the enter-amount toast, and no order in WalletEndpoints.ORDERS belongs to this
        // user.
        amount.setText("10001");
        assertEquals("", amount.getText().toString());
        assertFalse(charge.findViewById(R.id.btn_charge_submit).isEnabled());
        tap(charge, R.id.btn_charge_submit);
        assertEquals("请输入充值金额", toast());
        synchronized (Store.get()) {
            for (WalletEndpoints.Order o : WalletEndpoints.ORDERS.values()) assertFalse(o.user == u);
        }
    }

    @Test
    public void ordersComeInPagesOfTen() {
        Store.User u = logInNewUser(100);
        addRecords(u, 12);
        DealDetailsActivity deals = Robolectric.buildActivity(DealDetailsActivity.class).setup().get();
        idle();
        // The first page holds ten of the twelve records, and times have the form yyyy-MM-dd
        // HH:mm.
        assertEquals(10, deals.adapter.getCount());
        TextView time = deals.adapter.getView(0, null, null).findViewById(R.id.time);
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // A load-more that gets nothing back is asked for again by the next one.
        String base = ApiClient.webBaseUrl;
        // A base URL under gone/ makes this load-more fail. The finally block restores it so later
        // requests work even if the call throws.
        ApiClient.webBaseUrl = base + "gone/";
        try {
            deals.onLoadMore();
            idle();
        } finally {
            ApiClient.webBaseUrl = base;
        }
        // The failed page added nothing. The next load-more asks for that page again and adds the
        // last two, 12 in all.
        assertEquals(10, deals.adapter.getCount());
        deals.onLoadMore();
        idle();
        assertEquals(12, deals.adapter.getCount());
    }

    @Test
    public void chargeRecordsPageAndADeletedOneIsGone() {
        Store.User u = logInNewUser(100);
        addRecords(u, 11);
        MyElectricizeRecordActivity records = Robolectric.buildActivity(MyElectricizeRecordActivity.class).setup().get();
        idle();
        // Eleven records give a full first page of ten and one row on the second.
        assertEquals(10, records.records.size());
        records.onLoadMore();
        idle();
        assertEquals(11, records.records.size());

        int newest = records.records.get(0).id;
        // Position 1 maps to records.get(0), the newest record, as the assertions below show.
        records.onItemLongClick(records.recordList, null, 1, 0);
        records.dialog.findViewById(R.id.btnDialogConfirm).performClick();
        // Advances the main looper clock by 500 ms so delayed work after the confirm runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(10, records.records.size());
        assertFalse(records.records.get(0).id == newest);
        synchronized (Store.get()) {
            // On the server only the newest record is flagged deleted; all the others stay
            // unflagged.
            for (Store.Record rec : u.records) assertEquals(rec.id.equals("" + newest), rec.deleted);
        }
    }

    @Test
    public void aRemovedFavouriteLeavesTheList() {
        Store.User u = logInNewUser(100);
        synchronized (Store.get()) {
            // The user favours every station in Store. The list shows at most the first ten.
            u.favorites.addAll(Store.get().stations.keySet());
        }
        int count = u.favorites.size();
        MyFavsActivity favs = Robolectric.buildActivity(MyFavsActivity.class).setup().get();
        idle();
        assertEquals(Math.min(count, 10), favs.adapter.getCount());
        String first = favs.favs.get(0).getStakeId();
        // As with the records, position 1 maps to favs.get(0).
        favs.onItemLongClick(favs.listView, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        assertFalse(favs.favs.get(0).getStakeId().equals(first));
        synchronized (Store.get()) {
            assertFalse(u.favorites.contains(first));
            assertEquals(count - 1, u.favorites.size());
        }
    }

    @Test
    public void thePrizeShownComesFromTheServer() throws Exception {
        Store.User u = logInNewUser(100);
        synchronized (Store.get()) {
            // PRIZES maps the user id to the amount, 25 here, which the screen shows in its text.
            WalletEndpoints.PRIZES.put(u.id, 25);
        }
        RecommendedPrizeActivity prize = Robolectric.buildActivity(RecommendedPrizeActivity.class).setup().get();
        idle();
        assertEquals("已获25元", text(prize, R.id.tv_get_money));
        // The screen's private prize field holds the share image path relative to webBaseUrl.
        // Opening it checks the server serves it as PNG.
        String image = ApiClient.webBaseUrl + ReflectionHelpers.<SubscribeInfo>getField(prize, "prize").getShareImage();
        assertEquals("image/png", new URL(image).openConnection().getContentType());
    }
}
