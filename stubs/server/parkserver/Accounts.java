// Stand-in for the park's server: its accounts and sign-in (SMS code, login, register, user info) and the park's
// companies. The SMS gateway is stood in for by the server's console: each code sent is printed there.
package parkserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Accounts {

    public static class Role {
        public String roleKey;
        public String roleName;
    }

    public static class Company {
        public String deptId;
        public String deptName;
    }

    public static class User {
        public String userId;
        public String phoneNumber;
        public String password;
        public String realName;
        public String avatar;
        public String companyId;
        public List<Role> roles;
        public String isAuthentication;
        public String isFaceAuthentication;
        public String inCircles;
        /** A token the data file gives a seeded user, valid from the start. */
        public String token;
    }

    private final JsonObject newAccount;
    public final List<User> users;
    public final List<Company> companies;
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(ParkServer server, JsonObject data) {
        newAccount = data.getAsJsonObject("newAccount");
        users = ParkServer.GSON.fromJson(data.get("users"), new TypeToken<List<User>>() { }.getType());
        companies = ParkServer.GSON.fromJson(data.get("companies"), new TypeToken<List<Company>>() { }.getType());
        for (User u : users) {
            if (u.token != null) {
                byToken.put(u.token, u);
            }
        }
        server.route("POST", "app/room/register", this::sendSms);
        server.route("POST", "app/login", this::login);
        server.route("POST", "app/register", this::register);
        server.route("GET", "app/getUserInfo", this::userInfo);
        server.route("POST", "app/authentication/isRealName", this::isRealName);
        server.route("POST", "app/authentication/getCompanyInfos", this::companyInfos);
        server.route("POST", "app/upload/check/facePhoto", req -> keepFile(server, req, "未检测到人脸，请重新拍照"));
        server.route("POST", "app/room/upload", req -> {
            JsonObject url = new JsonObject();
            url.addProperty("url", keepFile(server, req, "请选择图片"));
            return url;
        });
    }

    /** The one file of an upload, kept and served back; its URL. */
    static String keepFile(ParkServer server, Request req, String refusal) {
        for (Request.Upload upload : req.files.values()) {
            if (upload.bytes.length > 0) {
                return server.keep(upload);
            }
        }
        throw new ParkServer.Refused(refusal);
    }

    /** The user the request's Token header names; refuses the request when it names nobody. */
    public User user(Request req) {
        User u = req.token() == null ? null : byToken.get(req.token());
        if (u == null) {
            throw new ParkServer.Refused(401, "请先登录");
        }
        return u;
    }

    public User byPhone(String phone) {
        for (User u : users) {
            if (phone.equals(u.phoneNumber)) {
                return u;
            }
        }
        return null;
    }

    public Company company(String deptId) {
        for (Company c : companies) {
            if (c.deptId.equals(deptId)) {
                return c;
            }
        }
        return null;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    private Object sendSms(Request req) {
        String phone = req.text("phonenumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ParkServer.Refused("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return new ParkServer.Reply(null, "验证码已发送");
    }

    /** Checks the code sent to the phone and uses it up. */
    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new ParkServer.Refused("验证码错误");
        }
        codes.remove(phone);
    }

    private Object login(Request req) {
        if (req.field("openid") != null) {
            throw new ParkServer.Refused("暂不支持微信登录，请使用手机号验证码登录");
        }
        String phone = req.text("phonenumber");
        if (phone.isEmpty()) {
            throw new ParkServer.Refused("请输入手机号");
        }
        User u = byPhone(phone);
        if (u == null) {
            throw new ParkServer.Refused("该手机号未注册");
        }
        useCode(phone, req.text("code"));
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, u);
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.addProperty("userId", u.userId);
        return new ParkServer.Reply(login, "登录成功");
    }

    private Object register(Request req) {
        String phone = req.text("phonenumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ParkServer.Refused("请输入正确的手机号");
        }
        if (byPhone(phone) != null) {
            throw new ParkServer.Refused("该手机号已注册");
        }
        if (req.text("password").length() < 6) {
            throw new ParkServer.Refused("密码至少6位");
        }
        useCode(phone, req.text("code"));
        User u = ParkServer.GSON.fromJson(newAccount, User.class);
        int max = 0;
        for (User other : users) {
            max = Math.max(max, Integer.parseInt(other.userId));
        }
        u.userId = String.valueOf(max + 1);
        u.phoneNumber = phone;
        u.password = req.text("password");
        u.token = null;
        users.add(u);
        return new ParkServer.Reply(null, "注册成功");
    }

    /** The user as UserInfoBean reads it. */
    public JsonObject info(User u) {
        Company c = u.companyId == null ? null : company(u.companyId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("realName", u.realName);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("avatar", u.avatar);
        o.addProperty("companyName", c == null ? "" : c.deptName);
        o.add("roles", ParkServer.GSON.toJsonTree(u.roles == null ? new ArrayList<Role>() : u.roles));
        o.addProperty("isAuthentication", u.isAuthentication);
        o.addProperty("isFaceAuthentication", u.isFaceAuthentication);
        o.addProperty("inCircles", u.inCircles);
        return o;
    }

    private Object userInfo(Request req) {
        return info(user(req));
    }

    /** "0" for a visitor who has not been certified with a company. */
    private Object isRealName(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("isRealName", "1".equals(user(req).isAuthentication) ? "1" : "0");
        return o;
    }

    /** The park's companies, those whose name holds the text asked for. */
    private Object companyInfos(Request req) {
        List<Company> found = new ArrayList<>();
        for (Company c : companies) {
            if (c.deptName.contains(req.text("companyName"))) {
                found.add(c);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", ParkServer.GSON.toJsonTree(found));
        return o;
    }
}
