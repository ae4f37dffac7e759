// Stand-in for the app's HTTP backend, written for this project: the calls of the screens nothing opens —
// the older stake page (detail, comment list, idle reminder) and the bind-phone code.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OrphanEndpoints {
    /** Charger ids each user asked to be reminded of when they are free, by user id. */
    public static final Map<String, Set<String>> REMINDERS = new HashMap<>();

    private OrphanEndpoints() {
    }

    static void register() {
        StubServer.register("api/charger/detail", OrphanEndpoints::detail);
        StubServer.register("api/comment/list", DetailEndpoints::listComments);
        StubServer.register("api/reserve/addRemind", OrphanEndpoints::addRemind);
        StubServer.register("api/client/sendbdphone", OrphanEndpoints::sendBindCode);
    }

    /** A code for binding "phone", registered or not, to a third-party account (api/client/binding without pwd). */
    static Map<String, Object> sendBindCode(Request r) {
        if (r.get("phone") == null) return Json.reply(2, "请输入手机号");
        Store.get().issueCode("bind", r.get("phone"));
        return Json.reply(0, "验证码已发送");
    }

    /**
     * The parseStationDetail shape for charger "ch.id": status 0 free / 1 busy; ch.reserve 0, 1 (reserved by
     * another) or 3 (held by this user); praise/favorite are this user's like and dislike, with their counts.
     */
    static Map<String, Object> detail(Request r) {
        Store s = Store.get();
        Store.Charger c = s.chargers.get(r.get("ch.id", ""));
        if (c == null) return Json.reply(3, "未找到该充电桩");
        Store.Station st = c.station;
        Store.User u = r.user();
        double lat = r.getDouble("ch.latitude", st.latitude), lng = r.getDouble("ch.longitude", st.longitude);
        String reserve = c.useState != 2 ? "0" : u != null && ReserveEndpoints.heldBy(u, c) ? "3" : "1";
        Map<String, Object> ch = Json.obj("id", c.id, "name", c.name, "address", st.address,
                "grade", st.grade == null ? 0.0 : Double.parseDouble(st.grade), "latitude", String.valueOf(st.latitude),
                "longitude", String.valueOf(st.longitude), "onwer", st.owner == null ? "" : st.owner,
                "reserve", reserve, "useState", String.valueOf(c.useState),
                "distance", String.valueOf(Store.distance(lat, lng, st.latitude, st.longitude)),
                "cycleCount", c.cycleCount);
        Map<String, Object> cm = Json.obj("eleOutput", String.valueOf(c.eleOutput), "eleType", String.valueOf(c.eleType),
                "intellect", c.intellect, "normType", String.valueOf(c.normType), "power", String.valueOf(c.power));
        int comments = 0;
        for (DetailEndpoints.Comment m : DetailEndpoints.COMMENTS) if (c.id.equals(m.refId)) comments++;
        int likes = 0, dislikes = 0;
        for (Set<String> set : DetailEndpoints.LIKES.values()) if (set.contains(c.id)) likes++;
        for (Store.User o : s.usersByPhone.values()) if (o.favorites.contains(c.id)) dislikes++;
        boolean liked = u != null && DetailEndpoints.LIKES.getOrDefault(u.id, new HashSet<>()).contains(c.id);
        boolean disliked = u != null && u.favorites.contains(c.id);
        List<Object> images = new ArrayList<>();
        images.add(Json.obj("bigUrl", st.image, "url", st.image));
        Map<String, Object> cf = Json.obj("ch", ch, "cm", cm, "commentNum", String.valueOf(comments),
                "praise", liked ? "1" : "0", "praiseNum", String.valueOf(likes),
                "favorite", disliked ? "1" : "0", "favoriteNum", String.valueOf(dislikes),
                "free", (int) Math.round(st.price), "images", images);
        return Json.reply(0, "", "status", c.useState == 0 ? 0 : 1, "sign", StationEndpoints.sign("2:" + c.id), "cf", cf);
    }

    /** Remembers that the user wants to hear when charger "id" is free. */
    static Map<String, Object> addRemind(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.Charger c = Store.get().chargers.get(r.get("id", ""));
        if (c == null) return Json.reply(3, "未找到该充电桩");
        if (c.useState == 0) return Json.reply(2, "该充电桩现在空闲");
        REMINDERS.computeIfAbsent(u.id, k -> new HashSet<>()).add(c.id);
        return Json.reply(0, "设置成功");
    }
}
