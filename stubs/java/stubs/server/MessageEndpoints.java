// Stand-in for the app's HTTP backend, written for this project: the users' messages (made by the server's own
// events), their reminder settings, and feedback.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages are kept per user, oldest first, with a read flag (status 0 unread / 1 read, set when a list page
 * shows them) and a hidden flag (deleted or cleared). msgtype 1 service reminder, 2 new charge point, 3 news,
 * 4 system notice; each type is switched on or off by one reminder setting (serveremind, newcharger, movement,
 * systeminform), and a type switched off gets no new messages. A user's first messages are the start's own events:
 * every station of the data file as a new charge point, and the app version on offer as a system notice. Other
 * areas post with {@link #post}.
 */
public final class MessageEndpoints {
    public static final class Message {
        public String id, title, content;
        public int msgType, jsonType, status;
        public long time;
        public boolean hidden;
        /** The details the app reads by (msgtype, jsonType), sent as the JSON text "contentJson". */
        public Map<String, Object> json;
    }

    public static final class Feedback {
        public Store.User user;
        public String content;
        public long time;
    }

    /** The setting that switches msgtype i + 1 on ("1") or off ("0"). */
    static final String[] SETTING_KEYS = {"serveremind", "newcharger", "movement", "systeminform"};
    static final Map<Store.User, List<Message>> MESSAGES = new HashMap<>();
    static final Map<Store.User, Map<String, String>> SETTINGS = new HashMap<>();
    /** Feedback received, oldest first. */
    public static final List<Feedback> FEEDBACK = new ArrayList<>();
    private static long started;
    private static int nextId = 1;

    private MessageEndpoints() {
    }

    static void register() {
        started = System.currentTimeMillis();
        StubServer.register("api/push/noread", MessageEndpoints::noRead);
        StubServer.register("api/push/list_1_0_9", MessageEndpoints::list);
        StubServer.register("api/push/hidden", MessageEndpoints::hide);
        StubServer.register("api/push/empty", MessageEndpoints::empty);
        StubServer.register("api/push/findsetting", MessageEndpoints::findSetting);
        StubServer.register("api/push/setting", MessageEndpoints::setting);
        StubServer.register("api/feedback/add", MessageEndpoints::addFeedback);
    }

    /**
     * Gives the user a new unread message of msgType and jsonType, with the details as key/value pairs (e.g.
     * "chName", name, "chid", id), unless the user switched that type off.
     */
    public static void post(Store.User u, int msgType, int jsonType, String title, String content, Object... json) {
        add(messages(u), u, msgType, jsonType, title, content, System.currentTimeMillis(), json);
    }

    /** The user's messages, hidden ones included, oldest first; made with the start's events at first use. */
    public static List<Message> messages(Store.User u) {
        List<Message> list = MESSAGES.get(u);
        if (list == null) {
            list = new ArrayList<>();
            MESSAGES.put(u, list);
            Store s = Store.get();
            for (Store.Station st : s.stations.values()) {
                add(list, u, 2, 1, "新增充电点", st.name + "已开放，地址：" + st.address, started,
                        "chName", st.name, "id", st.id, "site", st.address);
            }
            add(list, u, 4, 0, "系统通知", "当前版本V" + s.appVersionCode + "已于" + s.appVersionTime + "发布", started);
        }
        return list;
    }

    /** The user's settings (all on at first). */
    public static Map<String, String> settings(Store.User u) {
        return SETTINGS.computeIfAbsent(u, k -> {
            Map<String, String> m = new LinkedHashMap<>();
            for (String key : SETTING_KEYS) m.put(key, "1");
            return m;
        });
    }

    private static void add(List<Message> list, Store.User u, int msgType, int jsonType, String title, String content,
                            long time, Object... json) {
        if (!"1".equals(settings(u).get(SETTING_KEYS[msgType - 1]))) return;
        Message m = new Message();
        m.id = String.valueOf(nextId++);
        m.msgType = msgType;
        m.jsonType = jsonType;
        m.title = title;
        m.content = content;
        m.time = time;
        m.json = Json.obj(json);
        list.add(m);
    }

    /** One row per type the user has messages of: the latest text, and status 0 while any of them is unread. */
    static Map<String, Object> noRead(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        List<Object> rows = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            Message latest = null;
            int status = 1;
            for (Message m : messages(u)) {
                if (m.hidden || m.msgType != type) continue;
                if (latest == null || m.time >= latest.time) latest = m;
                if (m.status == 0) status = 0;
            }
            if (latest != null) {
                rows.add(Json.obj("msgtype", type, "status", status, "content", latest.content,
                        "time", Store.time(latest.time)));
            }
        }
        return Json.reply(0, "", "list", rows);
    }

    /** The user's messages of "msgtype", newest first, "page" (1-based) of "pagesize"; those shown become read. */
    static Map<String, Object> list(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        int type = r.getInt("msgtype", 0), size = r.getInt("pagesize", 10);
        if (size < 1) size = 10;
        int skip = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        List<Message> mine = messages(u);
        List<Object> rows = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0 && rows.size() < size; i--) {
            Message m = mine.get(i);
            if (m.hidden || m.msgType != type || skip-- > 0) continue;
            rows.add(Json.obj("id", m.id, "msgtype", m.msgType, "status", m.status, "title", m.title,
                    "content", m.content, "time", Store.time(m.time), "jsonType", m.jsonType,
                    "contentJson", Json.write(m.json)));
            m.status = 1;
        }
        return Json.reply(0, "", "list", rows);
    }

    /** Deletes the user's message "id". */
    static Map<String, Object> hide(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        for (Message m : messages(u)) {
            if (!m.hidden && m.id.equals(r.get("id"))) {
                m.hidden = true;
                return Json.reply(0, "删除成功");
            }
        }
        return Json.reply(3, "该消息不存在");
    }

    /** Deletes all the user's messages. */
    static Map<String, Object> empty(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        for (Message m : messages(u)) m.hidden = true;
        return Json.reply(0, "清除成功");
    }

    static Map<String, Object> findSetting(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Map<String, Object> reply = Json.reply(0, "");
        reply.putAll(settings(u));
        return reply;
    }

    /** Stores each setting given as "1" or "0". */
    static Map<String, Object> setting(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        int set = 0;
        for (String key : SETTING_KEYS) {
            String v = r.get(key);
            if ("1".equals(v) || "0".equals(v)) {
                settings(u).put(key, v);
                set++;
            }
        }
        return set == 0 ? Json.reply(2, "参数错误") : Json.reply(0, "设置成功");
    }

    static Map<String, Object> addFeedback(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) return Json.reply(2, "请输入反馈内容");
        Feedback f = new Feedback();
        f.user = u;
        f.content = content;
        f.time = System.currentTimeMillis();
        FEEDBACK.add(f);
        return Json.reply(0, "感谢您的反馈");
    }
}
