// Stand-in for the app's HTTP backend, written for this project: password reset and change, profile
// and avatar, phone and third-party binding, third-party log-in, log-out.
package stubs.server;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class AccountEndpoints {
    /** The keys naming a third-party account: QQ, WeChat, Weibo. */
    static final String[] PLATFORM_KEYS = {"qqnumber", "wxnumber", "wbnumber"};
    /** Third-party accounts bound to users, key "qqnumber:<id>" etc. */
    static final Map<String, Store.User> BOUND = new HashMap<>();

    private AccountEndpoints() {
    }

    static void register() {
        StubServer.register("api/client/sendfound", AccountEndpoints::sendFound);
        StubServer.register("api/client/foundvalid", AccountEndpoints::foundValid);
        StubServer.register("api/client/found", AccountEndpoints::found);
        StubServer.register("api/client/uppwd", AccountEndpoints::updatePassword);
        StubServer.register("api/client/upload", AccountEndpoints::upload);
        StubServer.register("api/client/binding", AccountEndpoints::binding);
        StubServer.register("api/client/elsenum", AccountEndpoints::elseNum);
        StubServer.register("api/push/logout", AccountEndpoints::logout);
    }

    /** "qqnumber:<id>" for the first platform key the request carries, or null. */
    static String platformAccount(Request r) {
        for (String key : PLATFORM_KEYS) {
            if (r.get(key) != null) return key + ":" + r.get(key);
        }
        return null;
    }

    /** api/client/login with a platform key instead of account and pwd: code 4 while no phone is bound. */
    static Map<String, Object> thirdPartyLogin(Request r) {
        Store.User u = BOUND.get(platformAccount(r));
        if (u == null) return Json.reply(4, "请先绑定手机号");
        if (r.get("dtoken") != null) u.deviceToken = r.get("dtoken");
        return SessionEndpoints.loginReply(u, "登录成功");
    }

    static Map<String, Object> sendFound(Request r) {
        String phone = r.get("phone");
        if (phone == null || !Store.get().usersByPhone.containsKey(phone)) return Json.reply(2, "该手机号未注册");
        Store.get().issueCode("found", phone);
        return Json.reply(0, "验证码已发送");
    }

    static Map<String, Object> foundValid(Request r) {
        if (!Store.get().checkCode("found", r.get("phone"), r.get("validcode"), false)) return Json.reply(3, "验证码错误");
        return Json.reply(0, "验证成功");
    }

    /** Sets the new password with the reset code, used up here; the user's sessions end. */
    static Map<String, Object> found(Request r) {
        Store s = Store.get();
        Store.User u = s.usersByPhone.get(r.get("phone", ""));
        if (u == null) return Json.reply(2, "该手机号未注册");
        if (r.get("pwd") == null) return Json.reply(2, "密码不能为空");
        if (!s.checkCode("found", u.phone, r.get("validcode"), true)) return Json.reply(3, "验证码错误");
        u.password = r.get("pwd");
        s.tokens.values().removeIf(t -> t == u);
        return Json.reply(0, "重置成功");
    }

    /**
     * The screen sends its two fields, new password and confirmation, as pwd and newpwd: equal, they
     * set the password; pwd may also be the current password, then newpwd is the new one.
     */
    static Map<String, Object> updatePassword(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String pwd = r.get("pwd"), newPwd = r.get("newpwd");
        if (newPwd == null) return Json.reply(2, "密码不能为空");
        if (!newPwd.equals(pwd) && !u.password.equals(pwd)) return Json.reply(2, "两次输入的密码不一致");
        u.password = newPwd;
        return Json.reply(0, "修改成功", "client", Json.obj("token", r.get("token")));
    }

    /** Stores the given profile fields; a non-empty head (base64 JPEG) becomes the avatar. */
    static Map<String, Object> upload(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        if (r.get("name") != null) u.name = r.get("name");
        if (r.get("nickname") != null) u.nickname = r.get("nickname");
        if (r.get("email") != null) u.email = r.get("email");
        if (r.get("head") != null) {
            byte[] jpeg;
            try {
                jpeg = Base64.getMimeDecoder().decode(r.get("head"));
            } catch (IllegalArgumentException e) {
                return Json.reply(2, "头像格式错误");
            }
            u.avatar = "upload/avatar/" + u.id + "-" + Store.get().tick() + ".jpg";
            Store.get().uploads.put(u.avatar, jpeg);
        }
        return Json.reply(0, "修改成功");
    }

    /**
     * With a token: binds the third-party account to that user. Without: binds it to the phone with
     * the code from api/client/sendMsg (a new user with pwd) or, without pwd, from api/client/sendbdphone
     * (the phone's user, or a new one), and logs in.
     */
    static Map<String, Object> binding(Request r) {
        Store s = Store.get();
        String account = platformAccount(r);
        if (account == null) return Json.reply(2, "缺少第三方账号");
        Store.User bound = BOUND.get(account), u = r.user();
        if (u != null) {
            if (bound != null && bound != u) return Json.reply(2, "该账号已绑定其他用户");
            BOUND.put(account, u);
            return Json.reply(0, "绑定成功");
        }
        if (bound != null) return Json.reply(2, "该账号已绑定手机号");
        String phone = r.get("phone"), pwd = r.get("pwd");
        if (phone == null) return Json.reply(2, "手机号不能为空");
        String purpose = pwd == null ? "bind" : "register";
        if (!s.checkCode(purpose, phone, r.get("validcode"), true)) return Json.reply(3, "验证码错误");
        u = pwd == null ? s.usersByPhone.get(phone) : null;
        if (u == null) {
            u = s.addUser(phone, pwd == null ? "" : pwd);
            if (r.get("nickname") != null) u.nickname = r.get("nickname");
        }
        BOUND.put(account, u);
        return SessionEndpoints.loginReply(u, "绑定成功");
    }

    /** 1 for each platform with an account bound to the user. */
    static Map<String, Object> elseNum(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        int[] status = new int[PLATFORM_KEYS.length];
        for (Map.Entry<String, Store.User> e : BOUND.entrySet()) {
            for (int i = 0; i < PLATFORM_KEYS.length; i++) {
                if (e.getValue() == u && e.getKey().startsWith(PLATFORM_KEYS[i] + ":")) status[i] = 1;
            }
        }
        return Json.reply(0, "", "qqStatus", status[0], "wxStatus", status[1], "wbStatus", status[2]);
    }

    /** Ends this session and forgets the user's device. */
    static Map<String, Object> logout(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        Store.get().tokens.remove(r.get("token"));
        u.deviceToken = "";
        return Json.reply(0, "已退出");
    }
}
