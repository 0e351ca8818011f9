// Stand-in for the park's server: the main tabs, news and the circle (home banner, notices, version, face enrolment, certification, circle posts and likes).
package parkserver;

import static parkserver.ParkServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Home {

    private final ParkServer server;
    private final Accounts accounts;
    /** The latest app version: versionCode, minVersionCode (older ones must update), url, details. */
    private final JsonObject version;
    private final JsonArray carousel;
    /** Notices: id, title, cover, createTime, heat (count), content, contentType, classify. */
    private final JsonArray notices;
    /** Circle posts: number, userId, createTime, content, url, identification, likes (user ids). */
    private final JsonArray posts;

    Home(ParkServer server, JsonObject data) {
        this.server = server;
        this.accounts = server.accounts;
        version = data.getAsJsonObject("version");
        carousel = data.getAsJsonArray("carousel");
        notices = data.getAsJsonArray("notices");
        posts = data.getAsJsonArray("circle");
        server.route("POST", "app/room/getVersion", this::getVersion);
        server.route("POST", "app/room/getCarousel", req -> carousel);
        server.route("POST", "app/room/getNotice", this::getNotice);
        server.route("POST", "app/room/getNoticeDetails", req -> notice(req.text("id")));
        server.route("POST", "app/room/updateNotice", this::updateNotice);
        server.route("POST", "app/authentication/wx/uploadUserPhoto", this::uploadUserPhoto);
        server.route("POST", "app/authentication/enterpriseCertification", this::certify);
        server.route("POST", "app/room/getCircle", this::getCircle);
        server.route("POST", "app/room/addLike", this::addLike);
        server.route("POST", "app/room/addCircle", this::addCircle);
        server.route("POST", "app/room/uploadVideo", req -> {
            JsonObject url = new JsonObject();
            url.addProperty("url", Accounts.keepFile(server, req, "请选择视频"));
            return url;
        });
    }

    private static int number(Request req, String name) {
        try {
            return Integer.parseInt(req.text(name));
        } catch (NumberFormatException e) {
            throw new ParkServer.Refused("参数" + name + "有误");
        }
    }

    /** The page asked for (pageNum from 1) of a list, with the list's size as total. */
    private static ParkServer.Reply page(Request req, List<JsonElement> all) {
        int pageNum = number(req, "pageNum");
        int pageSize = number(req, "pageSize");
        if (pageNum < 1 || pageSize < 1) {
            throw new ParkServer.Refused("分页参数有误");
        }
        long from = Math.min((long) (pageNum - 1) * pageSize, all.size());
        long to = Math.min(from + pageSize, all.size());
        return new ParkServer.Reply(new ArrayList<>(all.subList((int) from, (int) to)), "查询成功", all.size());
    }

    /** msg "0" when the version sent is current, "1" when it is below the minimum (forced), "2" otherwise. */
    private Object getVersion(Request req) {
        if (number(req, "type") != 1) {
            throw new ParkServer.Refused("暂不支持该客户端");
        }
        int sent = number(req, "version");
        String msg = sent >= version.get("versionCode").getAsInt() ? "0"
                : sent < version.get("minVersionCode").getAsInt() ? "1" : "2";
        JsonObject bean = new JsonObject();
        bean.add("url", version.get("url"));
        bean.add("details", version.get("details"));
        return new ParkServer.Reply(bean, msg);
    }

    /** Newest first; "heat" filters by contentType and "remark" by classify when given. */
    private Object getNotice(Request req) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            if ((req.text("heat").isEmpty() || req.text("heat").equals(n.get("contentType").getAsString()))
                    && (req.text("remark").isEmpty() || req.text("remark").equals(n.get("classify").getAsString()))) {
                found.add(n);
            }
        }
        found.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return page(req, found);
    }

    private JsonObject notice(String id) {
        return find(notices, "id", id, "该公告不存在");
    }

    /** Adds the heat sent to the notice's count; answers the new count. */
    private Object updateNotice(Request req) {
        JsonObject n = notice(req.text("noticeId"));
        int add = number(req, "heat");
        if (add < 1) {
            throw new ParkServer.Refused("热度有误");
        }
        int heat = n.get("heat").getAsInt() + add;
        n.addProperty("heat", String.valueOf(heat));
        return String.valueOf(heat);
    }

    /** Records the face photo that facePhoto kept (its URL) for a certified user. */
    private Object uploadUserPhoto(Request req) {
        Accounts.User u = accounts.user(req);
        if (!"1".equals(u.isAuthentication)) {
            throw new ParkServer.Refused("请先完成实名认证");
        }
        if (!req.text("photoPath").startsWith(server.url() + "files/")) {
            throw new ParkServer.Refused("请先上传人脸照片");
        }
        u.isFaceAuthentication = "1";
        return new ParkServer.Reply(null, "录入成功");
    }

    /** Certifies the user as working at the company: name and company kept, isRealName then "1". */
    private Object certify(Request req) {
        Accounts.User u = accounts.user(req);
        if (req.text("userName").isEmpty()) {
            throw new ParkServer.Refused("请输入姓名");
        }
        if (accounts.company(req.text("deptId")) == null) {
            throw new ParkServer.Refused("请选择公司");
        }
        u.realName = req.text("userName");
        u.companyId = req.text("deptId");
        u.isAuthentication = "1";
        return new ParkServer.Reply(null, "认证成功");
    }

    /** The logged-in user, who must be the one the form's userId names. */
    private Accounts.User poster(Request req) {
        Accounts.User u = accounts.user(req);
        if (!req.text("userId").isEmpty() && !req.text("userId").equals(u.userId)) {
            throw new ParkServer.Refused("用户信息不一致，请重新登录");
        }
        return u;
    }

    private JsonObject post(String number) {
        return find(posts, "number", number, "该动态不存在");
    }

    /** Posts newest first as CircleBean reads them: total = likes, status 1 = not liked by this user, 2 = liked. */
    private Object getCircle(Request req) {
        Accounts.User me = poster(req);
        List<JsonElement> feed = new ArrayList<>();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            Accounts.User author = null;
            for (Accounts.User u : accounts.users) {
                if (u.userId.equals(p.get("userId").getAsString())) {
                    author = u;
                }
            }
            JsonArray likes = p.getAsJsonArray("likes");
            JsonObject bean = new JsonObject();
            bean.add("number", p.get("number"));
            bean.addProperty("avatar", author == null ? "" : author.avatar);
            bean.addProperty("name", author == null ? "" : author.realName);
            bean.add("createTime", p.get("createTime"));
            bean.add("content", p.get("content"));
            bean.add("url", p.get("url"));
            bean.add("identification", p.get("identification"));
            bean.addProperty("total", String.valueOf(likes.size()));
            bean.addProperty("status", likes.contains(new JsonPrimitive(me.userId)) ? 2 : 1);
            feed.add(bean);
        }
        feed.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return page(req, feed);
    }

    /** type 1 likes the post, any other type takes the like back; answers the new count. */
    private Object addLike(Request req) {
        Accounts.User me = poster(req);
        JsonArray likes = post(req.text("number")).getAsJsonArray("likes");
        JsonPrimitive id = new JsonPrimitive(me.userId);
        if ("1".equals(req.text("type"))) {
            if (likes.contains(id)) {
                throw new ParkServer.Refused("已经点过赞了");
            }
            likes.add(id);
        } else if (!likes.remove(id)) {
            throw new ParkServer.Refused("还没有点赞");
        }
        return new ParkServer.Reply(String.valueOf(likes.size()), "操作成功");
    }

    /** A new post by the user: text, and a picture or video URL this server kept; Identification 3 = video. */
    private Object addCircle(Request req) {
        Accounts.User me = poster(req);
        if (!"1".equals(me.isAuthentication)) {
            throw new ParkServer.Refused("访客不可以发送消息");
        }
        String url = req.text("url");
        String kind = req.text("Identification").isEmpty() ? "1" : req.text("Identification");
        if (!kind.equals("1") && !kind.equals("3")) {
            throw new ParkServer.Refused("动态类型有误");
        }
        if (req.text("content").isEmpty() && url.isEmpty() || kind.equals("3") && url.isEmpty()) {
            throw new ParkServer.Refused("请输入内容");
        }
        int max = 0;
        for (JsonElement e : posts) {
            max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("number").getAsString().substring(1)));
        }
        JsonObject p = new JsonObject();
        p.addProperty("number", "C" + (max + 1));
        p.addProperty("userId", me.userId);
        p.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.addProperty("content", req.text("content"));
        p.addProperty("url", url);
        p.addProperty("identification", kind);
        p.add("likes", new JsonArray());
        posts.add(p);
        return new ParkServer.Reply(p.get("number").getAsString(), "发布成功");
    }
}
