// Stand-in for the app's HTTP backend, written for this project: login, user detail, registration, push tokens, version.
package stubs.server;

import java.util.Map;

final class SessionEndpoints {
    private SessionEndpoints() {
    }

    static void register() {
        StubServer.register("api/client/login", SessionEndpoints::login);
        StubServer.register("api/client/detail", SessionEndpoints::detail);
        StubServer.register("api/client/sendMsg", SessionEndpoints::sendMsg);
        StubServer.register("api/client/register", SessionEndpoints::register);
        StubServer.register("api/push/addtoken", SessionEndpoints::addToken);
        StubServer.register("api/push/uptoken", SessionEndpoints::upToken);
        StubServer.register("api/record/bystatus", SessionEndpoints::byStatus);
        StubServer.register("app/version/android", SessionEndpoints::version);
    }

    /** Code 1 means "token invalid, log in again" to the app. */
    static Map<String, Object> notLoggedIn() {
        return Json.reply(1, "登录已失效，请重新登录");
    }

    static Map<String, Object> login(Request r) {
        if (AccountEndpoints.platformAccount(r) != null) return AccountEndpoints.thirdPartyLogin(r);
        Store.User u = Store.get().usersByPhone.get(r.get("account", ""));
        if (u == null || !u.password.equals(r.get("pwd"))) return Json.reply(2, "账号或密码错误");
        if (r.get("dtoken") != null) u.deviceToken = r.get("dtoken");
        return loginReply(u, "登录成功");
    }

    /** The login-shaped reply (parseLogin) with a new token. */
    static Map<String, Object> loginReply(Store.User u, String message) {
        Map<String, Object> client = Json.obj("token", Store.get().issueToken(u), "energy", String.valueOf(u.balance),
                "integral", String.valueOf(u.integral), "money", String.valueOf(u.money), "nickname", u.nickname,
                "mobilephone", u.phone);
        return Json.reply(0, message, "client", client, "carModel", carModel(u), "status", u.charging == null ? 0 : 1);
    }

    static Map<String, Object> carModel(Store.User u) {
        return u.carBrandId == null ? null
                : Json.obj("carBrandId", u.carBrandId, "carBrandName", u.carBrandName, "name", u.carModelName);
    }

    static Map<String, Object> detail(Request r) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        Map<String, Object> client = Json.obj("uId", u.id, "name", u.name, "nickname", u.nickname, "email", u.email,
                "mobilephone", u.phone, "sex", u.sex, "age", u.age, "birthday", u.birthday, "description", u.description,
                "createTime", u.createTime, "url", u.avatar, "energy", u.balance, "activityRead", u.activityRead,
                "activityFirst", u.activityFirst);
        return Json.reply(0, "ok", "audit", u.audit, "status", u.charging == null ? 0 : 1, "client", client,
                "carModel", carModel(u));
    }

    static Map<String, Object> sendMsg(Request r) {
        String phone = r.get("phone");
        if (phone == null) return Json.reply(2, "请输入手机号");
        if (Store.get().usersByPhone.containsKey(phone)) return Json.reply(2, "该手机号已注册");
        Store.get().issueCode("register", phone);
        return Json.reply(0, "验证码已发送");
    }

    static Map<String, Object> register(Request r) {
        Store s = Store.get();
        String phone = r.get("phone"), pwd = r.get("pwd");
        if (phone == null || pwd == null) return Json.reply(2, "手机号和密码不能为空");
        if (s.usersByPhone.containsKey(phone)) return Json.reply(2, "该手机号已注册");
        if (!s.checkCode("register", phone, r.get("validcode"), true)) return Json.reply(3, "验证码错误");
        Store.User u = s.addUser(phone, pwd);
        if (r.get("dtoken") != null) u.deviceToken = r.get("dtoken");
        return loginReply(u, "注册成功");
    }

    static Map<String, Object> addToken(Request r) {
        if (r.get("dtoken") == null) return Json.reply(2, "缺少设备标识");
        Store.get().devices.add(r.get("dtoken"));
        return Json.reply(0, "ok");
    }

    static Map<String, Object> upToken(Request r) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        if (r.get("dtoken") != null) u.deviceToken = r.get("dtoken");
        return Json.reply(0, "ok");
    }

    static Map<String, Object> byStatus(Request r) {
        Store.User u = r.user();
        if (u == null) return notLoggedIn();
        if (u.charging == null) return Json.reply(0, "", "status", 0);
        return Json.reply(0, "", "status", 1, "id", Long.parseLong(u.charging.id), "chcode", u.charging.code);
    }

    /** The offered package is the static file web/download/app-release.apk (a placeholder, not an APK). */
    static Map<String, Object> version(Request r) {
        Store s = Store.get();
        String name = "app-release.apk";
        return Json.reply(0, "", "v", Json.obj("number", String.valueOf(s.appVersionCode), "name", name,
                "url", r.baseUrl() + "download/" + name, "introduce", "版本号 " + s.appVersionCode,
                "time", s.appVersionTime));
    }
}
