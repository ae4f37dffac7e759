// Stand-in for the app's HTTP backend, written for this project: balance, top-up orders, account statement,
// charge records, favourites list, recommend-a-friend prize.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Top-ups: api/recharge/order (Alipay) and api/recharge/wxpayReq (WeChat Pay) open an unpaid order; the pay
 * channels tell the server nothing, so the app reports a paid order with api/recharge/notify, giving what the
 * channel answered (Alipay: resultStatus 9000 and the order string; WeChat: errCode 0 and the prepay id). Only
 * then is the balance credited and the order filed in the statement, beside the user's charges.
 */
public final class WalletEndpoints {
    /** A top-up order. */
    public static final class Order {
        public String id, channel, proof;
        public Store.User user;
        public double money;
        public long time;
        public boolean paid;
    }

    /** All top-up orders by id, in creation order. */
    public static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    /** Reward earned by recommending friends, by user id (energy blocks); 0 when absent. */
    public static final Map<String, Integer> PRIZES = new HashMap<>();
    private static int nextOrder = 1;

    private WalletEndpoints() {
    }

    static void register() {
        StubServer.register("api/client/myenergy", WalletEndpoints::myEnergy);
        StubServer.register("api/recharge/order", r -> openOrder(r, "alipay"));
        StubServer.register("api/recharge/wxpayReq", r -> openOrder(r, "wxpay"));
        StubServer.register("api/recharge/notify", WalletEndpoints::notifyPaid);
        StubServer.register("api/order/list", WalletEndpoints::orderList);
        StubServer.register("api/record/list", WalletEndpoints::recordList);
        StubServer.register("api/record/delete", WalletEndpoints::recordDelete);
        StubServer.register("api/favorite/list_1_0_9", WalletEndpoints::favoriteList);
        StubServer.register("api/share/giftUrl", WalletEndpoints::giftUrl);
    }

    static Map<String, Object> myEnergy(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        return Json.reply(0, "", "audit", u.audit, "energy", String.valueOf(u.balance));
    }

