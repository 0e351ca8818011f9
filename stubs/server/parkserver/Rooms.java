// Stand-in for the park's server: rooms, bookings, performances and their orders. State lives in the data file's
// arrays "rooms", "roomBookings", "performances" and "performanceOrders", changed in place (so other areas, such
// as payment, read the same orders). Times in the data file may be relative: "+2 14:00:00" is two days from today.
// Image names in the data file ("room-1.png") are served as plain solid pictures kept by this server.
package parkserver;

import static parkserver.ParkServer.find;
import static parkserver.ParkServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Rooms {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The room types whose rooms lend devices (instruments) with a booking. */
    static final List<String> DEVICE_TYPES = Arrays.asList("6", "7", "10", "14");
    /** A paid booking or order; anything else is unpaid. */
    static final String PAID = "2";

    private final ParkServer server;
    private final JsonArray rooms, bookings, performances, orders;
    private final Map<String, String> pictures = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    Rooms(ParkServer server, JsonObject data) {
        this.server = server;
        rooms = data.getAsJsonArray("rooms");
        bookings = data.getAsJsonArray("roomBookings");
        performances = data.getAsJsonArray("performances");
        orders = data.getAsJsonArray("performanceOrders");
        for (JsonArray list : Arrays.asList(bookings, performances, orders)) {
            for (JsonElement e : list) {
                for (String key : new String[]{"startTime", "endTime", "createTime"}) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has(key)) {
                        o.addProperty(key, relative(o.get(key).getAsString()));
                    }
                }
            }
        }
        server.route("POST", "app/room/getRoom", this::roomList);
        server.route("POST", "app/room/getRoomDetails", req -> roomAnswer(room(req.text("id"))));
        server.route("POST", "app/room/getAppointmentRecord", this::dayBookings);
        server.route("POST", "app/room/addReservation", this::addReservation);
        server.route("POST", "app/room/getHydropowerRecord", this::myBookings);
        server.route("POST", "app/room/removeReservation", this::removeReservation);
        server.route("POST", "app/room/addOrderQRCode", this::unlockCode);
        server.route("POST", "app/room/getPerformance", this::performanceList);
        server.route("POST", "app/room/addPerformance", this::addPerformance);
        server.route("POST", "app/room/editPerformance", this::editPerformance);
        server.route("POST", "app/room/showRecordingNumber", req -> {
            int left = seatsLeft(performance(req.text("id")));
            if (left <= 0) {
                throw new ParkServer.Refused("没有余票");
            }
            return String.valueOf(left);
        });
        server.route("POST", "app/room/addPerformanceOrder", this::addPerformanceOrder);
        server.route("POST", "app/room/getShowRecording", this::myOrders);
        server.route("POST", "app/room/removeShowRecording", this::removeOrder);
    }

    /** "+N HH:mm:ss" (or "-N ...") becomes that time N days from today; other text stays. */
    static String relative(String t) {
        if (!t.matches("[+-]\\d+ \\d\\d:\\d\\d:\\d\\d")) {
            return t;
        }
        String[] p = t.split(" ");
        return LocalDate.now().plusDays(Integer.parseInt(p[0])) + " " + p[1];
    }

    static LocalDateTime time(String t, String refusal) {
        try {
            return LocalDateTime.parse(t, TIME);
        } catch (DateTimeParseException e) {
            throw new ParkServer.Refused(refusal);
        }
    }

    /** A page of a list (pageNum from 1), or the whole list when no page is asked for. */
    static ParkServer.Reply page(Request req, List<JsonObject> all) {
        if (req.text("pageNum").isEmpty()) {
            return new ParkServer.Reply(all, "操作成功", all.size());
        }
        int size = Math.max(1, Integer.parseInt(req.text("pageSize").isEmpty() ? "10" : req.text("pageSize")));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(req.text("pageNum"))) - 1) * size);
        return new ParkServer.Reply(all.subList(from, Math.min(all.size(), from + size)), "操作成功", all.size());
    }

    /** The URL of a picture: an uploaded one as it is, a name of the data file as a solid picture kept here. */
    private String picture(String name) {
        if (name.contains("://")) {
            return name;
        }
        return pictures.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((n.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 40; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return server.keep(new Request.Upload("file", n, "image/png", out.toByteArray()));
        });
    }

    private String pictures(String names) {
        List<String> urls = new ArrayList<>();
        for (String n : names.split("\\|")) {
            if (!n.trim().isEmpty()) {
                urls.add(picture(n.trim()));
            }
        }
        return String.join("|", urls);
    }

    private String carousel(String json) {
        JsonArray urls = new JsonArray();
        if (json.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                urls.add(picture(e.getAsString()));
            }
        }
        return urls.toString();
    }

    // ---- rooms and bookings ----

    private JsonObject room(String id) {
        return find(rooms, "id", id, "会议室不存在");
    }

    private JsonObject roomAnswer(JsonObject room) {
        JsonObject o = room.deepCopy();
        o.addProperty("image", pictures(str(room, "image")));
        return o;
    }

    private Object roomList(Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : rooms) {
            all.add(roomAnswer(e.getAsJsonObject()));
        }
        return page(req, all);
    }

    /** The bookings of a room on a day (yyyy-MM-dd), paid or not, by start time. */
    private Object dayBookings(Request req) {
        room(req.text("id"));
        List<JsonObject> day = new ArrayList<>();
        for (JsonElement e : bookings) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "roomId").equals(req.text("id")) && str(b, "startTime").startsWith(req.text("time") + " ")) {
                JsonObject o = new JsonObject();
                o.addProperty("startTime", str(b, "startTime"));
                o.addProperty("endTime", str(b, "endTime"));
                day.add(o);
            }
        }
        day.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        return day;
    }

    /** The user the request names by its Token, who must be the one the field names. */
    private Accounts.User self(Request req, String field) {
        Accounts.User u = server.accounts.user(req);
        if (!u.userId.equals(req.text(field))) {
            throw new ParkServer.Refused("用户信息不一致，请重新登录");
        }
        return u;
    }

    private Object addReservation(Request req) {
        Accounts.User u = self(req, "userId");
        JsonObject room = room(req.text("meetingRoomId"));
        if (req.text("spare2").isEmpty()) {
            throw new ParkServer.Refused("请填写联系人姓名");
        }
        if (!req.text("phonenumber").matches("1\\d{10}")) {
            throw new ParkServer.Refused("请填写正确的联系方式");
        }
        LocalDateTime start = time(req.text("startTime"), "请选择开始时间和结束时间");
        LocalDateTime end = time(req.text("endTime"), "请选择开始时间和结束时间");
        if (!end.isAfter(start) || !end.toLocalDate().equals(start.toLocalDate())) {
            throw new ParkServer.Refused("结束时间须晚于开始时间，且在同一天");
        }
        if (start.getMinute() + start.getSecond() + end.getMinute() + end.getSecond() != 0) {
            throw new ParkServer.Refused("请按整点预约");
        }
        int open = Integer.parseInt(str(room, "starttime").split(":")[0]);
        int close = Integer.parseInt(str(room, "endtime").split(":")[0]);
        if (start.getHour() < open || end.getHour() > close) {
            throw new ParkServer.Refused("不在开放时间内（" + str(room, "starttime") + "-" + str(room, "endtime") + "）");
        }
        LocalDate today = LocalDate.now();
        if (start.toLocalDate().isBefore(today) || start.toLocalDate().isAfter(today.plusDays(4))) {
            throw new ParkServer.Refused("只能预约今天起5天内的时段");
        }
        if (!start.isAfter(LocalDateTime.now())) {
            throw new ParkServer.Refused("开始时间已过，请重新选择");
        }
        String device = req.text("roomType").isEmpty() ? "0" : req.text("roomType");
        if ("1".equals(device) && !DEVICE_TYPES.contains(str(room, "roomTypeId"))) {
            throw new ParkServer.Refused("该会议室不提供仪器");
        }
        for (JsonElement e : bookings) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "roomId").equals(str(room, "id"))
                    && time(str(b, "startTime"), "").isBefore(end) && time(str(b, "endTime"), "").isAfter(start)) {
                throw new ParkServer.Refused("该时段已被预约，请选择其他时间");
            }
        }
        long hours = java.time.Duration.between(start, end).toHours();
        JsonObject b = new JsonObject();
        b.addProperty("number", "RB" + System.currentTimeMillis() + (++seq));
        b.addProperty("userId", u.userId);
        b.addProperty("roomId", str(room, "id"));
        b.addProperty("contact", req.text("spare2"));
        b.addProperty("phonenumber", req.text("phonenumber"));
        b.addProperty("startTime", start.format(TIME));
        b.addProperty("endTime", end.format(TIME));
        b.addProperty("amount", new BigDecimal(str(room, "price")).multiply(BigDecimal.valueOf(hours)).toPlainString());
        b.addProperty("status", "1");
        b.addProperty("device", device);
        b.addProperty("type", "0");
        b.addProperty("createTime", LocalDateTime.now().format(TIME));
        bookings.add(b);
        JsonObject o = new JsonObject();
        o.addProperty("number", str(b, "number"));
        o.addProperty("amount", str(b, "amount"));
        o.addProperty("payType", "meet_recharge");
        return new ParkServer.Reply(o, "预约成功");
    }

    /** The user's bookings (newest first), or the one the number names. */
    private Object myBookings(Request req) {
        Accounts.User u = self(req, "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : bookings) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "userId").equals(u.userId) && (req.field("number") == null || str(b, "number").equals(req.text("number")))) {
                JsonObject room = room(str(b, "roomId"));
                JsonObject o = new JsonObject();
                for (String key : new String[]{"number", "phonenumber", "startTime", "endTime", "amount", "status", "type"}) {
                    o.addProperty(key, str(b, key));
                }
                o.addProperty("mName", str(room, "name"));
                o.addProperty("image", pictures(str(room, "image")));
                o.addProperty("roomTypeId", str(room, "roomTypeId"));
                o.addProperty("address", str(room, "address"));
                o.addProperty("peopleNumber", str(room, "peopleNumber"));
                o.addProperty("createTime", str(b, "createTime"));
                mine.add(o);
            }
        }
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return mine;
    }

    /** One of the user's own bookings. */
    private JsonObject myBooking(Request req, String number) {
        JsonObject b = find(bookings, "number", number, "预约不存在");
        if (!str(b, "userId").equals(server.accounts.user(req).userId)) {
            throw new ParkServer.Refused("预约不存在");
        }
        return b;
    }

    private Object removeReservation(Request req) {
        JsonObject b = myBooking(req, req.text("number"));
        if (PAID.equals(str(b, "status"))) {
            throw new ParkServer.Refused("已支付的预约不能取消");
        }
        bookings.remove(b);
        return new ParkServer.Reply(null, "预约已取消");
    }

    /** The door's unlock code of a paid booking, made on the first request and kept. */
    private Object unlockCode(Request req) {
        JsonObject b = myBooking(req, req.text("number"));
        if (!PAID.equals(str(b, "status"))) {
            throw new ParkServer.Refused("请先支付订单");
        }
        if (time(str(b, "endTime"), "").isBefore(LocalDateTime.now())) {
            throw new ParkServer.Refused("预约已结束");
        }
        if (str(b, "unlockCode").isEmpty()) {
            b.addProperty("unlockCode", String.format("%06d", random.nextInt(1000000)));
        }
        return "开锁码 " + str(b, "unlockCode") + "（" + str(room(str(b, "roomId")), "name") + " "
                + str(b, "startTime").substring(5, 16) + "-" + str(b, "endTime").substring(11, 16) + " 有效）";
    }

    // ---- performances and their orders ----

    private JsonObject performance(String id) {
        return find(performances, "id", id, "演出不存在");
    }

    private int seatsLeft(JsonObject p) {
        int sold = 0;
        for (JsonElement e : orders) {
            if (str(e.getAsJsonObject(), "detailsId").equals(str(p, "id"))) {
                sold += Integer.parseInt(str(e.getAsJsonObject(), "tickets"));
            }
        }
        return Integer.parseInt(str(p, "seats")) - sold;
    }

    private JsonObject performanceAnswer(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("seats");
        o.remove("userId");
        o.addProperty("carousel", carousel(str(p, "carousel")));
        o.addProperty("seat", String.valueOf(seatsLeft(p)));
        return o;
    }

    /** One performance by id or by its booking's number, else the shows not yet ended, paged. */
    private Object performanceList(Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : performances) {
            JsonObject p = e.getAsJsonObject();
            boolean match = req.field("id") != null ? str(p, "id").equals(req.text("id"))
                    : req.field("number") != null ? str(p, "number").equals(req.text("number"))
                    : time(str(p, "endTime"), "").isAfter(LocalDateTime.now());
            if (match) {
                found.add(performanceAnswer(p));
            }
        }
        return page(req, found);
    }

    private Object addPerformance(Request req) {
        JsonObject b = myBooking(req, req.text("number"));
        JsonObject room = room(str(b, "roomId"));
        if (!PAID.equals(str(b, "status")) || !"1".equals(str(room, "roomTypeId"))) {
            throw new ParkServer.Refused("只有已支付的演播室预约可以发布票务");
        }
        if ("1".equals(str(b, "type"))) {
            throw new ParkServer.Refused("该预约已发布票务信息");
        }
        if (req.text("name").isEmpty() || req.text("details").isEmpty()) {
            throw new ParkServer.Refused("请填写演出名称和描述");
        }
        if (!req.text("fare").matches("\\d+(\\.\\d{1,2})?")) {
            throw new ParkServer.Refused("票价格式不正确");
        }
        int seat = Integer.parseInt(req.text("seat").matches("\\d+") ? req.text("seat") : "0");
        if (seat < 1 || seat > Integer.parseInt(str(room, "peopleNumber"))) {
            throw new ParkServer.Refused("座位数须在1到" + str(room, "peopleNumber") + "之间");
        }
        LocalDateTime start = time(req.text("startTime"), "请选择演出时间");
        LocalDateTime end = time(req.text("endTime"), "请选择演出时间");
        if (!end.isAfter(start) || start.isBefore(time(str(b, "startTime"), "")) || end.isAfter(time(str(b, "endTime"), ""))) {
            throw new ParkServer.Refused("演出时间须在预约时段内");
        }
        JsonArray carousel = images(req);
        int id = 0;
        for (JsonElement e : performances) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(id + 1));
        p.addProperty("number", str(b, "number"));
        p.addProperty("userId", str(b, "userId"));
        p.addProperty("name", req.text("name"));
        p.addProperty("carousel", carousel.toString());
        p.addProperty("fare", req.text("fare"));
        p.addProperty("seats", String.valueOf(seat));
        p.addProperty("startTime", start.format(TIME));
        p.addProperty("endTime", end.format(TIME));
        p.addProperty("address", req.text("address").isEmpty() ? str(room, "address") : req.text("address"));
        p.addProperty("details", req.text("details"));
        performances.add(p);
        b.addProperty("type", "1");
        return new ParkServer.Reply(null, "发布成功");
    }

    /** The carousel field: a JSON array of at least one image URL. */
    private static JsonArray images(Request req) {
        try {
            JsonArray a = JsonParser.parseString(req.text("carousel")).getAsJsonArray();
            if (a.size() > 0) {
                return a;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new ParkServer.Refused("请选择至少一张轮播图");
    }

    /** Changes the fields sent (the app sends the images and the description) of one's own performance. */
    private Object editPerformance(Request req) {
        JsonObject p = performance(req.text("id"));
        myBooking(req, str(p, "number"));
        if (!str(p, "number").equals(req.text("number"))) {
            throw new ParkServer.Refused("演出与预约不符");
        }
        if (req.field("carousel") != null) {
            p.addProperty("carousel", images(req).toString());
        }
        for (String key : new String[]{"name", "details", "fare", "address"}) {
            if (req.field(key) != null) {
                if (req.text(key).isEmpty()) {
                    throw new ParkServer.Refused("请填写完整的演出信息");
                }
                p.addProperty(key, req.text(key));
            }
        }
        return new ParkServer.Reply(null, "修改成功");
    }

    private Object addPerformanceOrder(Request req) {
        Accounts.User u = self(req, "userId");
        JsonObject p = performance(req.text("detailsId"));
        if (!time(str(p, "endTime"), "").isAfter(LocalDateTime.now())) {
            throw new ParkServer.Refused("演出已结束");
        }
        if (!req.text("tickets").matches("[1-9]\\d{0,2}")) {
            throw new ParkServer.Refused("购票数量有误");
        }
        int tickets = Integer.parseInt(req.text("tickets"));
        if (seatsLeft(p) < tickets) {
            throw new ParkServer.Refused("没有余票");
        }
        if (req.text("name").isEmpty() || !req.text("phone").matches("1\\d{10}")) {
            throw new ParkServer.Refused("请填写正确的姓名和手机号");
        }
        if (req.text("qrCode").isEmpty()) {
            throw new ParkServer.Refused("请先上传人脸照片");
        }
        int id = 0;
        for (JsonElement e : orders) {
            id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id + 1));
        o.addProperty("number", "PO" + System.currentTimeMillis() + (++seq));
        o.addProperty("userId", u.userId);
        o.addProperty("detailsId", str(p, "id"));
        o.addProperty("name", req.text("name"));
        o.addProperty("phone", req.text("phone"));
        o.addProperty("qrCode", req.text("qrCode"));
        o.addProperty("tickets", String.valueOf(tickets));
        o.addProperty("amount", new BigDecimal(str(p, "fare")).multiply(BigDecimal.valueOf(tickets)).toPlainString());
        o.addProperty("status", "1");
        o.addProperty("payType", "perform_pay");
        o.addProperty("createTime", LocalDateTime.now().format(TIME));
        orders.add(o);
        JsonObject a = new JsonObject();
        a.addProperty("number", str(o, "number"));
        a.addProperty("amount", str(o, "amount"));
        a.addProperty("payType", "perform_pay");
        return new ParkServer.Reply(a, "下单成功");
    }

    /** The user's ticket orders (newest first, paged), or the one the number names. */
    private Object myOrders(Request req) {
        Accounts.User u = self(req, "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(u.userId) && (req.field("number") == null || str(o, "number").equals(req.text("number")))) {
                JsonObject p = performance(str(o, "detailsId"));
                JsonObject a = o.deepCopy();
                a.remove("userId");
                a.addProperty("pname", str(p, "name"));
                a.addProperty("startTime", str(p, "startTime"));
                a.addProperty("endTime", str(p, "endTime"));
                a.addProperty("address", str(p, "address"));
                a.addProperty("carousel", carousel(str(p, "carousel")));
                mine.add(a);
            }
        }
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return page(req, mine);
    }

    private Object removeOrder(Request req) {
        JsonObject o = find(orders, "id", req.text("id"), "订单不存在");
        if (!str(o, "userId").equals(server.accounts.user(req).userId)) {
            throw new ParkServer.Refused("订单不存在");
        }
        if (PAID.equals(str(o, "status"))) {
            throw new ParkServer.Refused("已支付的订单不能取消");
        }
        orders.remove(o);
        return new ParkServer.Reply(null, "订单已取消");
    }
}
