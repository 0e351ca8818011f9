// Stand-in for the park's server: the canteens and bars, their menus and orders.
// State lives in the data tree itself (data.dining, data.bars), so the payment paths can find an order by its number.
// New orders are unpaid (reserve2 / payState "0") and stay so, as both payment channels leave them; the orders that
// the data file marks paid ("1") carry their pickup codes.
package parkserver;

import static parkserver.ParkServer.money;
import static parkserver.ParkServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Dining {

    private final ParkServer server;
    private final JsonObject dining;
    private final JsonObject bars;

    Dining(ParkServer server, JsonObject data) {
        this.server = server;
        this.dining = data.getAsJsonObject("dining");
        this.bars = data.getAsJsonObject("bars");
        server.route("POST", "app/dining/window/list", this::windows);
        server.route("POST", "app/dining/menu/list", req -> menus(window(req.text("windowId"))));
        server.route("POST", "app/dining/order/windpUAnAccount", req -> settle(req, windowOf(req)));
        server.route("POST", "app/dining/order/add", req -> add(req, dining, "DC", "dining_pay"));
        server.route("POST", "app/dining/order/list", req -> list(req, dining));
        server.route("POST", "app/dining/order/getOrderInfo", req -> order(req, dining));
        server.route("POST", "app/amusement/amusement/list", req -> storesOut());
        server.route("POST", "app/amusement/menu/list", req -> menus(store(req.text("amusementId"))));
        server.route("POST", "app/amusement/order/windpUAnAccount", req -> settle(req, store(req.text("diningId"))));
        server.route("POST", "app/amusement/order/add", req -> add(req, bars, "JB", "amusement_pay"));
        server.route("POST", "app/amusement/order/list", req -> list(req, bars));
        server.route("POST", "app/amusement/order/getOrderInfo", req -> order(req, bars));
    }

    /** Every canteen's windows, each with its canteen's name and address. */
    private Object windows(Request req) {
        JsonArray out = new JsonArray();
        for (JsonElement h : dining.getAsJsonArray("halls")) {
            for (JsonElement w : h.getAsJsonObject().getAsJsonArray("windows")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(w, "id"));
                o.addProperty("diningId", str(h, "id"));
                o.addProperty("window", str(w, "window"));
                o.addProperty("diningName", str(h, "diningName"));
                o.addProperty("diningAddress", str(h, "diningAddress"));
                o.addProperty("reserve1", str(w, "reserve1"));
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject window(String id) {
        for (JsonElement h : dining.getAsJsonArray("halls")) {
            for (JsonElement w : h.getAsJsonObject().getAsJsonArray("windows")) {
                if (str(w, "id").equals(id)) {
                    return w.getAsJsonObject();
                }
            }
        }
        throw new ParkServer.Refused("窗口不存在");
    }

    /** The window the settle request names, which must belong to the canteen it names. */
    private JsonObject windowOf(Request req) {
        for (JsonElement h : dining.getAsJsonArray("halls")) {
            if (str(h, "id").equals(req.text("diningId"))) {
                for (JsonElement w : h.getAsJsonObject().getAsJsonArray("windows")) {
                    if (str(w, "id").equals(req.text("windowId"))) {
                        return w.getAsJsonObject();
                    }
                }
            }
        }
        throw new ParkServer.Refused("该食堂没有这个窗口");
    }

    private JsonObject store(String id) {
        for (JsonElement s : bars.getAsJsonArray("stores")) {
            if (str(s, "id").equals(id)) {
                return s.getAsJsonObject();
            }
        }
        throw new ParkServer.Refused("店铺不存在");
    }

    private Object storesOut() {
        JsonArray out = new JsonArray();
        for (JsonElement s : bars.getAsJsonArray("stores")) {
            JsonObject o = s.getAsJsonObject().deepCopy();
            o.remove("menus");
            out.add(o);
        }
        return out;
    }

    private static Object menus(JsonObject place) {
        return place.getAsJsonArray("menus");
    }

    /** Prices each asked line from the place's menu: {details:[..., totalPrice], totalPrice}. */
    private static JsonObject price(JsonObject place, JsonArray asked) {
        if (asked == null || asked.size() == 0) {
            throw new ParkServer.Refused("请先选择商品");
        }
        JsonArray details = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement a : asked) {
            int menuId = a.getAsJsonObject().get("menuId").getAsInt();
            int num = a.getAsJsonObject().has("num") ? a.getAsJsonObject().get("num").getAsInt() : 0;
            JsonObject dish = dish(place, menuId);
            if (num < 1) {
                throw new ParkServer.Refused("数量有误: " + str(dish, "dishName"));
            }
            BigDecimal line = new BigDecimal(str(dish, "price")).multiply(BigDecimal.valueOf(num));
            JsonObject d = new JsonObject();
            d.addProperty("menuId", menuId);
            d.addProperty("dishName", str(dish, "dishName"));
            d.addProperty("imgAddress", str(dish, "imgAddress"));
            d.addProperty("num", num);
            d.addProperty("price", str(dish, "price"));
            d.addProperty("totalPrice", money(line));
            details.add(d);
            total = total.add(line);
        }
        JsonObject out = new JsonObject();
        out.add("details", details);
        out.addProperty("totalPrice", money(total));
        return out;
    }

    private static JsonObject dish(JsonObject place, int menuId) {
        for (JsonElement type : place.getAsJsonArray("menus")) {
            for (JsonElement m : type.getAsJsonObject().getAsJsonArray("menus")) {
                if (m.getAsJsonObject().get("id").getAsInt() == menuId) {
                    return m.getAsJsonObject();
                }
            }
        }
        throw new ParkServer.Refused("菜单中没有该商品");
    }

    private Object settle(Request req, JsonObject place) {
        server.accounts.user(req);
        return price(place, req.json.getAsJsonObject().getAsJsonArray("details"));
    }

    /** A new unpaid order, priced from the menu; answers {orderNumber, totalPrice, dictionary}. */
    private Object add(Request req, JsonObject kind, String prefix, String flag) {
        Accounts.User user = server.accounts.user(req);
        boolean bar = kind == bars;
        JsonObject place = bar ? store(req.text("amusementId")) : windowOf(req);
        String phone = req.text(bar ? "userPhone" : "orderUserPhone");
        if (req.text("orderUser").isEmpty()) {
            throw new ParkServer.Refused("请填写订餐人姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ParkServer.Refused("请输入正确的手机号");
        }
        JsonObject order = price(place, req.json.getAsJsonObject().getAsJsonArray("details"));
        Date now = new Date();
        JsonArray orders = kind.getAsJsonArray("orders");
        String number = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", orders.size() + 1);
        order.addProperty("orderNumber", number);
        order.addProperty("userId", user.userId);
        order.addProperty("orderUser", req.text("orderUser"));
        order.addProperty(bar ? "userPhone" : "orderUserPhone", phone);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.addProperty("orderQrcode", "");
        if (bar) {
            order.addProperty("amusementId", req.text("amusementId"));
            order.addProperty("payState", "0");
            order.addProperty("orderState", "0");
            order.addProperty("payDictionary", flag);
        } else {
            order.addProperty("diningId", req.text("diningId"));
            order.addProperty("windowId", req.text("windowId"));
            order.addProperty("remark", req.text("remark"));
            order.addProperty("reserve1", "0");
            order.addProperty("reserve2", "0");
            order.addProperty("reserve3", flag);
        }
        JsonArray newest = new JsonArray();
        newest.add(order);
        newest.addAll(orders);
        kind.add("orders", newest);
        JsonObject out = new JsonObject();
        out.addProperty("orderNumber", number);
        out.addProperty("totalPrice", str(order, "totalPrice"));
        out.addProperty("dictionary", flag);
        return new ParkServer.Reply(out, "下单成功");
    }

    /** The caller's orders, newest first, one page (pageNum from 1); total is the count of all. */
    private Object list(Request req, JsonObject kind) {
        Accounts.User user = server.accounts.user(req);
        JsonArray mine = new JsonArray();
        for (JsonElement o : kind.getAsJsonArray("orders")) {
            if (user.userId.equals(str(o, "userId"))
                    && (req.text("orderNumber").isEmpty() || req.text("orderNumber").equals(str(o, "orderNumber")))) {
                mine.add(o);
            }
        }
        long size = req.text("pageSize").isEmpty() ? 10 : Long.parseLong(req.text("pageSize"));
        long from = (Math.max(1, req.text("pageNum").isEmpty() ? 1 : Long.parseLong(req.text("pageNum"))) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = from; i < mine.size() && i < from + size; i++) {
            page.add(mine.get((int) i));
        }
        return new ParkServer.Reply(page, "查询成功", mine.size());
    }

    private Object order(Request req, JsonObject kind) {
        Accounts.User user = server.accounts.user(req);
        for (JsonElement o : kind.getAsJsonArray("orders")) {
            if (str(o, "orderNumber").equals(req.text("orderNumber")) && user.userId.equals(str(o, "userId"))) {
                return o;
            }
        }
        throw new ParkServer.Refused("订单不存在");
    }
}
