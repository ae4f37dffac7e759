// Stand-in for the app's HTTP backend, written for this project: pile lookup, charge start/state/stop/payment, web QR login.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A charge session per user and pile (Store.User.charging, chargeBegin). Energy grows with the pile's power over
 * the elapsed whole minutes, the cost is that energy times the station's price, in energy blocks (the balance). Stopping
 * ends the session and charges the balance; when the balance does not cover the cost the charge waits for
 * payment (code 14) until api/record/gathering settles it.
 */
public final class ChargeEndpoints {
    /** Ended charges the balance did not cover, by user. */
    static final Map<Store.User, Store.Record> UNPAID = new HashMap<>();
    /** Web login codes confirmed by a user (api/client/affirm). */
    static final Map<String, Store.User> WEB_LOGINS = new HashMap<>();
    private static int nextRecordId = 1;

    private ChargeEndpoints() {
    }

    static void register() {
        StubServer.register("api/record/search", ChargeEndpoints::search);
        StubServer.register("api/record/toelectricize", ChargeEndpoints::toElectricize);
        StubServer.register("api/record/electricize", ChargeEndpoints::electricize);
        StubServer.register("api/record/eleingNotify", ChargeEndpoints::state);
        StubServer.register("api/record/chstatus", ChargeEndpoints::state);
        StubServer.register("api/record/close", ChargeEndpoints::close);
        StubServer.register("api/record/closeforce", ChargeEndpoints::close);
        StubServer.register("api/record/gathering", ChargeEndpoints::gathering);
        StubServer.register("api/client/affirm", ChargeEndpoints::affirm);
    }

    /** The pile by its 16-character code ("chcode"). */
    static Map<String, Object> search(Request r) {
        String code = r.get("chcode");
        if (code == null) return Json.reply(3, "请输入充电桩编号");
        for (Store.Charger c : Store.get().chargers.values()) {
            if (c.code.equalsIgnoreCase(code.trim())) return pile(c, r.user());
        }
        return Json.reply(3, "未找到编号为" + code + "的充电桩");
    }

    /** The pile by id, with the user's balance. */
    static Map<String, Object> toElectricize(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Charger c = Store.get().chargers.get(r.get("id", ""));
        if (c == null) return Json.reply(3, "未找到该充电桩");
        return pile(c, u);
    }

    /** The parseChargerDetail shape; "amount" is the balance (0 when nobody is logged in). */
    static Map<String, Object> pile(Store.Charger c, Store.User u) {
        List<Object> carUrls = new ArrayList<>();
        carUrls.add("images/brand.png");
        Map<String, Object> charger = Json.obj("id", c.id, "code", c.code, "name", c.name,
                "eleType", String.valueOf(c.eleType), "normType", String.valueOf(c.normType),
                "power", String.valueOf(c.power), "useState", c.useState, "eleOutput", String.valueOf(c.eleOutput),
                "carUrls", carUrls);
        boolean mine = u != null && u.charging == c;
        return Json.reply(0, "", "amount", String.valueOf(u == null ? 0.0 : u.balance),
                "ene", mine ? String.valueOf(round(energy(u, now()))) : "0", "useTime", mine ? minutes(u, now()) : 0,
                "charger", charger, "reserve", Json.obj("beginTime", "", "endTime", ""));
    }

    /** Starts charging on pile "id". */
    static Map<String, Object> electricize(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Charger c = Store.get().chargers.get(r.get("id", ""));
        if (c == null) return Json.reply(3, "未找到该充电桩");
        if (u.charging != null) return Json.reply(5, "您已有一个正在进行的充电");
        if (c.useState != 0 && !ReserveEndpoints.heldBy(u, c)) return Json.reply(4, "该充电桩正在使用中");
        if (u.balance <= 0) return Json.reply(2, "能量块不足，请先充值");
        u.charging = c;
        u.chargeBegin = now();
        ReserveEndpoints.use(u, c);
        Store.get().setUseState(c, 1);
        return Json.reply(0, "开始充电", "mode", "0", "status", 0);
    }