    /** An unpaid order of "money" (0 &lt; money &lt;= 10000), in the shape its channel takes. */
    static Map<String, Object> openOrder(Request r, String channel) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        double money = r.getDouble("money", 0);
        if (money <= 0 || money > 10000) return Json.reply(2, "金额输入有误，请重新输入");
        Order o = new Order();
        o.id = String.format("R%08d", nextOrder++);
        o.user = u;
        o.money = money;
        o.channel = channel;
        o.time = System.currentTimeMillis();
        String amount = String.format("%.2f", money);
        ORDERS.put(o.id, o);
        if (channel.equals("alipay")) {
            String content = "out_trade_no=" + o.id + "&total_amount=" + amount + "&subject=能量块充值";
            o.proof = content + "&sign=" + StationEndpoints.sign(content);
            return Json.reply(0, "", "orderNo", o.id, "orderInfo", o.proof);
        }
        o.proof = "wx" + StationEndpoints.sign("prepay:" + o.id);
        String nonce = StationEndpoints.sign("nonce:" + o.id), stamp = String.valueOf(o.time / 1000);
        return Json.reply(0, "", "orderNo", o.id, "appid", "wx0000000000000000", "partnerid", "1000000001",
                "prepayid", o.proof, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                "sign", StationEndpoints.sign(o.proof + nonce + stamp));
    }

    /** The app's report of a paid order: credits the balance once, when the channel's answer matches the order. */
    static Map<String, Object> notifyPaid(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Order o = ORDERS.get(r.get("orderNo", ""));
        if (o == null || o.user != u) return Json.reply(3, "订单不存在");
        if (o.paid) return Json.reply(3, "订单已支付");
        String okStatus = o.channel.equals("alipay") ? "9000" : "0";
        if (!okStatus.equals(r.get("resultStatus")) || !o.proof.equals(r.get("result"))) {
            return Json.reply(3, "支付未完成");
        }
        o.paid = true;
        o.time = System.currentTimeMillis();
        u.balance = ChargeEndpoints.round(u.balance + o.money);
        return Json.reply(0, "充值成功", "energy", String.valueOf(u.balance));
    }

    /** The statement: paid top-ups and paid charges, newest first, "pager.page" of "pager.pageSize". */
    static Map<String, Object> orderList(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        List<Object[]> rows = new ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (o.user == u && o.paid) {
                rows.add(new Object[] {o.time, Json.obj("name", "充值",
                        "details", (o.channel.equals("alipay") ? "支付宝" : "微信") + "充值" + fmt(o.money) + "元",
                        "url", "images/ic_recharge.png", "order", Json.obj("id", o.id, "createTime", Store.time(o.time),
                                "money", fmt(o.money), "status", 1))});
            }
        }
        for (Store.Record rec : u.records) {
            rows.add(new Object[] {rec.end, Json.obj("name", "充电", "details", rec.charger.station.name + "充电",
                    "url", "images/ic_charge.png", "order", Json.obj("id", "C" + rec.id, "createTime", Store.time(rec.end),
                            "money", fmt(rec.amount), "status", 1))});
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> lists = new ArrayList<>();
        for (Object[] row : page(rows, r.getInt("pager.page", 1), r.getInt("pager.pageSize", 10))) lists.add(row[1]);
        return Json.reply(0, "", "lists", lists);
    }

    /** The user's charge records not deleted, newest first, "page" of "pagesize". */
    static Map<String, Object> recordList(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        List<Store.Record> shown = new ArrayList<>();
        for (Store.Record rec : u.records) if (!rec.deleted) shown.add(0, rec);
        List<Object> list = new ArrayList<>();
        for (Store.Record rec : page(shown, r.getInt("page", 1), r.getInt("pagesize", 10))) {
            long minutes = (rec.end - rec.begin) / 60000;
            list.add(Json.obj("id", Integer.parseInt(rec.id), "chargerId", Integer.parseInt(rec.charger.id),
                    "chargerCode", rec.charger.code, "chargerName", rec.charger.name, "beginTime", Store.time(rec.begin),
                    "energy", String.valueOf(rec.amount), "apartHour", (int) (minutes / 60), "apartMinute", (int) (minutes % 60)));
        }
        return Json.reply(0, "", "list", list);
    }

    /** Hides record "id" from the user's list. */
    static Map<String, Object> recordDelete(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        for (Store.Record rec : u.records) {
            if (!rec.deleted && rec.id.equals(r.get("id"))) {
                rec.deleted = true;
                return Json.reply(0, "删除成功");
            }
        }
        return Json.reply(3, "该记录不存在");
    }

    /**
     * The user's favourites in the station-list shape, by id, "page" of "pagesize", distances from
     * latitude/longitude. Each item's "id" is the favourited id: a station's has that id as "stationId" too,
     * a charger's has an empty "stationId" (the app removes by these).
     */
    static Map<String, Object> favoriteList(Request r) {
        Store s = Store.get();
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        List<String> ids = new ArrayList<>();
        for (String id : new TreeSet<>(u.favorites)) if (DetailEndpoints.known(id)) ids.add(id);
        List<Object> lists = new ArrayList<>();
        for (String id : page(ids, r.getInt("page", 1), r.getInt("pagesize", 10))) {
            Store.Station st = s.stations.get(id);
            Store.Charger c = st == null ? s.chargers.get(id) : null;
            Map<String, Object> item = StationEndpoints.entry(st != null ? st : c.station, StationEndpoints.lat(r),
                    StationEndpoints.lng(r), u, null);
            @SuppressWarnings("unchecked")
            Map<String, Object> ch = (Map<String, Object>) item.get("ch");
            ch.put("id", id);
            ch.put("stationId", st != null ? id : "");
            if (c != null) ch.put("name", c.name);
            item.put("favorite", 1);
            lists.add(item);
        }
        return Json.reply(0, "", "nowdate", String.valueOf(s.now()), "lists", lists);
    }

    /** The share-for-a-gift link (status 0 = open) and the recommend-prize settings with the reward earned. */
    static Map<String, Object> giftUrl(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String sign = StationEndpoints.sign("gift:" + u.id);
        String link = r.baseUrl() + "wx/share/gift?uid=" + u.id + "&sign=" + sign;
        String title = "推荐好友充电，领能量块", content = u.nickname + "邀请您一起用电动车充电";
        return Json.reply(0, "", "status", 0, "uid", u.id, "sign", sign, "title", title, "content", content,
                "image", "images/gift.png", "url", "", "button", "立即推荐", "imgurl", "images/gift.png",
                "sharecontent", content, "shareurl", link, "shareimage", "images/gift.png", "sharetitle", title,
                "energy", PRIZES.getOrDefault(u.id, 0));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size < 1) size = 10;
        List<T> out = new ArrayList<>();
        for (long i = (long) (Math.max(1, page) - 1) * size; i < all.size() && out.size() < size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
