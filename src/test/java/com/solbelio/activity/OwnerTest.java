/*
 * Covers owner certification, preference settings and charging-point uploads against the stub
 * server, with AsyncTasks run inline and main-looper work flushed by idle after each interaction.
 * Screens open either from the My tab, with the started intent checked as not null, or directly
 * from a bare intent. A child screen's result is passed back by calling the parent's
 * onActivityResult with the child's result code and intent, because each screen is built by a
 * separate controller. The map screen's location and address come from static setters on the
 * location and geocoder classes, which the upload test sets and then clears.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.idle;
import static com.solbelio.activity.AppTestHelper.logInNewUser;
import static com.solbelio.activity.AppTestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;
import stubs.server.StubServer;

/** Owner certification (J42), preference settings (J43) and uploading a charging point (J44). */
@RunWith(RobolectricTestRunner.class)
public class OwnerTest {
    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        AppState.setInstance(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        // A real wait of just over a second before every tap, so taps on one screen are never less
        // than a second apart.
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
        idle();
    }

    private static void pick(ListView list, int position) {
        // Builds the row view itself and passes the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static Bitmap photo() {
        // A blank 40 by 30 bitmap serves as every photo.
        return Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    }

    /** Opens a screen the My tab starts with the given button. */
    private static Intent fromMyTab(int button) {
        // Each call builds a new main screen and leaves it open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.history_tab).performClick();
        idle();
        main.findViewById(button).performClick();
        idle();
        return next(main);
    }