    /** The charge on pile "id" so far: useTime minutes, ygzdd kWh, energy blocks; useTime -1 once it has ended. */
    static Map<String, Object> state(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Record unpaid = UNPAID.get(u);
        if (unpaid != null && unpaid.charger.id.equals(r.get("id"))) {
            // Ended, waiting for payment: the figures stay and the app stops polling.
            return Json.reply(0, "", "useTime", -2, "ygzdd", round(unpaid.energy), "energy", round(unpaid.amount),
                    "chstatus", "待支付");
        }
        if (u.charging == null || !u.charging.id.equals(r.get("id"))) {
            return Json.reply(0, "", "useTime", -1, "ygzdd", 0.0, "energy", 0.0, "chstatus", "充电已结束");
        }
        long now = now();
        double kwh = energy(u, now);
        return Json.reply(0, "", "useTime", minutes(u, now), "ygzdd", round(kwh), "energy", round(cost(u.charging, kwh)),
                "chstatus", "充电中");
    }

    /** Stops the charge on pile "id" (close and closeforce) and charges the balance. */
    static Map<String, Object> close(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Record unpaid = UNPAID.get(u);
        if (unpaid != null && unpaid.charger.id.equals(r.get("id"))) return settle(r, u, unpaid);
        if (u.charging == null || !u.charging.id.equals(r.get("id"))) return Json.reply(3, "该充电桩上没有您的充电");
        Store.Record rec = new Store.Record();
        rec.id = String.valueOf(nextRecordId++);
        rec.charger = u.charging;
        rec.begin = u.chargeBegin;
        rec.end = now();
        rec.energy = round(energy(u, rec.end));
        rec.amount = round(cost(rec.charger, rec.energy));
        rec.charger.cycleCount++;
        Store.get().setUseState(rec.charger, 0);
        return settle(r, u, rec);
    }

    /** Pays the ended charge waiting for payment. */
    static Map<String, Object> gathering(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Record unpaid = UNPAID.get(u);
        if (unpaid == null) return Json.reply(3, "没有待支付的充电");
        return settle(r, u, unpaid);
    }

    /** Takes the amount from the balance and files the record, or keeps the charge waiting (code 14). */
    static Map<String, Object> settle(Request r, Store.User u, Store.Record rec) {
        if (u.balance < rec.amount) {
            UNPAID.put(u, rec);
            return Json.reply(14, "本次充电费用" + rec.amount + "个能量块，余额" + u.balance + "个不足，请充值后支付");
        }
        UNPAID.remove(u);
        u.charging = null;
        u.balance = round(u.balance - rec.amount);
        u.records.add(rec);
        long minutes = (rec.end - rec.begin) / 60000;
        MessageEndpoints.post(u, 1, 1, "充电完成", "您在" + rec.charger.station.name + "的充电已完成，消耗" + rec.amount + "个能量块", "amount", rec.amount, "energy", rec.energy, "chName", rec.charger.name, "chid", rec.charger.id, "begin", Store.time(rec.begin), "end", Store.time(rec.end), "useTime", String.valueOf(minutes));
        return Json.reply(0, "充电结束", "timeStr", String.format("%02d:%02d", minutes / 60, minutes % 60),
                "energy", String.valueOf(rec.energy), "mileage", String.valueOf(Math.round(rec.energy * 6)),
                "amount", String.valueOf(rec.amount),
                "url", r.baseUrl() + "wx/share/charge?id=" + rec.id, "imgurl", "images/station.png",
                "content", "我在" + rec.charger.station.name + "充了" + rec.energy + "度电", "title", "充电完成");
    }

    /** Confirms a web login ("code" from the web page's QR code) for the token's user. */
    static Map<String, Object> affirm(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String code = r.get("code");
        if (code == null) return Json.reply(2, "二维码已失效，请刷新二维码");
        WEB_LOGINS.put(code, u);
        return Json.reply(0, "登录成功");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static int minutes(Store.User u, long now) {
        return (int) ((now - u.chargeBegin) / 60000);
    }

    /** kWh: the pile's power (W) over the whole minutes since the begin, the time the app shows. */
    static double energy(Store.User u, long now) {
        return u.charging.power / 1000.0 * minutes(u, now) / 60.0;
    }

    static double cost(Store.Charger c, double kwh) {
        return kwh * c.station.price;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
