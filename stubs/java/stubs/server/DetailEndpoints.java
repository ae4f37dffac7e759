// Stand-in for the app's HTTP backend, written for this project: station details extras — share link,
// comments and replies, favourites (and likes), wrong-information reports.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DetailEndpoints {
    /** A comment on a station or stake; replies have a non-null target (replyId) and no replies of their own. */
    public static final class Comment {
        public String id, refId, content, replyId, replyName;
        public Store.User author;
        public long time;
        public final List<Comment> replies = new ArrayList<>();
    }

    /** A "wrong information" report (api/subbug/add). */
    public static final class Report {
        public String refId, bugType, content, type;
        public Store.User user;
    }

    /** Top-level comments, oldest first. */
    public static final List<Comment> COMMENTS = new ArrayList<>();
    public static final List<Report> REPORTS = new ArrayList<>();
    /** Likes (genre 2) by user id; favourites (genre 1) are Store.User.favorites. */
    static final Map<String, Set<String>> LIKES = new HashMap<>();
    private static int nextCommentId = 1;

    private DetailEndpoints() {
    }

    static void register() {
        StubServer.register("api/charger/shareurl", DetailEndpoints::shareUrl);
        StubServer.register("api/comment/list_1_0_9", DetailEndpoints::listComments);
        StubServer.register("api/comment/add", DetailEndpoints::addComment);
        StubServer.register("api/favorite/add", DetailEndpoints::addFavorite);
        StubServer.register("api/subbug/add", DetailEndpoints::addReport);
    }

    /** True when the id names a station or a charger (one id space). */
    static boolean known(String id) {
        return id != null && (Store.get().stations.containsKey(id) || Store.get().chargers.containsKey(id));
    }

    static Map<String, Object> shareUrl(Request r) {
        String id = r.get("id");
        if (!known(id)) return Json.reply(3, "未找到该充电点");
        return Json.reply(0, "", "url",
                r.baseUrl() + "wx/share/charger?id=" + id + "&sign=" + StationEndpoints.sign(r.get("type", "") + ":" + id));
    }

    /** The comments on "id", newest first, "page" (1-based) of "pagesize"; "type" is only a hint. */
    static Map<String, Object> listComments(Request r) {
        String id = r.get("id");
        List<Comment> mine = new ArrayList<>();
        for (Comment c : COMMENTS) if (c.refId.equals(id)) mine.add(0, c);
        int page = Math.max(1, r.getInt("page", 1)), size = r.getInt("pagesize", 10);
        if (size < 1) size = 10;
        List<Object> out = new ArrayList<>();
        for (long i = (long) (page - 1) * size; i < mine.size() && out.size() < size; i++) {
            Comment c = mine.get((int) i);
            List<Object> list = new ArrayList<>();
            for (Comment reply : c.replies) {
                Map<String, Object> m = fields(reply);
                m.put("commentId", Integer.parseInt(c.id));
                m.put("replyId", reply.replyId);
                m.put("replyName", reply.replyName);
                list.add(m);
            }
            Map<String, Object> m = fields(c);
            m.put("list", list);
            out.add(m);
        }
        return Json.reply(0, "", "comments", out);
    }

    private static Map<String, Object> fields(Comment c) {
        return Json.obj("id", c.id, "content", c.content, "createId", c.author.id, "createName", c.author.nickname,
                "createTime", Store.time(c.time), "createUrl", c.author.avatar);
    }

    /**
     * A comment on "id", or with "replyid" a reply to that comment or reply: it joins the top-level comment's
     * replies, naming the author it answers.
     */
    static Map<String, Object> addComment(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) return Json.reply(2, "评论内容不能为空");
        Comment c = new Comment();
        c.id = String.valueOf(nextCommentId++);
        c.author = u;
        c.content = content;
        c.time = System.currentTimeMillis();
        String replyId = r.get("replyid");
        if (replyId == null) {
            if (!known(r.get("id"))) return Json.reply(3, "未找到该充电点");
            c.refId = r.get("id");
            COMMENTS.add(c);
            return Json.reply(0, "评论成功");
        }
        for (Comment top : COMMENTS) {
            Comment target = top.id.equals(replyId) ? top : null;
            for (Comment reply : top.replies) if (reply.id.equals(replyId)) target = reply;
            if (target != null) {
                c.refId = top.refId;
                c.replyId = replyId;
                c.replyName = target.author.nickname;
                top.replies.add(c);
                return Json.reply(0, "回复成功");
            }
        }
        return Json.reply(3, "该评论不存在");
    }

    /** "status" 1 adds, 0 removes "refid" from the user's favourites ("genre" 1) or likes ("genre" 2). */
    static Map<String, Object> addFavorite(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        String refId = r.get("refid");
        if (!known(refId)) return Json.reply(3, "未找到该充电点");
        boolean like = "2".equals(r.get("genre"));
        Set<String> set = like ? LIKES.computeIfAbsent(u.id, k -> new HashSet<>()) : u.favorites;
        if ("0".equals(r.get("status"))) {
            set.remove(refId);
            return Json.reply(0, like ? "已取消" : "已取消收藏");
        }
        set.add(refId);
        return Json.reply(0, like ? "点赞成功" : "收藏成功");
    }

    static Map<String, Object> addReport(Request r) {
        Store.User u = r.user();
        if (u == null) return SessionEndpoints.notLoggedIn();
        if (!known(r.get("refid"))) return Json.reply(3, "未找到该充电点");
        Report rep = new Report();
        rep.user = u;
        rep.refId = r.get("refid");
        rep.bugType = r.get("bugtype", "0");
        rep.content = r.get("content", "");
        rep.type = r.get("type");
        REPORTS.add(rep);
        return Json.reply(0, "提交成功，感谢您的反馈");
    }
}
