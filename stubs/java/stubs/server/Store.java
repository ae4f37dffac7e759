// Stand-in for the app's HTTP backend, written for this project: all server state, in memory.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * One instance per JVM ({@link #get()}). Stations and chargers are seeded from
 * stubs/server/stations.tsv; one test user is seeded in code:
 * phone 13800138000, password abc123 (balance 100.0, car brand 1, a preference for its model 11).
 * The router holds this object's lock while a handler runs; tests touching state should too.
 */
public final class Store {
    public static final class User {
        public String id, phone, password, nickname, name = "", email = "", sex = "1", age = "", birthday = "",
                description = "", createTime, avatar = "images/avatar.png", deviceToken = "";
        /** Car preference; null brand = no car. */
        public String carBrandId, carBrandName, carModelName;
        public double balance = 100.0, money;
        /** activityRead / activityFirst: 1 = activities not yet seen (api/syssetting/read clears them). */
        public int integral, audit = -1, activityRead = 1, activityFirst = 1;
        /** The charger of the user's active charge, or null. */
        public Charger charging;
        /** When the active charge began (ms). */
        public long chargeBegin;
        /** Finished charges, oldest first. */
        public final List<Record> records = new ArrayList<>();
        /** Favourited station/charger ids (one id space). */
        public final Set<String> favorites = new HashSet<>();
    }

    public static final class Station {
        public String id, name, address, area, phone, owner, parking, grade, intellect, image = "images/station.png";
        public double latitude, longitude, price;
        /** Compatible car brand ids. */
        public List<String> brands;
        public final List<Charger> chargers = new ArrayList<>();
    }

    public static final class Charger {
        public String id, code, name, intellect;
        public Station station;
        /** eleType 1 DC / 2 AC; normType 1 GB / 2 EU / 3 US; power W; eleOutput A; useState 0 free / 1 charging / 2 reserved. */
        public int eleType, normType, power, eleOutput, useState, cycleCount;
        /** Clock value of the last change (see {@link #tick()}). */
        public long changed;
    }

    /** One finished charge: kWh delivered, amount charged (energy blocks), begin and end (ms). */
    public static final class Record {
        public String id;
        public Charger charger;
        public long begin, end;
        public double energy, amount;
        public boolean deleted;
    }

    private static Store instance;

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    /** Issued SMS codes, key "purpose:phone" (purpose e.g. "register"). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Device tokens announced without a user (api/push/addtoken). */
    public final Set<String> devices = new LinkedHashSet<>();
    /** Files the app uploaded (e.g. avatars), by path; served like the static files. */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<String, Station> stations = new LinkedHashMap<>();
    public final Map<String, Charger> chargers = new LinkedHashMap<>();
    /** What app/version/android answers; 1 = the manifest's versionCode, so no update is offered. */
    public int appVersionCode = 1;
    public String appVersionTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private final Random random = new Random();
    private int nextUserId = 1001;
    private long clock;

    public static synchronized Store get() {
        if (instance == null) instance = new Store();
        return instance;
    }

    private Store() {
        load("stubs/server/stations.tsv");
        // The seeded test user: phone 13800138000, password abc123.
        User u = addUser("13800138000", "abc123");
        u.nickname = "测试用户";
        u.name = "测试";
        u.carBrandId = "1";
        u.carBrandName = "示例品牌";
        u.carModelName = "E1";
        OwnerEndpoints.preference(u, "11");
    }

    private void load(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            long now = tick();
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                if (f[0].equals("station")) {
                    Station s = new Station();
                    s.id = f[1];
                    s.name = f[2];
                    s.address = f[3];
                    s.area = f[4];
                    s.latitude = Double.parseDouble(f[5]);
                    s.longitude = Double.parseDouble(f[6]);
                    s.phone = f[7];
                    s.owner = f[8];
                    s.parking = f[9];
                    s.price = Double.parseDouble(f[10]);
                    s.brands = Arrays.asList(f[11].split(","));
                    s.grade = f[12];
                    s.intellect = f[13];
                    stations.put(s.id, s);
                } else if (f[0].equals("charger")) {
                    Charger c = new Charger();
                    c.id = f[1];
                    c.station = stations.get(f[2]);
                    c.code = f[3];
                    c.name = f[4];
                    c.eleType = Integer.parseInt(f[5]);
                    c.normType = Integer.parseInt(f[6]);
                    c.power = Integer.parseInt(f[7]);
                    c.eleOutput = Integer.parseInt(f[8]);
                    c.useState = Integer.parseInt(f[9]);
                    c.intellect = f[10];
                    c.changed = now;
                    c.station.chargers.add(c);
                    chargers.put(c.id, c);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stations.values().removeIf(s -> s.chargers.isEmpty());
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.createTime = time(System.currentTimeMillis());
        usersByPhone.put(phone, u);
        return u;
    }

    /** A new token for the user; earlier tokens stay valid. */
    public String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Issues and stores a 6-digit code; logs it, as there is no SMS gateway. */
    public String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        System.out.println("[stub server] " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the one issued for (purpose, phone); consume removes it. */
    public boolean checkCode(String purpose, String phone, String code, boolean consume) {
        String key = purpose + ":" + phone;
        boolean ok = code != null && code.equals(smsCodes.get(key));
        if (ok && consume) smsCodes.remove(key);
        return ok;
    }

    public void setUseState(Charger c, int useState) {
        c.useState = useState;
        c.changed = tick();
    }

    /** The change clock (ms, never goes back); what replies give as "nowdate". */
    public long now() {
        clock = Math.max(clock, System.currentTimeMillis());
        return clock;
    }

    /** A clock value greater than any given out before: stamp changes with it. */
    public long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** "yyyy-MM-dd HH:mm:ss": the rows drop the seconds and show "yyyy-MM-dd HH:mm". */
    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** Metres between two points (haversine). */
    public static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
