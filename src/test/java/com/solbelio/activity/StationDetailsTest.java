/*
 * Opens the station details screen and the screens it links to, against the stub server. AsyncTask
 * work is only queued here, and drain runs it after the screen is set up, so each action that
 * starts background work is followed by drain. The tests check the station info, dialer, both
 * photo grids, the billing-rules page, reservation, favourite toggling read back from the server's
 * search list, sharing, comments with replies, the send button's visibility, and the error reports
 * the server stores. Logging in goes through AppTestHelper.logIn, either before opening the screen
 * or before a login result is delivered.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.drain;
import static com.solbelio.activity.AppTestHelper.logIn;
import static com.solbelio.activity.AppTestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.StationDetail;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.DetailEndpoints;
import stubs.server.Store;
import stubs.server.StubServer;

/** Station details (J11-J14, J16): info, photos, favourite, share, comments, error report. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsTest {
    /**
     * The seeded user's phone, used for login and to check who filed a report.
     */
    private static final String PHONE = "13800138000";
    /** Background work waits here until the screen is up, as it would on a device. */
    private final List<Runnable> queued = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        AppState.setInstance(null);
        // Collects each AsyncTask body into queued instead of running it.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
    }

    @After
    public void tearDown() {
        // Clears the share flag that the share test turns on.
        Platform.setShared(false);
    }

    /** The details of a station as the map popup and the list open them (stakeId and stationId). */
    private TerminalDetailsActivity open(String stationId) {
        // The same id is passed as both extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerminalDetailsActivity.class)
                .putExtra("stakeId", stationId).putExtra("stationId", stationId);
        TerminalDetailsActivity a = Robolectric.buildActivity(TerminalDetailsActivity.class, intent).setup().get();
        // Runs the replies queued during setup, now that the screen exists.
        drain(queued);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The "favorite" flag the server lists for a station id to the user with that session token. */
    private static int listedFavorite(String id) throws Exception {
        // Searches near fixed coordinates with the user's token, first page, 20 per page. A
        // station outside that page ends in the AssertionError below.
        JSONArray lists = new JSONObject(ApiClient.request("api/charger/search",
                new String[] {"longitude", "latitude", "token", "page", "pagesize"}, "113.936775", "22.52322",
                AppState.getInstance().getAccountToken(), "1", "20")).getJSONArray("lists");
        for (int i = 0; i < lists.length(); i++) {
            if (lists.getJSONObject(i).getJSONObject("ch").getString("id").equals(id)) {
                return lists.getJSONObject(i).getInt("favorite");
            }
        }
        throw new AssertionError("station " + id + " not listed");
    }

    @Test
    public void detailsShowTheSeededStationWithDialerPhotoRulesAndReserve() throws Exception {
        TerminalDetailsActivity a = open("1");

        assertEquals(View.VISIBLE, a.findViewById(R.id.container).getVisibility());
        assertEquals("科技园充电站", text(a, R.id.txt_fixture_name));
        assertEquals("深圳市南山区科技南路示例1号", text(a, R.id.txt_address));
        a.findViewById(R.id.img_call_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-00000001", dial.getDataString());
        // The photo tab opens the station's photo full screen.
        GridView photos = a.findViewById(R.id.detail_photo_grid);
        // Item 0 of the photo tab.
        photos.performItemClick(null, 0, 0);
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(TerminalPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("images/station.png", photo.getStringExtra("url"));
        // A cell that the info tab's photo grid recycles gets the photo of its new position.
        GridView info = a.findViewById(R.id.photo_grid);
        // A cell already holding a different drawable stands in for a recycled view. The loop
        // below waits until the adapter replaces that drawable.
        ImageView recycled = new ImageView(a);
        recycled.setImageResource(R.drawable.banner_default);
        Drawable before = recycled.getDrawable();
        info.getAdapter().getView(0, recycled, info);
        until(() -> recycled.getDrawable() != before);
        // Price type 1 shows "计费规则", which opens the billing rules web page of the pile.
        assertEquals("计费规则", text(a, R.id.txt_charging_price));
        a.findViewById(R.id.txt_charging_price).performClick();
        ChargingRuleActivity rules = Robolectric.buildActivity(ChargingRuleActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The rules page loads the billing URL for pile 101 on the primary host.
        assertEquals(ApiClient.primaryHost + "wx/charger/cost?id=101",
                shadowOf((WebView) rules.findViewById(R.id.wv_ruler)).getLastLoadedUrl());
        a.findViewById(R.id.tv_subscribe).performClick();
        Intent reserve = shadowOf(a).getNextStartedActivity();
        assertEquals(SubscribeApplyActivity.class.getName(), reserve.getComponent().getClassName());
        // The reservation screen receives the station details as a serializable extra.
        assertNotNull(reserve.getSerializableExtra("DETAILS_ENTITY"));
    }

    @Test
    public void favouriteAsksLoginFirstThenIsAddedAndRemoved() throws Exception {
        TerminalDetailsActivity a = open("2");
        ImageButton star = a.findViewById(R.id.btn_collect_second);

        star.performClick();
        // While logged out, the star starts the login screen with request code 1.
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        logIn(PHONE, "abc123");
        shadowOf(a).receiveResult(new Intent(a, LoginActivity.class), Activity.RESULT_OK, null);
        drain(queued);
        // Returning from login does not favourite by itself, so the server still lists 0.
        assertEquals(0, listedFavorite("2"));

        star.performClick();
        drain(queued);
        // The next tap adds the favourite on the server, and the star switches to the pressed
        // drawable.
        assertEquals(1, listedFavorite("2"));
        assertEquals(R.drawable.icon_favs_press, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        drain(queued);
        assertEquals(0, listedFavorite("2"));
        assertEquals(R.drawable.icon_favs_normal, shadowOf(star.getDrawable()).getCreatedFromResId());
        // After the toggles, the screen's result code for its caller is 5.
        assertEquals(5, shadowOf(a).getResultCode());
    }

    @Test
    public void shareSendsTheServersLinkToThePickedPlatform() throws Exception {
        // Makes the share report success. tearDown turns it off again.
        Platform.setShared(true);
        TerminalDetailsActivity a = open("1");

        a.findViewById(R.id.btn_favorite_second).performClick();
        drain(queued);
        // The share menu is kept in a static field, which is read by reflection.
        PopupWindow menu = ReflectionHelpers.getStaticField(com.alrovel.dz.json.SharePopupLauncher.class, "sharePopup");
        assertTrue(menu.isShowing());
        ((GridView) menu.getContentView().findViewById(R.id.shareTarget)).performItemClick(null, 0, 0);
        // The share result is posted to the main looper, so it is idled before checking the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(menu.isShowing());
        assertEquals("分享成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        String url = ShareSDK.getPlatform(Wechat.NAME).getLastShare().getUrl();
        // The shared link carries the station id and a sign parameter.
        assertTrue(url, url.contains("wx/share/charger?id=1&sign="));
    }

    @Test
    public void postedCommentAndReplyComeBackInTheList() throws Exception {
        logIn(PHONE, "abc123");
        TerminalDetailsActivity a = open("5");
        a.findViewById(R.id.id_tab_third).performClick();
        EditText input = a.findViewById(R.id.comment_input);
        View send = a.findViewById(R.id.comment_send);
        shadowOf(a).setCurrentFocus(input); // typing focuses the input

        input.setText("很好用");
        send.performClick();
        drain(queued);
        ListView list = a.findViewById(R.id.comment_content_list);
        // The list wraps its adapter because of a header view. The rows come from the inner
        // adapter.
        ListAdapter comments = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, comments.getCount());
        assertEquals("很好用", ((StationDetail) comments.getItem(0)).getContent());

        // "回复" on the row, then a second post: a reply to that comment.
        comments.getView(0, null, list).findViewById(R.id.reply).performClick();
        input.setText("同意");
        // The 850 ms wait clears the 800 ms window in which the send button ignores taps.
        Thread.sleep(850); // the send button ignores taps within 800 ms
        send.performClick();
        drain(queued);
        // The reply nests under the comment instead of adding a row, so the count stays at 1.
        StationDetail comment = (StationDetail) comments.getItem(0);
        assertEquals(1, comments.getCount());
        assertEquals(1, comment.getReplies().size());
        assertEquals("同意", comment.getReplies().get(0).getContent());
        ListView replies = comments.getView(0, null, list).findViewById(R.id.replies_list);
        // A reply row shows the poster's name and the content, joined by a full-width colon.
        assertEquals("测试用户：同意", ((TextView) replies.getAdapter().getView(0, null, replies)
                .findViewById(R.id.reply_text)).getText().toString());
    }

    @Test
    public void emptyCommentCannotBeSent() {
        logIn(PHONE, "abc123");
        TerminalDetailsActivity a = open("6");
        EditText input = a.findViewById(R.id.comment_input);
        View send = a.findViewById(R.id.comment_send);

        // The send button is shown only while the input holds text.
        assertEquals(View.GONE, send.getVisibility());
        input.setText("有");
        assertEquals(View.VISIBLE, send.getVisibility());
        input.setText("");
        assertEquals(View.GONE, send.getVisibility());
    }

    private static DetailEndpoints.Report lastReport() {
        synchronized (Store.get()) {
            // The most recent report, read under the Store lock.
            return DetailEndpoints.REPORTS.get(DetailEndpoints.REPORTS.size() - 1);
        }
    }

    @Test
    public void correctionIsStoredWithTheTypeShownChecked() {
        logIn(PHONE, "abc123");
        TerminalDetailsActivity details = open("3");
        details.findViewById(R.id.ll_detail).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(TerminalCorrectionActivity.class.getName(), intent.getComponent().getClassName());
        TerminalCorrectionActivity a = Robolectric.buildActivity(TerminalCorrectionActivity.class, intent).setup().get();
        // The row checked at start, then a tapped radio circle.
        a.findViewById(R.id.submitErrorInfo).performClick();
        drain(queued);
        assertEquals("1", lastReport().bugType);
        a.findViewById(R.id.radioType2).performClick();
        a.findViewById(R.id.submitErrorInfo).performClick();
        drain(queued);
        assertEquals("2", lastReport().bugType);

        // Tapping the row checks type 3. The padded text tests that the stored content is trimmed.
        a.findViewById(R.id.rowType3).performClick();
        ((EditText) a.findViewById(R.id.correctionInput)).setText(" 电桩已拆除 ");
        a.findViewById(R.id.submitErrorInfo).performClick();
        drain(queued);

        // A successful submit closes the correction screen.
        assertTrue(a.isFinishing());
        DetailEndpoints.Report r = lastReport();
        // refId is the station id passed to open.
        assertEquals("3", r.refId);
        assertEquals("3", r.bugType);
        assertEquals("电桩已拆除", r.content);
        assertEquals(PHONE, r.user.phone);
        assertNotNull(r.type);
    }
}
