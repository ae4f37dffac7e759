// Stand-in for the app's HTTP backend, written for this project: home activity banners, their read mark, home status.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activities shown as banners over the home screen. access 0 opens the activity's web page,
 * access 1 needs a logged-in user (owner certification). A user's activityRead / activityFirst
 * (what api/client/detail reports) become the reply's "red" / "first"; api/syssetting/read clears them.
 * Also the home status banners (api/record/myeleres).
 */
public final class HomeEndpoints {
    static final class Activity {
        final String button, image, page;
        final int access;

        Activity(String button, String image, String page, int access) {
            this.button = button;
            this.image = image;
            this.page = page;
            this.access = access;
        }
    }

    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private HomeEndpoints() {
    }

    static void register() {
        ACTIVITIES.add(new Activity("查看", "images/banner1.png", "wx/activity/1", 0));
        ACTIVITIES.add(new Activity("立即认证", "images/banner2.png", "wx/charger/userAuth", 1));
        StubServer.register("api/syssetting/activity", HomeEndpoints::activities);
        StubServer.register("api/syssetting/read", HomeEndpoints::read);
        StubServer.register("api/record/myeleres", HomeEndpoints::status);
    }

    /** For tests: the versionCode that app/version/android answers (the installed one is 1). */
    public static void setLatestVersion(int versionCode) {
        synchronized (Store.get()) {
            Store.get().appVersionCode = versionCode;
        }
    }

    static Map<String, Object> activities(Request r) {
        Store.User u = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity a : ACTIVITIES) {
            list.add(Json.obj("button", a.button, "imgurl", a.image, "url", r.baseUrl() + a.page, "access", a.access));
        }
        return Json.reply(0, "", "first", u == null ? 0 : u.activityFirst, "red", u == null ? 0 : u.activityRead,
                "activity", list);
    }

    /**
     * The home status banners: "rebegin" set = a reservation counting down, else "elebegin" set = a charge
     * counting up; "duration" = seconds since that begin; both empty = nothing to show.
     */
    static Map<String, Object> status(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        long now = ChargeEndpoints.now();
        ReserveEndpoints.Reservation v = ReserveEndpoints.live(u);
        if (v != null) {
            return Json.reply(0, "", "duration", (now - v.begin) / 1000, "elebegin", "", "energy", "", "latitude",
                    String.valueOf(v.charger.station.latitude), "longitude", String.valueOf(v.charger.station.longitude),
                    "rebegin", Store.time(v.begin).replace('T', ' '));
        }
        if (u.charging != null) {
            return Json.reply(0, "", "duration", (now - u.chargeBegin) / 1000, "elebegin", Store.time(u.chargeBegin)
                    .replace('T', ' '), "energy", String.valueOf(Math.round(ChargeEndpoints.energy(u, now) * 100) / 100.0), "latitude",
                    String.valueOf(u.charging.station.latitude), "longitude", String.valueOf(u.charging.station.longitude),
                    "rebegin", "");
        }
        return Json.reply(0, "", "duration", 0, "elebegin", "", "energy", "", "latitude", "", "longitude", "",
                "rebegin", "");
    }

    static Map<String, Object> read(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        u.activityRead = 0;
        u.activityFirst = 0;
        return Json.reply(0, "ok");
    }
}
