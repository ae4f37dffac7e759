// Stand-in for the app's HTTP backend, written for this project: reservations (reserve, list, cancel, delete).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A reservation holds one free pile for its user for 30 minutes (the pile's useState is 2 meanwhile). A user has
 * at most one live reservation. Status: 1 live, 0 used (charging began on the pile), 2 cancelled, 3 expired (after 30 minutes), as the app's list
 * rows show them. Reserving needs a positive balance (else status 4, "能量块不足"); it costs nothing.
 */
public final class ReserveEndpoints {
    /** How long a reservation holds its pile (ms). */
    public static final long HOLD_MS = 30 * 60 * 1000L;

    public static final class Reservation {
        public String id;
        public Store.User user;
        public Store.Charger charger;
        /** Reserved at, and the last status change (cancel / expiry) at (ms). */
        public long begin, updated;
        public int status = 1;
        public String remark = "";
        public boolean deleted;
    }

    /** Every reservation, oldest first. */
    public static final List<Reservation> ALL = new ArrayList<>();
    private static int nextId = 1;

    private ReserveEndpoints() {
    }

    static void register() {
        StubServer.register("api/reserve/start_2_1_9", ReserveEndpoints::start);
        StubServer.register("api/reserve/list", ReserveEndpoints::list);
        StubServer.register("api/reserve/cancel", ReserveEndpoints::cancel);
        StubServer.register("api/reserve/delete", ReserveEndpoints::delete);
    }

    /** The user's live reservation, or null (expires the overdue ones first). */
    public static Reservation live(Store.User u) {
        expire();
        for (Reservation v : ALL) if (v.user == u && v.status == 1) return v;
        return null;
    }

    /** True when the pile is held by the user's live reservation (so the user may charge on it). */
    public static boolean heldBy(Store.User u, Store.Charger c) {
        Reservation v = live(u);
        return v != null && v.charger == c;
    }

    /** The user starts charging on the pile the live reservation holds: that reservation is used (status 0). */
    public static void use(Store.User u, Store.Charger c) {
        if (heldBy(u, c)) end(live(u), 0, System.currentTimeMillis());
    }

    /** Ends the live reservations older than 30 minutes and frees their piles. */
    static void expire() {
        long now = System.currentTimeMillis();
        for (Reservation v : ALL) {
            if (v.status == 1 && now - v.begin >= HOLD_MS) end(v, 3, v.begin + HOLD_MS);
        }
    }

    static void end(Reservation v, int status, long at) {
        v.status = status;
        v.updated = at;
        if (v.charger.useState == 2) Store.get().setUseState(v.charger, 0);
    }

    /** Reserves pile "id"; an id naming a station (or a "station" alone) takes its first free pile. */
    static Map<String, Object> start(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store s = Store.get();
        Store.Charger c = s.chargers.get(r.get("id", ""));
        Store.Station st = s.stations.get(r.get("id", r.get("station", "")));
        if (c == null && st != null) c = StationEndpoints.mainCharger(st);
        if (c == null) return Json.reply(3, "未找到该充电桩");
        if (live(u) != null) return Json.reply(0, "您已有一个预约，请先取消", "status", 2);
        if (u.charging != null) return Json.reply(0, "您正在充电，无法预约", "status", 3);
        if (c.useState != 0) return Json.reply(0, "该充电桩当前不可预约", "status", 1);
        if (u.balance <= 0) return Json.reply(0, "能量块不足，请充值", "status", 4);
        Reservation v = new Reservation();
        v.id = String.valueOf(nextId++);
        v.user = u;
        v.charger = c;
        v.begin = v.updated = System.currentTimeMillis();
        ALL.add(v);
        s.setUseState(c, 2);
        MessageEndpoints.post(u, 1, 2, "预约成功", "您已预约" + c.station.name + "的" + c.name + "，请在30分钟内到达", "chName", c.name, "chid", c.id, "reserveid", v.id, "useTime", "30", "begin", Store.time(v.begin), "end", Store.time(v.begin + HOLD_MS));
        return Json.reply(0, "预约成功", "status", 0);
    }

    /** The user's reservations, newest first: "status" -1 all, else that status; paged by "page"/"pagesize". */
    static Map<String, Object> list(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        expire();
        int status = r.getInt("status", -1), size = Math.max(1, r.getInt("pagesize", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        long now = System.currentTimeMillis();
        List<Object> items = new ArrayList<>();
        int n = 0;
        for (int i = ALL.size() - 1; i >= 0 && items.size() < size; i--) {
            Reservation v = ALL.get(i);
            if (v.user != u || v.deleted || (status != -1 && v.status != status)) continue;
            if (n++ < from) continue;
            Store.Charger c = v.charger;
            Map<String, Object> charger = Json.obj("address", c.station.address, "code", c.code,
                    "eleOutput", String.valueOf(c.eleOutput), "electricityType", c.eleType, "intellect", c.intellect,
                    "name", c.name, "power", String.valueOf(c.power), "standardType", c.normType,
                    "useState", c.useState, "latitude", c.station.latitude, "longitude", c.station.longitude);
            items.add(Json.obj("id", v.id, "chargerId", c.id, "beginTime", Store.time(v.begin),
                    "endTime", Store.time(v.begin + HOLD_MS), "updateTime", Store.time(v.updated), "remark", v.remark,
                    "status", v.status, "useLength", "30", "energy", "0",
                    "duration", ((v.status == 1 ? now : v.updated) - v.begin) / 1000, "charger", charger));
        }
        return Json.reply(0, "", "list", items);
    }

    /** Cancels the user's live reservation "id" and frees its pile. */
    static Map<String, Object> cancel(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Reservation v = live(u);
        if (v == null || !v.id.equals(r.get("id"))) return Json.reply(3, "该预约已结束，无法取消");
        v.remark = r.get("remark", "");
        end(v, 2, System.currentTimeMillis());
        return Json.reply(0, "取消成功");
    }

    /** Hides the user's ended reservation "id" from the list; a live one must be cancelled first. */
    static Map<String, Object> delete(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        expire();
        for (Reservation v : ALL) {
            if (v.user != u || v.deleted || !v.id.equals(r.get("id"))) continue;
            if (v.status == 1) return Json.reply(3, "预约进行中，请先取消");
            v.deleted = true;
            return Json.reply(0, "删除成功");
        }
        return Json.reply(3, "未找到该预约");
    }
}
