/*
 * Drives the app's map tab under Robolectric against a stub server that is started once for the
 * class. The tests check that the markers match the seeded stations in the server's Store, that
 * the free and own-brand filters narrow them, and that a marker's popup shows the station and can
 * dial, navigate and favourite. Each test gets a fresh MainActivity from setUp, after the app
 * state and the static TerminalEntity lists are cleared and AsyncTask work is set to run in place.
 * Some replies still arrive on other threads, so the helpers poll the map or the popup with idle()
 * and short sleeps instead of asserting at once. Expected positions are read from the Store under
 * its lock and compared with the markers as sets of "lat,lon" strings.
 */
package com.alrovel.dz.fragments;

import static com.solbelio.activity.AppTestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalEntity;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.solbelio.activity.AppTestHelper;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.MainActivity;
import com.solbelio.activity.NaviLocationActivity;
import com.solbelio.activity.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

/** The map tab (J6-J8, J15) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * The home screen that holds the tab. The second-home-screen test replaces it, together with
     * map.
     */
    private MainActivity main;
    /**
     * Set by scanning main's fragments, so if there are several GpsLocationFragment instances, the
     * last one listed is kept.
     */
    private GpsLocationFragment map;

    @BeforeClass
    public static void server() {
        // The server and its Store live for the whole class, so every test sees the same seeded
        // stations.
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        // Drops the singleton app state, so each test starts logged out.
        AppState.setInstance(null);
        // These lists are static and outlive a test in the same JVM. Clearing them means no entity
        // or marker left by an earlier test remains.
        TerminalEntity.terminals.clear();
        TerminalEntity.current.clear();
        TerminalEntity.markers.clear();
        // Runs each AsyncTask body on the thread that submits it, instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() runs create, start and resume, which opens the map tab and starts its loads.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GpsLocationFragment) map = (GpsLocationFragment) f;
        }
    }

    /**
     * The map's markers once there are n of them, up to 5 s. The replies come on other threads: the
     * full load and the first refresh both start with the tab, so a late one gets time to land.
     */
    private List<Marker> markers(int n) throws InterruptedException {
        MapView view = (MapView) main.findViewById(R.id.baseMapView);
        // Polls for at most 100 rounds of 50 ms, which is about 5 s, and stops as soon as the
        // count equals n. If n is never reached, the loop still ends and the current list is
        // returned, so the caller's assertion reports the mismatch.
        for (int i = 0; i < 100 && view.getMap().getMapScreenMarkers().size() != n; i++) {
            idle();
            Thread.sleep(50);
        }
        // Even after the count matches, this wait and idle let a reply that redraws the same
        // number of markers finish before the list is read.
        Thread.sleep(200);
        idle();
        return view.getMap().getMapScreenMarkers();
    }


    private static Set<String> positions(List<Marker> markers) {
        Set<String> at = new HashSet<String>();
        // Builds the same key format as stations(), so the two sets compare equal only when the
        // doubles print identically. Markers sharing one spot collapse into one entry.
        for (Marker m : markers) at.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        return at;
    }

    /** The seeded stations' positions; onlyFree keeps those with a free charger. */
    private static Set<String> stations(boolean onlyFree) {
        Set<String> at = new HashSet<String>();
        // Locked on the Store instance because the server threads use the same object.
        synchronized (Store.get()) {
            for (Store.Station st : Store.get().stations.values()) {
                boolean free = false;
                // A station counts as free when at least one charger has useState 0. For example,
                // states 1 and 0 make it free. A station with no chargers is never free, so it is
                // kept only when onlyFree is false.
                for (Store.Charger c : st.chargers) free |= c.useState == 0;
                if (free || !onlyFree) at.add(st.latitude + "," + st.longitude);
            }
        }
        return at;
    }

    private static Store.Station station(TerminalEntity t) {
        synchronized (Store.get()) {
            for (Store.Station st : Store.get().stations.values()) {
                // Matches on exact double equality and returns the first station at that spot. It
                // returns null when no station is there.
                if (st.latitude == t.getLatitude() && st.longitude == t.getLongitude()) return st;
            }
        }
        return null;
    }

    @Test
    public void mapShowsAMarkerForEachSeededStation() throws Exception {
        // Waits for as many markers as there are seeded stations, then compares positions as sets,
        // so marker order does not matter.
        List<Marker> markers = markers(stations(false).size());
        assertEquals(stations(false), positions(markers));
        // The marker's attached object is its TerminalEntity, and its latitude must equal the
        // marker's own.
        TerminalEntity first = (TerminalEntity) markers.get(0).getObject();
        assertEquals(first.getLatitude(), markers.get(0).getPosition().latitude, 0);
        // The colour follows each station's terminal type, and the data holds more than one.
        Set<Object> icons = new HashSet<Object>();
        // Only each marker's first icon is collected. More than one distinct icon proves the
        // markers are not all drawn alike.
        for (Marker m : markers) icons.add(m.getIcons().get(0));
        assertTrue(icons.size() > 1);
    }

    @Test
    public void freeFilterDropsBusyStationsAndTheMapIconClearsIt() throws Exception {
        // Lets the full load land first, so the filter acts on every station.
        markers(stations(false).size());
        main.findViewById(R.id.filter2Layout).performClick();
        assertEquals(stations(true), positions(markers(stations(true).size())));
        // Ensures the seeded data has at least one busy station, so the filter check cannot pass
        // with an unchanged map.
        assertTrue(stations(true).size() < stations(false).size());

        // The map icon removes the filter, which brings back every station and unchecks the
        // toggle.
        main.findViewById(R.id.mapIcon).performClick();
        assertEquals(stations(false), positions(markers(stations(false).size())));
        assertFalse(((CheckBox) main.findViewById(R.id.filter2Toggle)).isChecked());
    }

    @Test
    public void myCarFilterAsksALoggedOutUserToLogInAndAppliesOnReturn() throws Exception {
        markers(stations(false).size());
        // Void matches no started screen, so this call drains every intent started so far. The
        // next lookup then sees only what the filter tap starts.
        started(Void.class);
        main.findViewById
(R.id.filter1Layout).performClick();
        // While logged out, the own-car filter starts the login screen instead of filtering.
        assertEquals(LoginActivity.class.getName(), started(LoginActivity.class));

        // The toggle stays off until the login result comes back.
        assertFalse(((CheckBox) main.findViewById(R.id.filter1Toggle)).isChecked());

        // Logged in there, back on the map only the stations for the user's car brand (1) stay.
        Intent toLogin = new Intent(main, LoginActivity.class);
        // receiveResult looks up the pending request by this intent, so it names the same screen
        // the filter started. The login screen itself is built separately.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_password_edit)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        // Lets the login reply complete, so the login screen's result code is set before it is
        // read.
        idle();
        // Hands the login screen's result code back to main, as if the user returned from it.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        Set<String> mine = new HashSet<String>();
        synchronized (Store.get()) {
            for (Store.Station st : Store.get().stations.values()) {
                // Expected markers are the stations whose brands include "1", collected under the
                // Store lock.
                if (st.brands.contains("1")) mine.add(st.latitude + "," + st.longitude);
            }
        }
        assertEquals(mine, positions(markers(mine.size())));
    }

    /** Taps a marker of a station with several chargers; returns the popup's content. */
    private View popup(Marker marker) throws InterruptedException {
        // True means the fragment handled the tap. After it, the fragment's popupWindow holds the
        // popup content.
        assertTrue(map.onMarkerClick(marker));
        View popup = map.popupWindow.getContentView();
        TextView detailName = (TextView) popup.findViewById(R.id.distance);
        // Polls for up to about 5 s until the station's details reply has filled this view. The
        // popup is returned even if the view is still empty.
        for (int i = 0; i < 100 && detailName.getText().length() == 0; i++) {
            idle();
            Thread.sleep(50);
        }
        return popup;
    }

    private Marker markerOf(String stationName, List<Marker> markers) {
        for (Marker m : markers) {
            // Finds the marker by station name. It returns null if no marker carries that name.
            if (stationName.equals(((TerminalEntity) m.getObject()).getName())) return m;
        }
        return null;
    }

    @Test
    public void markerPopupShowsTheStationAndItsFreePiles() throws Exception {
        // The marker is picked by name, so the same station is tapped whatever the marker order.
        Marker marker = markerOf("科技园充电站", markers(stations(false).size()));
        View popup = popup(marker);
        assertTrue(map.popupWindow.isShowing());
        assertEquals("科技园充电站", ((TextView) popup.findViewById(R.id.popupAddress)).getText().toString());
        assertEquals("科技园充电站", ((TextView) popup.findViewById(R.id.distance)).getText().toString());
        // Station 1 has chargers 101 and 103 free.
        assertEquals("2", ((TextView) popup.findViewById(R.id.availableAmount)).getText().toString());
        // The free-pile count also appears in this second view.
        assertEquals("2", ((TextView) popup.findViewById(R.id.rangeText)).getText().toString());

        popup.findViewById(R.id.ll_charging).performClick();
        // The charging row opens the dialer with the station's number, not a call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-00000001", dial.getDataString());
    }

    @Test
    public void popupNavigationHandsTheStationToTheNavigator() throws Exception {
        Marker marker = markerOf("科技园充电站", markers(stations(false).size()));
        // The station's coordinates are taken from the Store, to compare with the navigator's end
        // point.
        Store.Station st = station((TerminalEntity) marker.getObject());
        popup(marker).findViewById(R.id.layout_popup1).performClick();
        idle();
        // Tapping the navigation row hands the station's position to the navigator singleton as
        // the path's end point.
        NaviLatLng end = AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPath().getEndPoint();
        assertEquals(st.latitude, end.getLatitude(), 0);
        assertEquals(st.longitude, end.getLongitude(), 0);
        // started() skips any other screens until the navigation screen.
        assertEquals(NaviLocationActivity.class.getName(), started(NaviLocationActivity.class));
        // Building the navigation screen is what makes the navigator report that it is navigating.
        Robolectric.buildActivity(NaviLocationActivity.class).setup();
        assertTrue(AMapNavi.getInstance(RuntimeEnvironment.getApplication()).isNavigating());
    }


    @Test
    public void favouriteFromThePopupMarksThatStationAndKeepsTheOthers() throws Exception {
        // Logged in before the tab loads, so the favourite action in the popup has a session.
        AppTestHelper.logInNewUser(0);
        List<Marker> markers = markers(stations(false).size());
        // The entity at the head of the current list, kept to check that favouriting does not
        // reorder the list.
        TerminalEntity first = TerminalEntity.current.get(0);
        // Picks a marker that does not belong to the head entity, so a change at index 0 would
        // show in the identity check below.
        Marker other = markers.get(0).getObject() == first ? markers.get(1) : markers.get(0);
        TerminalEntity tapped = (TerminalEntity) other.getObject();
        popup(other).findViewById(R.id.ll_scan).performClick();
        // Waits until the tapped entity's pile type becomes 1, which is the sign that the
        // favourite reply was applied.
        AppTestHelper.until(() -> tapped.getPileType() == 1);
        // Reference identity: the same object is still first.
        assertTrue(first == TerminalEntity.current.get(0));
        // A set as large as the station count means no entity was lost or duplicated.
        assertEquals(stations(false).size(), new HashSet<TerminalEntity>(TerminalEntity.current).size());
    }

    @Test
    public void aSecondHomeScreenDrawsTheLoadedStationsWhoseMarkersOpenThePopup() throws Exception {
        // The first home screen loads the stations into the static lists.
        markers(stations(false).size());
        // A second home screen is built without setUp running again, so the static lists still
        // hold the loaded stations.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GpsLocationFragment) map = (GpsLocationFragment) f;
        }
        // The popup now comes from the second screen's fragment.
        View popup = popup(markerOf("科技园充电站", markers(stations(false).size())));
        assertEquals("科技园充电站", ((TextView) popup.findViewById(R.id.popupAddress)).getText().toString());
    }

    /** The class name of the first screen started since the last call that is cls, else of the last one. */
    private String started(Class<?> cls) {
        String name = null;
        // Consumes the started-intent queue from the front. It stops at the first intent for cls,
        // or else returns the last one seen. It returns null when the queue is empty or that
        // intent has no component.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            name = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (cls.getName().equals(name)) break;
        }
        return name;
    }
}
