/*
 * Drives the charging screens end to end in Robolectric against StubServer. It covers the QR
 * scanner fed synthetic camera frames, typed codes, the web login confirmation, the pile screen,
 * the live charging screen with its stop and pay dialogs, and the summary. AsyncTasks run in
 * place, so once the main looper idles a screen has its replies. State is checked on both sides:
 * in Store for the server and in AppState for the app. Every test uses the seeded account PHONE,
 * and tearDown puts it back to no active charge and a balance of 100, which all cost assertions
 * start from.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.idle;
import static com.solbelio.activity.AppTestHelper.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalInfo;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.third.zxing.camera.CameraManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.core.AMapLocException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.URL;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Store;
import stubs.server.StubServer;

/** Charging (J17-J21): scan or type a pile code, web QR login, start, status, stop, pay, summary. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    /**
     * The seeded account every test logs in as; user() and tearDown expect it to exist in Store.
     */
    private static final String PHONE = "13800138000";
    /** Pile 101: 60 kW at the station price 1.20 per kWh. */
    private static final String PILE = "101";

    @BeforeClass
    public static void server() {
        // Started once per class; the store it serves keeps its state between tests, hence the
        // reset in tearDown.
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Drops the previous test's app state so no token or charging status carries over.
        AppState.setInstance(null);
        // AsyncTask work runs on the calling thread, so a request is answered within the click or
        // looper step that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Silent mode: the scanner plays no beep (closing its sound file needs java.io opened to the host).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        // Clears any location fix a test forced, so later screens are not handed it.
        LocationManagerProxy.setFix(null);
        synchronized (Store.get()) {
            Store.User u = user();
            // The pile's use state goes back to 0 before the user's link to it is dropped, so the
            // next test can start on the same pile.
            if (u.charging != null) Store.get().setUseState(u.charging, 0);
            u.charging = null;
            // Every cost check below assumes this starting balance of 100.
            u.balance = 100.0;
        }
    }

    private static Store.User user() {
        return Store.get().usersByPhone.get(PHONE);
    }

    /** The text of the latest toast (AppUtils.showToast shows it in its own view). */
    private static String toastText() {
        // The toast carries its own view, so the text is read from its message child; with no
        // toast shown, getLatestToast gives null and this call throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The next screen the activity started, waiting for background work (the decoder) up to 5 s. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 100 tries, sleeping 50 ms only while nothing has started, about 5 s in all; the
        // returned intent is consumed.
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        return next;
    }

    /** The scanner with its preview surface up, as Android brings it. */
    private static ScanQRCode scanner() {
        ScanQRCode scan = Robolectric.buildActivity(ScanQRCode.class).setup().get();
        // The preview surface is the first child of container_layout; surfaceCreated is called
        // directly, as the system would once the surface exists.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.container_layout)).getChildAt(0);
        scan.surfaceCreated(surface.getHolder());
        idle();
        return scan;
    }

    /** Shows the camera a preview frame (640x480, the Y plane first) holding a QR code of text. */
    private static void showQrCode(String text) throws Exception {
        // The code is drawn at 400x400 and placed at x 120, y 40, which centres it: (640-400)/2 =
        // 120 and (480-400)/2 = 40.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int width = 640, height = 480;
        // 640*480 = 307200 luma bytes plus half that again for colour, 460800 in all; only the
        // luma part is written, and the colour half stays zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - 120, my = y - 40;
                boolean dark = mx >= 0 && my >= 0 && mx < 400 && my < 400 && matrix.get(mx, my);
                // Dark modules become 0 and everything else, the margin round the code included,
                // becomes 255, giving full contrast.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The camera is taken from CameraManager's private field, and its shadow delivers the
        // frame to the preview callback the way a real frame would arrive.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Returns the shown text of a TextView by id; the tests use it on every screen, not only the
     * charging one.
     */
    private static String charge(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Starts charging on PILE through the pile screen; returns the charging screen's intent. */
    private static Intent startCharging() throws Exception {
        logIn(PHONE, "abc123");
        // The pile reply is fetched the way the scanner would fetch it, then handed to the pile
        // screen as its scanInfoResult extra.
        String scanReply = ApiClient.request("api/record/search", new String[] {"chcode"}, "A000000000000101");
        Intent intro = new Intent().putExtra("scanInfoResult", scanReply).putExtra("accessPageType", 2);
        ElectricizeIntroActivity activity = Robolectric.buildActivity(ElectricizeIntroActivity.class, intro).setup().get();
        // Pressing start sends the start request, and nextStarted waits for the charging screen it
        // opens.
        activity.findViewById(R.id.chargingbt).performClick();
        return nextStarted(activity);
    }

    /** Moves the active charge's begin back by the given minutes. */
    private static void chargedFor(int minutes) {
        synchronized (Store.get()) {
            // Shifting the begin back makes the server report that many more minutes, and energy
            // with them, without waiting. At PILE's 60 kW, 10 minutes read as 10 kWh.
            user().chargeBegin -= minutes * 60000L;
        }
    }

    /** Confirms the shared dialog that is showing. */
    private static void confirmDialog() {
        // The latest dialog must still be showing, so one already dismissed fails here instead of
        // being clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_button).performClick();
        idle();
    }

    @Test
    public void scannedPileCodeOpensThePileScreen() throws Exception {
        ScanQRCode scan = scanner();
        // The decoder works off the main thread, which is why nextStarted polls with real sleeps.
        showQrCode("http://qr1.example/charger/A000000000000103");
        Intent intro = nextStarted(scan);
        assertEquals(ElectricizeIntroActivity.class.getName(), intro.getComponent().getClassName());

        // The screen locates once: a failed fix leaves the known position as it was.
        String latitude = UserSession.getInstance().getLatitude();
        AMapLocation failed = new AMapLocation("lbs");
        failed.setAMapException(new AMapLocException(12));
        LocationManagerProxy.setFix(failed);
        // Built from the scanner's intent, so the pile screen shows the scanned pile 103 rather
        // than PILE.
        ElectricizeIntroActivity pile = Robolectric.buildActivity(ElectricizeIntroActivity.class, intro).setup().get();
        idle();
        assertEquals(latitude, UserSession.getInstance().getLatitude());
        assertEquals("科技园3号桩", charge(pile, R.id.introtitle));
        // The serial shown is the last six characters of the scanned code: A000000000000103 gives
        // 000103.
        assertEquals("000103", charge(pile, R.id.serialtv));
    }

    @Test
    public void typedUnknownCodeShowsTheServersMessage() {
        ScanQRCode scan = scanner();
        // manual_handler opens the typed-code entry, and the submit button then sends the code.
        scan.findViewById(R.id.manual_handler).performClick();
        ((EditText) scan.findViewById(R.id.manual_code_input)).setText("A000000000009999");
        scan.findViewById(R.id.manual_submit_handler).performClick();
        idle();
        // The server's message is shown as is, and an unknown code opens no screen.
        assertEquals("未找到编号为A000000000009999的充电桩", toastText());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void webLoginCodeIsConfirmedForTheUser() throws Exception {
        logIn(PHONE, "abc123");
        ScanQRCode scan = scanner();
        // The code parameter W42 in the scanned link becomes the webScanCode extra.
        showQrCode("http://qr1.example/wx/wxLogin?type=1&code=W42");
        Intent confirm = nextStarted(scan);
        assertEquals("W42", confirm.getStringExtra("webScanCode"));

        WebScanWXLoginActivity activity = Robolectric.buildActivity(WebScanWXLoginActivity.class, confirm).setup().get();
        activity.findViewById(R.id.ok_btn).performClick();
        idle();
        assertEquals("登录成功，即将返回。。", toastText());
        // After a confirmed login the screen closes itself once 2.5 s of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startingOpensTheChargingScreenAndTheServerHoldsTheSession() throws Exception {
        Intent charging = startCharging();
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        // The server links the charger to the user and sets its use state to 1.
        assertEquals(PILE, user().charging.id);
        assertEquals(1, user().charging.useState);
        // AppState keeps the charging pile as an int status, here 101.
        assertEquals(Integer.parseInt(PILE), AppState.getInstance().getStatus());
    }

    @Test
    public void statusGrowsAndStopChargesTheBalance() throws Exception {
        Intent intent = startCharging();
        chargedFor(10);
        ChargingActivity activity = Robolectric.buildActivity(ChargingActivity.class, intent).setup().get();
        idle();
        // Ten minutes at 60 kW show as 00 H 10 Min and 10.0 kWh.
        assertEquals("00 H 10 Min", charge(activity, R.id.tv_2));
        assertEquals("10.0 Kw·h", charge(activity, R.id.tv_0));

        // The next poll, 30 s later.
        chargedFor(10);
        // Thirty seconds of looper time fire the screen's next poll, which sees the extra 10
        // minutes just added on the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00 H 20 Min", charge(activity, R.id.tv_2));
        assertEquals("20.0 Kw·h", charge(activity, R.id.tv_0));

        activity.findViewById(R.id.stop_btn).performClick();
        confirmDialog();
        // 20 kWh at 1.20 each.
        assertNull(user().charging);
        // Leaves 76 of the 100 reset in tearDown, and the server has dropped the user's link to
        // the charger.
        assertEquals(100.0 - 24.0, user().balance, 0.001);
        assertEquals(EleEndInfoOperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void summaryShowsTheFinishedCharge() throws Exception {
        Intent intent = startCharging();
        // 35 minutes at 60 kW make 35 kWh; the summary shows the time as 00:35.
        chargedFor(35);
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, intent).setup().get();
        idle();
        charging.findViewById(R.id.stop_btn).performClick();
        confirmDialog();
        Intent end = shadowOf(charging).getNextStartedActivity();

        EleEndInfoOperActivity summary = Robolectric.buildActivity(EleEndInfoOperActivity.class, end).setup().get();
        // The newest record is the charge just stopped, and the summary must match its energy and
        // amount.
        Store.Record record = user().records.get(user().records.size() - 1);
        assertEquals("00:35", charge(summary, R.id.tvTime));
        assertEquals(record.energy + "kw·h", charge(summary, R.id.tvEnegry));
        assertEquals(String.valueOf(record.amount), charge(summary, R.id.tvLatitude));
        // The summary's link comes from its private info field and must serve an HTML page from
        // the server.
        String link = ReflectionHelpers.<TerminalInfo>getField(summary, "info").getUrl();
        assertEquals("text/html; charset=utf-8", new URL(link).openConnection().getContentType());
    }

    @Test
    public void chargeWithoutBalanceLeadsToTopUpAndThenStarts() throws Exception {
        synchronized (Store.get()) {
            // With no balance, the start button asks the user to top up instead of starting.
            user().balance = 0;
        }
        logIn(PHONE, "abc123");
        // The station id is set to 0 here and must read 50.0 after the top-up below.
        AppState.getInstance().setStationId("0");
        String scanReply = ApiClient.request("api/record/search", new String[] {"chcode"}, "A000000000000101");
        ElectricizeIntroActivity pile = Robolectric.buildActivity(ElectricizeIntroActivity.class,
                new Intent().putExtra("scanInfoResult", scanReply)).setup().get();
        pile.findViewById(R.id.chargingbt).performClick();
        // Confirming the dialog opens the top-up screen, and nothing starts on the server.
        confirmDialog();
        Intent topUp = shadowOf(pile).getNextStartedActivity();
        assertEquals(AlipayChargeActivity.class.getName(), topUp.getComponent().getClassName());
        assertNull(user().charging);

        // Top up 50, then the pile screen, opened anew, starts charging.
        PayTask.setPaid(true);
        // PayTask.setPaid(true) makes the pay call report success, so the submit completes at
        // once.
        AlipayChargeActivity charge = Robolectric.buildActivity(AlipayChargeActivity.class, topUp).setup().get();
        // pay_fig picks the amount, which shows up as 50.0 in the station id below.
        charge.findViewById(R.id.pay_fig).performClick();
        Thread.sleep(1100); // the app's one-second guard against double taps
        charge.findViewById(R.id.btn_charge_submit).performClick();
        idle();
        assertEquals("50.0", AppState.getInstance().getStationId());
        // A fresh pile screen, built from the same scan reply, now starts charging straight away.
        ElectricizeIntroActivity again = Robolectric.buildActivity(ElectricizeIntroActivity.class,
                new Intent().putExtra("scanInfoResult", scanReply)).setup().get();
        again.findViewById(R.id.chargingbt).performClick();
        assertEquals(ChargingActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void costOverTheBalanceWaitsForPayment() throws Exception {
        Intent intent = startCharging();
        // An hour of charge is set against a balance cut to 10, so the cost found at stop is more
        // than the user holds.
        chargedFor(60);
        synchronized (Store.get()) {
            user().balance = 10.0;
        }
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, intent).setup().get();
        idle();
        charging.findViewById(R.id.stop_btn).performClick();
        confirmDialog();
        // 60 kWh cost 72 blocks: the pay dialog shows and nothing is taken.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10.0, user().balance, 0.001);
        assertNull(shadowOf(charging).getNextStartedActivity());

        // Raising the balance to 100 lets the pending payment go through on the next confirm.
        synchronized (Store.get()) {
            user().balance = 100.0;
        }
        // Confirming the pay dialog settles the charge: 100 - 72 leaves 28, and the link to the
        // charger is dropped.
        confirmDialog();
        assertNotNull(nextStarted(charging));
        assertEquals(28.0, user().balance, 0.001);
        assertNull(user().charging);
    }
}
