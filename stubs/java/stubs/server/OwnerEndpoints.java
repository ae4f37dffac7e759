// Stand-in for the app's HTTP backend, written for this project: car brands and models, the user's car
// preference and owner certification, reported charging points and their history page.
package stubs.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OwnerEndpoints {
    /** Brands: id, name; models: id, brand id, name, style, normType. */
    static final String[][] BRANDS = {{"1", "示例品牌"}, {"2", "比亚迪"}, {"3", "北汽"}};
    static final String[][] MODELS = {{"11", "1", "E1", "纯电", "1"}, {"12", "1", "E2", "插电混动", "1"},
            {"21", "2", "e6", "纯电", "1"}, {"22", "2", "秦", "插电混动", "1"}, {"31", "3", "EV200", "纯电", "1"}};

    /** A user's car preference and certification. audit: -1 none, 0 under review, 1 approved, 2 refused. */
    static final class Preference {
        String carModelId, home = "", company = "", frameNumber, engineNumber, plateProvince, plateNumber, picture;
    }

    /** One reported charging point. */
    static final class Report {
        String userId, address, phone, number, eleType, open, time;
        final List<String> images = new ArrayList<>();
    }

    static final Map<String, Preference> PREFERENCES = new HashMap<>();
    static final List<Report> REPORTS = new ArrayList<>();

    private OwnerEndpoints() {
    }

    static void register() {
        StubServer.register("api/carBrand/all", OwnerEndpoints::brands);
        StubServer.register("api/clientPfc/detail", OwnerEndpoints::detail);
        StubServer.register("api/clientPfc/update", OwnerEndpoints::update);
        StubServer.register("api/clientPfc/update_2_0_1", OwnerEndpoints::certify);
        StubServer.register("api/share/upload", OwnerEndpoints::upload);
        StubServer.register("wx/upload/charger", OwnerEndpoints::history);
    }

    static String[] model(String id) {
        for (String[] m : MODELS) if (m[0].equals(id)) return m;
        return null;
    }

    static String brandName(String id) {
        for (String[] b : BRANDS) if (b[0].equals(id)) return b[1];
        return null;
    }

    static Map<String, Object> brands(Request r) {
        if (r.user() == null) return SessionEndpoints.notLoggedIn();
        List<Object> list = new ArrayList<>();
        for (String[] b : BRANDS) {
            List<Object> cm = new ArrayList<>();
            for (String[] m : MODELS)
                if (m[1].equals(b[0])) cm.add(Json.obj("id", m[0], "name", m[2], "style", m[3], "normType", Integer.parseInt(m[4]), "status", 1));
            list.add(Json.obj("id", Integer.parseInt(b[0]), "name", b[1], "imageUrl", "images/brand.png", "cmList", cm));
        }
        return Json.reply(0, "", "list", list);
    }

    static Map<String, Object> detail(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Preference p = PREFERENCES.get(u.id);
        if (p == null) return Json.reply(0, "", "preference", null);
        String[] m = model(p.carModelId);
        Map<String, Object> o = Json.obj("id", Integer.parseInt(u.id), "homeAddress", p.home, "companyAddress", p.company, "audit", u.audit);
        if (m != null) o.putAll(Json.obj("carBrandId", m[1], "carBrandName", brandName(m[1]), "carBrandUrl", "images/brand.png",
                "carModelId", m[0], "carModelName", m[2]));
        if (p.frameNumber != null) o.putAll(Json.obj("frameNumber", p.frameNumber, "engineNumber", p.engineNumber,
                "plateProvince", p.plateProvince, "plateNumber", p.plateNumber, "picture", p.picture));
        return Json.reply(0, "", "preference", o);
    }

    static Preference preference(Store.User u, String modelId) {
        Preference p = PREFERENCES.computeIfAbsent(u.id, k -> new Preference());
        String[] m = model(modelId);
        if (m != null) {
            p.carModelId = m[0];
            u.carBrandId = m[1];
            u.carBrandName = brandName(m[1]);
            u.carModelName = m[2];
        }
        return p;
    }

    static Map<String, Object> update(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        if (model(r.get("carmodel")) == null) return Json.reply(2, "请选择车型");
        Preference p = preference(u, r.get("carmodel"));
        p.home = r.get("home", "");
        p.company = r.get("company", "");
        return Json.reply(0, "保存成功");
    }

    /** Owner certification: all fields needed; stored as under review (audit 0). */
    static Map<String, Object> certify(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        if (u.audit == 0 || u.audit == 1) return Json.reply(2, "认证信息审核中或已通过");
        if (model(r.get("carmodel")) == null) return Json.reply(2, "请选择车型");
        if (r.get("frameNumber") == null || r.get("engineNumber") == null || r.get("plateNumber") == null)
            return Json.reply(2, "请填写完整的车辆信息");
        if (r.get("picture") == null) return Json.reply(2, "请上传行驶证照片");
        Preference p = preference(u, r.get("carmodel"));
        p.frameNumber = r.get("frameNumber");
        p.engineNumber = r.get("engineNumber");
        p.plateProvince = r.get("plateProvince", "");
        p.plateNumber = r.get("plateNumber");
        p.picture = "upload/license/" + u.id + ".jpg";
        Store.get().uploads.put(p.picture, Base64.getMimeDecoder().decode(r.get("picture")));
        u.audit = 0;
        return Json.reply(0, "提交成功，请等待审核");
    }

    static Map<String, Object> upload(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        if (r.get("address") == null) return Json.reply(2, "请输入电桩具体地点");
        Report rep = new Report();
        rep.userId = u.id;
        rep.address = r.get("address");
        rep.phone = r.get("phone", "");
        rep.number = r.get("number", "");
        rep.eleType = r.get("eletype", "0");
        rep.open = r.get("open", "0");
        rep.time = Store.time(System.currentTimeMillis());
        for (int i = 1; i <= 4; i++) {
            if (r.get("imgbase" + i) == null) continue;
            String path = "upload/share/" + REPORTS.size() + "_" + i + ".jpg";
            Store.get().uploads.put(path, Base64.getMimeDecoder().decode(r.get("imgbase" + i)));
            rep.images.add(path);
        }
        REPORTS.add(rep);
        return Json.reply(0, "上传成功，审核通过后将获得奖励");
    }

    /** The history web page: the user's reports, newest first (an "html" reply is served as the page). */
    static Map<String, Object> history(Request r) {
        Store.User u = r.user();
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (u == null) sb.append("<p>请先登录</p>");
        else {
            String[] types = {"未知", "直流", "交流"}, opens = {"未知", "对外开放", "不对外开放", "部分开放"};
            for (int i = REPORTS.size() - 1; i >= 0; i--) {
                Report rep = REPORTS.get(i);
                if (!rep.userId.equals(u.id)) continue;
                sb.append("<div class=\"report\"><p>").append(esc(rep.address)).append("</p><p>").append(esc(rep.number))
                        .append(" · ").append(types[Math.max(0, Math.min(2, parse(rep.eleType)))]).append(" · ")
                        .append(opens[Math.max(0, Math.min(3, parse(rep.open)))]).append(" · ").append(rep.time).append(" · 审核中</p>");
                for (String img : rep.images) sb.append("<img width=\"80\" src=\"/").append(img).append("\">");
                sb.append("</div>");
            }
        }
        return Json.reply(0, "", "html", sb.append("</body></html>").toString());
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
