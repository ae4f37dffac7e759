/*
 * Drives the station list and the search screens in Robolectric against the server that
 * StubServer.startForApp starts once per class. The tests read and change that server's data
 * through Store, always under a lock on Store.get(). setUp resets the static state the app keeps
 * between screens and makes paused AsyncTasks run inline, so each test starts with no user, an
 * empty map and an empty history. Tests build an activity, tap views, call idle() so replies land,
 * then assert. Started screens are found with next and built from their recorded intents, since
 * Robolectric records started activities instead of launching them.
 */
package com.solbelio.activity;

import static com.solbelio.activity.AppTestHelper.idle;
import static com.solbelio.activity.AppTestHelper.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;

import android.widget.ListView;
import android.widget.TextView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.history.EditHistoryDao;
import com.amap.api.maps.MapView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;


import stubs.server.Store;
import stubs.server.StubServer;

/** The nearby station list (J9) and the text search (J10) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    /**
     * Runs once for the whole class, so the server stays up across tests and anything a test adds
     * to Store stays visible to later tests unless that test removes it.
     */
    @BeforeClass
    public static void server() {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Clearing AppState logs out any user from an earlier test. The TerminalEntity collections
        // are static, so without clearing them mapWithStations would find a non-empty list and
        // stop waiting at once.
        AppState.setInstance(null);
        TerminalEntity.terminals.clear();
        TerminalEntity.current.clear();
        TerminalEntity.markers.clear();
        // Runs AsyncTask work on the calling thread, so background work finishes inside the call
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The history database is a process-wide singleton; each test has a fresh app and files.
        ReflectionHelpers.setStaticField(EditHistoryDao.class, "instance", null);
        ReflectionHelpers.setStaticField(EditHistoryDao.class, "db", null);
    }

    /**
     * Drains the activity's queue of started intents and returns the first whose component class
     * is cls, or null once the queue is empty. Intents for other classes are consumed on the way,
     * so a later call cannot find them.
     */
    private static Intent next(android.app.Activity activity, Class<?> cls) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void nearbyListLoadsTenAndTheNextPageOnLoadMore() {
        // seeded counts the stations already in Store before twelve more are added. The lock
        // matters because the server reads the same map while serving replies.
        int seeded;
        synchronized (Store.get()) {
            seeded = Store.get().stations.size();
            // Far-away stations, so that there is a second page.
            for (int i = 0; i < 12; i++) {
                // Ids run "900" to "9011" and each charger id appends "1", e.g. station "905" gets
                // charger "9051". The finally block removes the stations by the same ids.
                // Latitudes go from 23.00 to 23.11 in steps of 0.01 at longitude 114.
                Store.Station st = new Store.Station();
                st.id = "90" + i;
                st.name = "远郊充电站" + i;
                st.address = st.area = st.phone = st.owner = st.parking = st.grade = "-";
                st.latitude = 23 + i * 0.01;
                st.longitude = 114;
                st.brands = Arrays.asList("1");
                Store.Charger c = new Store.Charger();
                c.id = "90" + i + "1";
                c.name = st.name;
                c.station = st;
                st.chargers.add(c);
                Store.get().stations.put(st.id, st);
            }
        }
        try {
            // setup() runs create, start and resume, and the first page is requested then; idle()
            // lets the reply fill the adapter.
            TerminalListActivity list = Robolectric.buildActivity(TerminalListActivity.class).setup().get();
            idle();
            // Exactly ten rows on the first page, even though there are more stations than that.
            assertEquals(10, list.adapter.getCount());
            // The nearest first: the seeded stations are all in town.
            TextView name = (TextView) list.adapter.getView(0, null, list.listView)
                    .findViewById(R.id.terminal_list_item_name);
            assertTrue(name.getText().toString(), !name.getText().toString().startsWith("远郊"));

            list.onLoadMore();
            idle();
            // One load-more brings all the remaining stations, e.g. with 3 seeded, 15 in all:
            // items grows by 5 to 15.
            assertEquals(seeded + 12 - 10, list.items.size() - 10);
            assertEquals(seeded + 12, list.adapter.getCount());
        } finally {
            // Removes the twelve stations even when an assertion fails, because Store outlives the
            // test.
            synchronized (Store.get()) {
                for (int i = 0; i < 12; i++) Store.get().stations.remove("90" + i);
            }
        }
    }

    @Test
    public void myCarFilterListsTheStationsOfTheBrandTheMapAsksFor() {
        // A user who saved 比亚迪 e6 (brand 2) in preferences and logged in again, and the seeded user (brand 1).
        synchronized (Store.get()) {
            // Creates the account that the loop below logs in with.
            Store.get().addUser("13900000001", "pw1234");
        }
        logIn("13900000001", "pw1234");
        // Saves car model "21" with empty home and company for the new user; the loop pairs this
        // user with brand "2".
        ApiClient.request("api/clientPfc/update", new String[] {"token", "carmodel", "home", "company"},
                AppState.getInstance().getAccountToken(), "21", "", "");
        // Each row is phone, password and the expected brand; the second row is the user already
        // in Store. After each login a new list screen is built, so each filter runs for the user
        // logged in.
        for (String[] user : new String[][] {{"13900000001", "pw1234", "2"}, {"13800138000", "abc123", "1"}}) {
            logIn(user[0], user[1]);
            TerminalListActivity list = Robolectric.buildActivity(TerminalListActivity.class).setup().get();
            idle();
            // The root layout opens a popup, and layout_filter_one in it applies the filter;
            // idle() lets the filtered reply replace items.
            list.findViewById(R.id.rootlayout).performClick();
            shadowOf(list.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.layout_filter_one).performClick();
            idle();
            Set<String> listed = new HashSet<>(), ofBrand = new HashSet<>();
            // Stations are compared by their coordinates joined as text, the same form used for
            // the Store side below.
            for (TerminalEntity t : list.items) listed.add(t.getLatitude() + "," + t.getLongitude());
            synchronized (Store.get()) {
                for (Store.Station st : Store.get().stations.values()) {
                    if (st.brands.contains(user[2])) ofBrand.add(st.latitude + "," + st.longitude);
                }
            }
            // Four stations per brand, so equal sets also show the filter returned a non-empty
            // list.
            assertEquals(4, ofBrand.size());
            assertEquals(ofBrand, listed);
        }
    }

    /** The map tab once it has loaded the stations (the reply comes on another thread), up to 5 s. */
    private static ActivityController<MainActivity> mapWithStations() throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps. It returns even if no stations came, leaving
        // the caller's assertions to fail.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && TerminalEntity.terminals.isEmpty(); i++) {
            idle();
            Thread.sleep(50);
        }
        return controller;
    }

    @Test
    public void searchByNameFindsTheStationStoresTheKeywordAndShowsItOnTheMap() throws Exception {
        ActivityController<MainActivity> controller = mapWithStations();
        MainActivity main = controller.get();
        // Tapping the input field starts the search screen, which is built from that recorded
        // intent so its extras reach it.
        main.findViewById(R.id.inputText).performClick();
        StakeSearchOperActivity search = Robolectric
                .buildActivity(StakeSearchOperActivity.class, next(main, StakeSearchOperActivity.class)).setup().get();

        // The user taps into the field (Robolectric keeps the focus the test gives) and types.
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("科技园");

        // Typing alone fills this list, before any search button is pressed. The adapter is a
        // HeaderViewListAdapter, so rows come from the wrapped adapter.
        ListView rows = search.findViewById(R.id.search_result_xlist);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("科技园充电站", ((TextView) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter()
                .getView(0, null, rows).findViewById(R.id.terminal_list_item_name)).getText().toString());
        // Pressing search starts the result screen with the matches as a serializable list under
        // "datas" and stores the keyword in the history.
        search.findViewById(R.id.btn_search_operator).performClick();
        // The field is cleared by the search; the results found before stay.
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        Intent results = next(search, StakeSearchResultActivity.class);
        @SuppressWarnings("unchecked")
        List<TerminalEntity> found = (List<TerminalEntity>) results.getSerializableExtra("datas");
        assertEquals(1, found.size());
        assertEquals("科技园充电站", found.get(0).getName());
        // The newest keyword is at index 0 both in the database and in the history list on screen.
        assertEquals("科技园", EditHistoryDao.getInstance(search).loadHistory().get(0));
        ListView history = (ListView) search.findViewById(R.id.history_list);
        assertEquals("科技园", ((TextView) history.getAdapter().getView(0, null, history)
                .findViewById(R.id.share_list_item_title)).getText().toString());

        StakeSearchResultActivity result = Robolectric.buildActivity(StakeSearchResultActivity.class, results)
                .setup().get();
        // The result screen's action starts MainActivity with search=true. Delivering that intent
        // to the existing controller leaves one marker on the map, the found station.
        result.findViewById(R.id.searchAction).performClick();
        Intent back = next(result, MainActivity.class);
        assertTrue(back.getBooleanExtra("search", false));
        controller.newIntent(back);
        idle();
        assertEquals(1, ((MapView) main.findViewById(R.id.baseMapView)).getMap().getMapScreenMarkers().size());

        // The keyboard's search action does the same with the next keyword.
        EditText field = (EditText) search.findViewById(R.id.et_search);
        // The same search screen is reused, so the new keyword goes to the top of the history and
        // reaches the result screen as its title.
        field.setText("南山");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("南山", next(search, StakeSearchResultActivity.class).getStringExtra("title"));
        assertEquals("南山", ((TextView) history.getAdapter().getView(0, null, history)
                .findViewById(R.id.share_list_item_title)).getText().toString());
    }

    @Test
    public void emptyQueryKeepsTheListAndNoMatchOffersTheUpload() throws Exception {
        // Only the wait matters here: it loads the stations the search filters. The controller is
        // not used.
        mapWithStations();
        StakeSearchOperActivity search = Robolectric.buildActivity(StakeSearchOperActivity.class).setup().get();
        EditText field = (EditText) search.findViewById(R.id.et_search);
        // Typing then clearing shows the hint layout and keeps the one match found for the earlier
        // text. Pressing search with the field empty starts no result screen.
        field.setText("文心");
        field.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.hint_layout).getVisibility());
        ListView results = (ListView) search.findViewById(R.id.search_result_xlist);
        assertEquals(1, ((HeaderViewListAdapter) results.getAdapter()).getWrappedAdapter().getCount());
        search.findViewById(R.id.btn_search_operator).performClick();
        assertEquals(null, next(search, StakeSearchResultActivity.class));

        // A keyword that matches no station shows the empty layout. Its upload button starts
        // LoginActivity because setUp left nobody logged in.
        field.setText("没有这个站");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_layout).getVisibility());
        search.findViewById(R.id.btn_go_upload).performClick();
        assertTrue(next(search, LoginActivity.class) != null);
    }
}
