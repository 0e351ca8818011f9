// Stand-in for the park's server: the gym, charging piles, power banks and vehicles.
// State lives in the data tree itself (data.services), so the payment paths can find a charging order by its number
// (displayOrderNumber). New orders are unpaid and stay so, as both payment channels leave them; the data file marks
// some paid (whetherTheOrderIsPaid "1"). A socket is busy while a paid order on it has no completion time. A power
// bank is out while its rental has no returnTime; borrowing takes one from its cabinet.
package parkserver;

import static parkserver.ParkServer.money;
import static parkserver.ParkServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Services {

    private final ParkServer server;
    private final JsonObject s;

    Services(ParkServer server, JsonObject data) {
        this.server = server;
        this.s = data.getAsJsonObject("services");
        server.route("POST", "app/room/getGym", this::gyms);
        server.route("POST", "app/room/getGymRecording", this::gymRecordings);
        server.route("POST", "app/room/addSaveGym", this::applyGym);
        server.route("POST", "app/room/removeGymRecording", this::withdrawGym);
        server.route("POST", "app/room/addGymConsumption", this::gymPass);
        server.route("POST", "app/chargingPile/getChannelsInfo", this::channels);
        server.route("POST", "app/chargingPile/getMoneyByDuration", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("money", chargingCost(req.text("duration")));
            return o;
        });
        server.route("POST", "app/chargingPile/addNetworkChannelTask", this::chargingOrder);
        server.route("POST", "app/chargingPile/orderForm/list", this::chargingOrders);
        server.route("POST", "app/powerBank/info", req -> cabinetOut(find("powerBankCabinets", "sn", req.text("sn"), "设备不存在")));
        server.route("POST", "app/powerBank/check", req -> {
            checkNoRental(server.accounts.user(req));
            return new ParkServer.Reply("", "可以借用");
        });
        server.route("POST", "app/powerBank/borrow", this::borrow);
        server.route("POST", "payment/createPaymentSubOrder", this::subOrder);
        server.route("POST", "app/powerBank/order_list", this::rentals);
        server.route("POST", "app/vehicle/info", this::vehicles);
        server.route("POST", "app/vehicle/add", this::addVehicle);
    }

    // ---- gym ----

    /** One gym by id (pageSize 0: all), or a page of them (pageNum from 1; 0 reads as 1); total is the count of all. */
    private Object gyms(Request req) {
        if (!req.text("id").isEmpty()) {
            JsonArray one = new JsonArray();
            one.add(find("gyms", "id", req.text("id"), "健身房不存在"));
            return one;
        }
        return page(s.getAsJsonArray("gyms"), req.text("pageNum"), req.text("pageSize"));
    }

    private Object gymRecordings(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonArray mine = new JsonArray();
        for (JsonElement r : s.getAsJsonArray("gymRecordings")) {
            if (user.userId.equals(str(r, "userId"))) {
                JsonObject o = r.getAsJsonObject().deepCopy();
                JsonObject gym = find("gyms", "id", str(r, "gymId"), "健身房不存在");
                o.addProperty("gname", str(gym, "name"));
                o.addProperty("address", str(gym, "address"));
                o.addProperty("carousel", str(gym, "carousel"));
                mine.add(o);
            }
        }
        return page(mine, req.text("pageNum"), req.text("pageSize"));
    }

    /** A new application, under review, for the number of visits asked. */
    private Object applyGym(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonObject gym = find("gyms", "id", req.text("gymId"), "健身房不存在");
        if (req.text("name").isEmpty() || !req.text("phone").matches("1\\d{10}")) {
            throw new ParkServer.Refused("请填写姓名和正确的手机号");
        }
        if (!req.text("tickets").matches("[1-9]\\d{0,2}")) {
            throw new ParkServer.Refused("申请次数有误");
        }
        JsonArray records = s.getAsJsonArray("gymRecordings");
        Date now = new Date();
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId(records)));
        r.addProperty("userId", user.userId);
        r.addProperty("gymId", str(gym, "id"));
        r.addProperty("number", "GYM" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", records.size() + 1));
        r.addProperty("name", req.text("name"));
        r.addProperty("phone", req.text("phone"));
        r.addProperty("status", "1");
        r.addProperty("type", "1");
        r.addProperty("consumption", req.text("tickets"));
        r.addProperty("createTime", time(now));
        prepend("gymRecordings", r);
        return new ParkServer.Reply(str(r, "id"), "申请已提交");
    }

    private JsonObject myRecording(Request req, String id) {
        JsonObject r = find("gymRecordings", "id", id, "申请不存在");
        if (!server.accounts.user(req).userId.equals(str(r, "userId"))) {
            throw new ParkServer.Refused("申请不存在");
        }
        return r;
    }

    /** Only an application still under review can be withdrawn; it goes. */
    private Object withdrawGym(Request req) {
        JsonObject r = myRecording(req, req.text("id"));
        if (!"1".equals(str(r, "status"))) {
            throw new ParkServer.Refused("只能撤回审核中的申请");
        }
        s.getAsJsonArray("gymRecordings").remove(r);
        return new ParkServer.Reply("", "撤回成功");
    }

    /** A pass for one visit of a passed application: it uses up a visit, and the record then holds a pass to show. */
    private Object gymPass(Request req) {
        JsonObject r = myRecording(req, req.text("gymRecordingId"));
        if (!str(r, "gymId").equals(req.text("gymId"))) {
            throw new ParkServer.Refused("申请与健身房不符");
        }
        if (!"2".equals(str(r, "status"))) {
            throw new ParkServer.Refused("申请未通过审核");
        }
        int left = Integer.parseInt(str(r, "consumption"));
        if (left <= 0) {
            throw new ParkServer.Refused("入场次数已用完");
        }
        r.addProperty("consumption", String.valueOf(left - 1));
        r.addProperty("type", "2");
        return new ParkServer.Reply("", "已生成凭证");
    }

    // ---- charging piles ----

    /** The pile's sockets; "01" while a paid order on it has not completed, else "00". */
    private Object channels(Request req) {
        server.accounts.user(req);
        JsonObject pile = find("chargingPiles", "id", req.text("chargingPileId"), "充电桩不存在");
        JsonArray out = new JsonArray();
        for (JsonElement c : pile.getAsJsonArray("channels")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("channelsNo", str(c, "channelsNo"));
            o.addProperty("channelsStatus", busy(pile, str(c, "channelsNo")) ? "01" : "00");
            out.add(o);
        }
        return out;
    }

    private boolean busy(JsonObject pile, String channelNo) {
        for (JsonElement o : s.getAsJsonArray("chargingOrders")) {
            if (str(o, "chargingPileSerialNumber").equals(str(pile, "id")) && str(o, "chargingPileChannelNumber").equals(channelNo)
                    && "1".equals(str(o, "whetherTheOrderIsPaid")) && str(o, "orderCompletionTime").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Hours (1 to 12) times the price per hour. */
    private String chargingCost(String hours) {
        if (!hours.matches("[1-9]|1[0-2]")) {
            throw new ParkServer.Refused("充电时长为1到12小时");
        }
        return money(new BigDecimal(str(s, "chargingPricePerHour")).multiply(new BigDecimal(hours)));
    }

    /** A new unpaid order on an idle socket, costing its hours times the price. */
    private Object chargingOrder(Request req) {
        Accounts.User user = server.accounts.user(req);
        String cost = chargingCost(req.text("orderDuration"));
        for (JsonElement p : s.getAsJsonArray("chargingPiles")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("channels")) {
                if (!str(c, "id").equals(req.text("id"))) {
                    continue;
                }
                if (busy(p.getAsJsonObject(), str(c, "channelsNo"))) {
                    throw new ParkServer.Refused("该插座正在充电，请选择空闲插座");
                }
                JsonArray orders = s.getAsJsonArray("chargingOrders");
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(nextId(orders)));
                o.addProperty("userId", user.userId);
                o.addProperty("displayOrderNumber", "CD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%03d", orders.size() + 1));
                o.addProperty("orderDuration", req.text("orderDuration"));
                o.addProperty("paymentAmount", cost);
                o.addProperty("whetherTheOrderIsPaid", "0");
                o.addProperty("whetherTheDeviceReceives", "0");
                o.addProperty("chargingPileSerialNumber", str(p, "id"));
                o.addProperty("chargingPileChannelNumber", str(c, "channelsNo"));
                o.addProperty("orderCompletionTime", "");
                o.addProperty("consumptionType", "charging_order");
                prepend("chargingOrders", o);
                return new ParkServer.Reply(o, "下单成功");
            }
        }
        throw new ParkServer.Refused("插座不存在");
    }

    /** The caller's charging orders, newest first: {total, data}. */
    private Object chargingOrders(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonArray mine = new JsonArray();
        for (JsonElement o : s.getAsJsonArray("chargingOrders")) {
            if (user.userId.equals(str(o, "userId"))) {
                mine.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", mine.size());
        out.add("data", mine);
        return new ParkServer.Reply(out, "查询成功", mine.size());
    }

    // ---- power banks ----

    private static JsonObject cabinetOut(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "sn", "billingMethod", "isOnline"}) {
            o.addProperty(k, str(c, k));
        }
        o.addProperty("count", String.valueOf(c.getAsJsonArray("banks").size()));
        return o;
    }

    private void checkNoRental(Accounts.User user) {
        for (JsonElement o : s.getAsJsonArray("powerBankOrders")) {
            if (user.userId.equals(str(o, "userId")) && str(o, "returnTime").isEmpty()) {
                throw new ParkServer.Refused("您有未归还的充电宝，请先归还");
            }
        }
    }

    /** Takes a power bank out of the cabinet into a new rental, billed on return. */
    private Object borrow(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonObject c = find("powerBankCabinets", "id", req.text("id"), "设备不存在");
        if (!"1".equals(str(c, "isOnline"))) {
            throw new ParkServer.Refused("设备离线中");
        }
        checkNoRental(user);
        JsonArray banks = c.getAsJsonArray("banks");
        if (banks.size() == 0) {
            throw new ParkServer.Refused("暂无可借的充电宝");
        }
        JsonArray orders = s.getAsJsonArray("powerBankOrders");
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId(orders)));
        o.addProperty("userId", user.userId);
        o.addProperty("cabinetId", str(c, "id"));
        o.addProperty("orderNumber", "PB" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", orders.size() + 1));
        o.addProperty("powerBankNo", banks.remove(0).getAsString());
        o.addProperty("createTime", time(now));
        o.addProperty("startTime", time(now));
        o.addProperty("returnTime", "");
        o.addProperty("money", "");
        o.addProperty("subOrder", "");
        prepend("powerBankOrders", o);
        return new ParkServer.Reply(o, "借出成功");
    }

    /** The deduction sub-order of a rental of the caller's, from the cabinet it was borrowed from (flag). */
    private Object subOrder(Request req) {
        JsonObject o = find("powerBankOrders", "orderNumber", req.text("orderNumber"), "订单不存在");
        if (!server.accounts.user(req).userId.equals(str(o, "userId")) || !str(o, "cabinetId").equals(req.text("flag"))) {
            throw new ParkServer.Refused("订单与设备不符");
        }
        o.addProperty("subOrder", "created");
        JsonObject out = new JsonObject();
        out.addProperty("orderNumber", str(o, "orderNumber"));
        out.addProperty("state", "CREATED");
        return out;
    }

    private Object rentals(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonArray mine = new JsonArray();
        for (JsonElement o : s.getAsJsonArray("powerBankOrders")) {
            if (user.userId.equals(str(o, "userId"))) {
                mine.add(o);
            }
        }
        ParkServer.Reply p = page(mine, req.text("pageNumApp"), req.text("pageSizeApp"));
        JsonObject out = new JsonObject();
        out.add("data", (JsonArray) p.data);
        return new ParkServer.Reply(out, "查询成功", p.total);
    }

    // ---- vehicles ----

    private Object vehicles(Request req) {
        Accounts.User user = server.accounts.user(req);
        JsonArray mine = new JsonArray();
        for (JsonElement v : s.getAsJsonArray("vehicles")) {
            if (user.userId.equals(str(v, "userId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("numberPlate", str(v, "numberPlate"));
                mine.add(o);
            }
        }
        return mine;
    }

    private Object addVehicle(Request req) {
        Accounts.User user = server.accounts.user(req);
        String plate = req.text("numberPlate").toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw new ParkServer.Refused("车牌号格式不正确");
        }
        for (JsonElement v : s.getAsJsonArray("vehicles")) {
            if (user.userId.equals(str(v, "userId")) && plate.equals(str(v, "numberPlate"))) {
                throw new ParkServer.Refused("该车牌已添加");
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("userId", user.userId);
        v.addProperty("numberPlate", plate);
        s.getAsJsonArray("vehicles").add(v);
        return new ParkServer.Reply(plate, "添加成功");
    }

    // ---- helpers ----

    /** One page of the list (pageNum from 1, below 1 reads as 1; pageSize 0 or absent: all); total is the count of all. */
    private static ParkServer.Reply page(JsonArray all, String pageNum, String pageSize) {
        int size = pageSize.isEmpty() ? 0 : Integer.parseInt(pageSize);
        int from = size <= 0 ? 0 : (Math.max(1, pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || i < from + size); i++) {
            page.add(all.get(i));
        }
        return new ParkServer.Reply(page, "查询成功", all.size());
    }

    private JsonObject find(String list, String key, String value, String refusal) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (!value.isEmpty() && value.equals(str(e, key))) {
                return e.getAsJsonObject();
            }
        }
        throw new ParkServer.Refused(refusal);
    }

    private void prepend(String list, JsonObject item) {
        JsonArray newest = new JsonArray();
        newest.add(item);
        newest.addAll(s.getAsJsonArray(list));
        s.add(list, newest);
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, Integer.parseInt(str(e, "id")));
        }
        return max + 1;
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }
}
