// Stand-in for the park's server: visitor registrations. A user's registrations (the data file's
// "visitorRegistrations", then those the user adds) start under review ("0"); the park approves ("1") or
// refuses ("-1") them; an approved visitor attaches a face photo; a registration whose expiry has passed is
// answered with failure 1.
package parkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Visitors {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final ParkServer server;
    /** The registrations, each as the data file and VisitorRecordBean.VisitorBean name its fields, plus its userId. */
    private final JsonArray registrations;

    Visitors(ParkServer server, JsonObject data) {
        this.server = server;
        registrations = data.getAsJsonArray("visitorRegistrations");
        server.route("POST", "app/visitor/register/list", this::list);
        server.route("POST", "app/visitor/register/add", this::add);
        server.route("POST", "app/visitor/register/delete", this::delete);
        server.route("POST", "app/visitor/register/uploadPhoto", this::uploadPhoto);
        server.route("POST", "app/authentication/uploadIdCardImage", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("fileUrl", Accounts.keepFile(server, req, "请拍摄照片"));
            return o;
        });
    }

    /** The registration with this id, or null. */
    private JsonObject byId(String id) {
        for (JsonElement e : registrations) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The user's registrations, newest first; the company named by deptId (the app shows that field as the company). */
    private Object list(Request req) {
        String userId = server.accounts.user(req).userId;
        JsonArray rows = new JsonArray();
        for (int i = registrations.size() - 1; i >= 0; i--) {
            JsonObject r = registrations.get(i).getAsJsonObject();
            if (!r.get("userId").getAsString().equals(userId)) {
                continue;
            }
            JsonObject row = r.deepCopy();
            row.remove("userId");
            Accounts.Company c = server.accounts.company(r.get("deptId").getAsString());
            row.addProperty("deptId", c == null ? r.get("deptId").getAsString() : c.deptName);
            row.addProperty("failure", millis(r.get("expiryDate").getAsString()) < System.currentTimeMillis() ? 1 : 0);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("data", rows);
        return o;
    }

    private Object add(Request req) {
        String userId = server.accounts.user(req).userId;
        if (req.text("visitorName").isEmpty()) {
            throw new ParkServer.Refused("请输入姓名");
        }
        if (!req.text("phoneNumber").matches("1\\d{10}")) {
            throw new ParkServer.Refused("请输入正确的手机号");
        }
        if (!req.text("idCardNumber").matches("\\d{17}[\\dXx]")) {
            throw new ParkServer.Refused("请输入正确的身份证号码");
        }
        if (req.text("visitorPersonCount").isEmpty()) {
            throw new ParkServer.Refused("请选择来访人数");
        }
        if (millis(req.text("expiryDate")) <= System.currentTimeMillis()) {
            throw new ParkServer.Refused("有效期不正确");
        }
        if (req.text("visitPurpose").isEmpty()) {
            throw new ParkServer.Refused("请选择来访目的");
        }
        if (server.accounts.company(req.text("deptId")) == null) {
            throw new ParkServer.Refused("请选择拜访对象");
        }
        int max = 0;
        for (JsonElement e : registrations) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(max + 1));
        r.addProperty("userId", userId);
        for (String key : new String[]{"visitorName", "phoneNumber", "idCardNumber", "visitorPersonCount", "deptId",
                "visitPurpose", "expiryDate", "remark"}) {
            r.addProperty(key, req.text(key));
        }
        r.addProperty("createDate", new SimpleDateFormat(TIME).format(new Date()));
        r.addProperty("status", "0");
        r.addProperty("visitorPhotoUrl", req.text("visitorPhotoUrl"));
        registrations.add(r);
        return new ParkServer.Reply(null, "登记已提交");
    }

    /** The user's own registration with the id the request names; refuses any other. */
    private JsonObject own(Request req) {
        String userId = server.accounts.user(req).userId;
        JsonObject r = byId(req.text("visitorRegisterId"));
        if (r == null || !r.get("userId").getAsString().equals(userId)) {
            throw new ParkServer.Refused("该登记不存在");
        }
        return r;
    }

    private Object delete(Request req) {
        registrations.remove(own(req));
        return new ParkServer.Reply(null, "删除成功");
    }

    /** Attaches the face photo to an approved registration that has not expired. */
    private Object uploadPhoto(Request req) {
        JsonObject r = own(req);
        if (!"1".equals(r.get("status").getAsString())) {
            throw new ParkServer.Refused("该登记未通过审核，不能上传照片");
        }
        if (millis(r.get("expiryDate").getAsString()) < System.currentTimeMillis()) {
            throw new ParkServer.Refused("该登记已失效");
        }
        if (req.text("photoUrl").isEmpty()) {
            throw new ParkServer.Refused("请上传照片");
        }
        r.addProperty("visitorPhotoUrl", req.text("photoUrl"));
        return new ParkServer.Reply(null, "照片已上传");
    }
}