    @Test
    public void aSubmittedCertificationReachesTheResultScreenAndIsUnderReview() throws Exception {
        Store.User u = logInNewUser(100);
        OwnerAuthenticationActivity auth = Robolectric.buildActivity(OwnerAuthenticationActivity.class,
                fromMyTab(R.id.btn_auth)).setup().get();
        idle();
        ((TextView) auth.findViewById(R.id.card_id)).setText("LGX123456");
        ((TextView) auth.findViewById(R.id.name)).setText("EN9988");
        ((TextView) auth.findViewById(R.id.address)).setText("B12345");
        // The submit button stays disabled until a photo has been chosen.
        assertFalse(auth.findViewById(R.id.token).isEnabled());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registers the JPEG bytes under a content URI so the screen's content resolver can open
        // the picked image.
        shadowOf(auth.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        // Request code 1 with a data URI, as a gallery pick would return.
        auth.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(auth.findViewById(R.id.token).isEnabled());
        // No car model picked: the server's message, and the screen stays.
        tap(auth, R.id.token);
        assertEquals("请选择车型", toast());
        assertFalse(auth.isFinishing());
        tap(auth, R.id.station_type_layout);
        ListView brands = auth.findViewById(R.id.list_category);
        until(() -> brands.getAdapter() != null);
        // Brand at position 1 then model at position 0 gives "e6"; the server then stores brand id
        // "2" and an audit value of 0, under review.
        pick(brands, 1);
        pick(auth.findViewById(R.id.list_subcategory), 0);
        assertEquals("e6", text(auth, R.id.displayText));
        tap(auth, R.id.token);
        until(auth::isFinishing);
        assertEquals(AttestationResultActivity.class.getName(), next(auth).getComponent().getClassName());
        synchronized (Store.get()) {
            assertEquals(0, u.audit);
            assertEquals("2", u.carBrandId);
        }
    }

    @Test
    public void underReviewTheCertificationScreenIsReadOnly() throws Exception {
        logInNewUser(100);
        // With this value at 0 the screen loads in its read-only state.
        AppState.getInstance().setChargeProgress(0);
        OwnerAuthenticationActivity auth = Robolectric.buildActivity(OwnerAuthenticationActivity.class).setup().get();
        until(() -> auth.findViewById(R.id.token).getVisibility() != android.view.View.VISIBLE);
        assertFalse(auth.findViewById(R.id.card_id).isEnabled());
    }

    @Test
    public void theProvinceGridHoldsEachProvinceOnceAfterReopening() throws Exception {
        logInNewUser(100);
        ActivityController<OwnerAuthenticationActivity> c = Robolectric.buildActivity(OwnerAuthenticationActivity.class).setup();
        idle();
        // Waits for the loading dialog to close; with no dialog shown at all, getLatestDialog
        // returns null and this throws.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Pausing and resuming reloads the provinces, which must replace the grid's entries rather
        // than add to them.
        c.pause().resume();
        idle();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(c.get(), R.id.home_tab_district);
        GridView grid = shadowOf(c.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.district_list);
        // 31 entries, the same as after a single load.
        assertEquals(31, grid.getAdapter().getCount());
    }

    @Test
    public void aSavedPreferenceComesBackOnReopening() throws Exception {
        logInNewUser(100);
        MyPreferenceSettingActivity pref = Robolectric.buildActivity(MyPreferenceSettingActivity.class,
                fromMyTab(R.id.btn_setting)).setup().get();
        ListView brands = pref.findViewById(R.id.city_list);
        until(() -> brands.getAdapter() != null);
        pick(brands, 1);
        pick(pref.findViewById(R.id.area_list), 0);
        pref.findViewById(R.id.addressLayout).performClick();
        PreferenceAddressActivity address = Robolectric.buildActivity(PreferenceAddressActivity.class, next(pref)).setup().get();
        TextView save = address.findViewById(R.id.tv_right);
        assertEquals("保存", save.getText().toString());
        assertEquals(View.VISIBLE, save.getVisibility());
        ((TextView) address.findViewById(R.id.edit_content)).setText("家的地址");
        save.performClick();
        // The address screen's result is handed back by hand; request code 0 is what the
        // preference screen accepts here.
        pref.onActivityResult(0, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        tap(pref, R.id.submitButton);
        until(pref::isFinishing);
        assertEquals("21", AppState.getInstance().getCarNo());

        // A new screen loads the saved preference from the server and shows the address and brand.
        MyPreferenceSettingActivity again = Robolectric.buildActivity(MyPreferenceSettingActivity.class).setup().get();
        until(() -> "家的地址".equals(text(again, R.id.addressText)));
        assertEquals("比亚迪", text(again, R.id.areaText));
        assertTrue(again.findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void anUploadWithTwoPhotosIsStoredWithItsTypeAndAddress() throws Exception {
        Store.User u = logInNewUser(100);
        ActivityController<UploadElectricActivity> c = Robolectric.buildActivity(UploadElectricActivity.class,
                fromMyTab(R.id.btn_upload)).setup();
        UploadElectricActivity up = c.get();
        // The address: the pin dropped on the map screen, reverse-geocoded.
        tap(up, R.id.addressLayout);
        // Stubs the device fix the map screen starts from.
        LocationManagerProxy.setFix(39.98, 116.31, "北京市海淀区");
        ChooseMapLoactiontActivity map = Robolectric.buildActivity(ChooseMapLoactiontActivity.class, next(up)).setup().get();
        // Stubs the reverse-geocode result the map will show.
        GeocodeSearch.setAddress("北京市海淀区中关村大街1号");
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP touch at 0,0 is what triggers the reverse geocode.
        map.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        until(() -> "北京市海淀区中关村大街1号".equals(text(map, R.id.tvaddress)));
        // Clears the stubbed fix so later tests do not see it.
        LocationManagerProxy.setFix(null);
        assertEquals(View.VISIBLE, map.findViewById(R.id.layaddress).getVisibility());
        tap(map, R.id.commitbutton);
        // Request code 4 carries the address; 3 carries the type and 1 a photo.
        up.onActivityResult(4, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The type: AC, from the type screen.
        UploadElectricType type = Robolectric.buildActivity(UploadElectricType.class).setup().get();
        tap(type, R.id.typeLayout);
        // Position 1 in the popup list is AC.
        pick(shadowOf(type.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView), 1);
        tap(type, R.id.confirmButton);
        up.onActivityResult(3, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        // Two camera results, each a bitmap in the "data" extra.
        for (int i = 0; i < 2; i++) up.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        // Pausing and resuming refreshes the photo count, shown as 2 out of a limit of 4.
        c.pause().resume();
        assertEquals("图片分享（2/4）", text(up, R.id.shareCountText));
        ((TextView) up.findViewById(R.id.nameEdit)).setText("小区地库");
        tap(up, R.id.submitButton);
        until(() -> "上传成功，审核通过后将获得奖励".equals(toast()));
        // The server's upload page for this token lists what was stored.
        String page = ApiClient.request("wx/upload/charger", new String[] {"token"}, AppState.getInstance().getAccountToken());
        assertTrue(page, page.contains("北京市海淀区中关村大街1号") && page.contains("交流") && page.contains("小区地库"));
        // Splitting on "<img" gives one more piece than there are images: two images give three
        // pieces.
        assertEquals(2, page.split("<img").length - 1);
    }

    @Test
    public void anUploadWithoutAnAddressIsRefused() throws Exception {
        logInNewUser(100);
        UploadElectricActivity up = Robolectric.buildActivity(UploadElectricActivity.class).setup().get();
        // Submitting with no address chosen is refused with a toast, before anything else is
        // checked.
        tap(up, R.id.submitButton);
        assertEquals("请输入电桩具体地点", toast());
    }

    private static String toast() {
        // Unlike a plain read, this returns null when no toast has been shown, so until can poll
        // it before the upload reply arrives.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
