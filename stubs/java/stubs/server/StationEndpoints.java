// Stand-in for the app's HTTP backend, written for this project: station search, station detail, map refresh.
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StationEndpoints {
    /** Where the app looks when it has no location fix. */
    static final double DEFAULT_LAT = 22.52322, DEFAULT_LNG = 113.936775;

    private StationEndpoints() {
    }

    static void register() {
        StubServer.register("api/charger/search", StationEndpoints::search);
        StubServer.register("api/charger/point", StationEndpoints::point);
        StubServer.register("api/record/maptime", StationEndpoints::mapTime);
    }

    static double lat(Request r) {
        return r.getDouble("latitude", r.getDouble("ch.latitude", DEFAULT_LAT));
    }

    static double lng(Request r) {
        return r.getDouble("longitude", r.getDouble("ch.longitude", DEFAULT_LNG));
    }

    /** Stations near latitude/longitude; filters "usestate"=0 (free only) and "mycar" (car brand id); paged. */
    static Map<String, Object> search(Request r) {
        Store s = Store.get();
        double lat = lat(r), lng = lng(r);
        String myCar = r.get("mycar");
        boolean onlyFree = "0".equals(r.get("usestate"));
        List<Store.Station> found = new ArrayList<>();
        for (Store.Station st : s.stations.values()) {
            if ((myCar == null || st.brands.contains(myCar)) && (!onlyFree || freeCount(st) > 0)) found.add(st);
        }
        found.sort(Comparator.comparingInt(st -> Store.distance(lat, lng, st.latitude, st.longitude)));
        int page = Math.max(1, r.getInt("page", r.getInt("pager.page", 1)));
        int size = r.getInt("pagesize", r.getInt("pager.pageSize", 10));
        if (size < 1) size = 10;
        List<Object> lists = new ArrayList<>();
        for (long i = (long) (page - 1) * size; i < found.size() && lists.size() < size; i++) {
            lists.add(entry(found.get((int) i), lat, lng, r.user(), null));
        }
        return Json.reply(0, "", "nowdate", String.valueOf(s.now()), "lists", lists);
    }

    /** Stations with a charger changed after "nowdate" (all when absent), each with "status" 1 (changed). */
    static Map<String, Object> mapTime(Request r) {
        Store s = Store.get();
        long since;
        try {
            since = Long.parseLong(r.get("nowdate", "0"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        List<Object> lists = new ArrayList<>();
        for (Store.Station st : s.stations.values()) {
            for (Store.Charger c : st.chargers) {
                if (c.changed > since) {
                    lists.add(entry(st, lat(r), lng(r), r.user(), 1));
                    break;
                }
            }
        }
        return Json.reply(0, "", "nowdate", String.valueOf(s.now()), "mode", 0, "lists", lists);
    }

    /**
     * One list item (parseStationList). A station with one charger is listed as that stake ("id" = charger id,
     * "stationId" empty); otherwise "id" and "stationId" are the station id.
     */
    static Map<String, Object> entry(Store.Station st, double lat, double lng, Store.User u, Integer status) {
        Store.Charger main = mainCharger(st);
        boolean single = st.chargers.size() == 1;
        String id = single ? main.id : st.id;
        int free = freeCount(st), cycles = 0;
        boolean reserved = false;
        for (Store.Charger c : st.chargers) {
            cycles += c.cycleCount;
            reserved |= c.useState == 2;
        }
        Map<String, Object> ch = Json.obj("id", id, "stationId", single ? "" : st.id, "name", single ? main.name : st.name,
                "address", st.address, "area", st.area,
                "distance", String.valueOf(Store.distance(lat, lng, st.latitude, st.longitude)),
                "latitude", st.latitude, "longitude", st.longitude, "eleOutput", String.valueOf(main.eleOutput),
                "electricityType", String.valueOf(main.eleType), "grade", st.grade, "intellect", st.intellect, "onwer", st.owner,
                "power", String.valueOf(main.power), "free", free > 0 ? 1 : 0, "freeNumber", free, "parking", st.parking,
                "cycleCount", cycles, "audit", 1, "useState", useState(st), "reserve", reserved ? 1 : 0, "phone", st.phone);
        if (status != null) ch.put("status", status);
        boolean favorite = u != null && u.favorites.contains(id);
        return Json.obj("url", st.image, "number", st.chargers.size(), "favorite", favorite ? 1 : 0, "ch", ch);
    }

    /** Detail of a station or a stake by "id" (one id space, so "type" is only a hint). */
    static Map<String, Object> point(Request r) {
        Store s = Store.get();
        String id = r.get("id", "");
        Store.Station st = s.stations.get(id);
        Store.Charger c = st != null ? mainCharger(st) : s.chargers.get(id);
        if (c == null) return Json.reply(3, "未找到该充电点");
        st = c.station;
        boolean single = st.chargers.size() == 1;
        Store.User u = r.user();
        List<Object> images = new ArrayList<>();
        images.add(Json.obj("url", st.image));
        List<Object> brands = new ArrayList<>();
        for (String b : st.brands) brands.add(Json.obj("imageUrl", "images/brand.png", "id", b));
        Map<String, Object> cm = Json.obj("eleOutput", String.valueOf(c.eleOutput), "eleType", String.valueOf(c.eleType),
                "intellect", c.intellect, "power", String.valueOf(c.power), "normType", String.valueOf(c.normType));
        Map<String, Object> cf = Json.obj("id", c.id, "name", single || !id.equals(st.id) ? c.name : st.name,
                "address", st.address, "latitude", String.valueOf(st.latitude), "longitude", String.valueOf(st.longitude),
                "distance", String.valueOf(Store.distance(lat(r), lng(r), st.latitude, st.longitude)),
                "favorite", u != null && u.favorites.contains(id) ? "1" : "0", "free", freeCount(st) > 0 ? 1 : 0,
                "freeNumber", freeCount(st), "number", st.chargers.size(), "onwer", st.owner, "open", "1",
                "parking", st.parking, "stationId", single ? 0 : Long.parseLong(st.id), "useState", c.useState,
                "reserve", c.useState == 2 ? "1" : "0", "phone", st.phone, "cycleCount", c.cycleCount,
                "cm", cm, "images", images, "carbrands", brands);
        return Json.reply(0, "", "sign", sign(st.id + ":" + id), "cf", cf);
    }

    /** The first free charger, else the first one. */
    static Store.Charger mainCharger(Store.Station st) {
        for (Store.Charger c : st.chargers) if (c.useState == 0) return c;
        return st.chargers.get(0);
    }

    static int freeCount(Store.Station st) {
        int n = 0;
        for (Store.Charger c : st.chargers) if (c.useState == 0) n++;
        return n;
    }

    /** 0 when a charger is free, else 1 when one is charging, else 2 (all reserved). */
    static int useState(Store.Station st) {
        if (freeCount(st) > 0) return 0;
        for (Store.Charger c : st.chargers) if (c.useState == 1) return 1;
        return 2;
    }

    /** 16 upper-case hex chars derived from the text (used by the app in share links). */
    static String sign(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5)).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
