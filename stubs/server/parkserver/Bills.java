// Stand-in for the park's server: water, electricity and property bills, payment and the wallet.
// State: park-data.json's "bills": each company's payment account, its water and electricity (units left, unit
// price, daily usage, recharges) and property (area, yearly unit price per m², paid until), the payment
// channels' merchant data, each user's wallet records. Usage and recharges are dated relative to the day the
// server loads (monthsAgo + day), so the screens' list of the last twelve months always reaches them. Orders made
// here (recharges, property fees) are kept in "bills"."orders"; a payment is asked for an order of the caller's
// where its area keeps it (AREAS), and both channels leave it unpaid.
package parkserver;

import static parkserver.ParkServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Bills {

    /** Where each payment flag's orders are kept: flag, list (its path in the data tree), the keys of the order's
     *  number and amount, and the key and value of its paid state. */
    private static final String[][] AREAS = {
            {"water_recharge", "bills.orders", "orderNo", "money", "paid", "true"},
            {"electricity_recharge", "bills.orders", "orderNo", "money", "paid", "true"},
            {"property_recharge", "bills.orders", "orderNo", "money", "paid", "true"},
            {"user_recharge", "bills.orders", "orderNo", "money", "paid", "true"},
            {"meet_recharge", "roomBookings", "number", "amount", "status", Rooms.PAID},
            {"perform_pay", "performanceOrders", "number", "amount", "status", Rooms.PAID},
            {"dining_pay", "dining.orders", "orderNumber", "totalPrice", "reserve2", "1"},
            {"amusement_pay", "bars.orders", "orderNumber", "totalPrice", "payState", "1"},
            {"charging_order", "services.chargingOrders", "displayOrderNumber", "paymentAmount", "whetherTheOrderIsPaid", "1"},
    };

    private final ParkServer server;
    private final JsonObject data;
    private final JsonObject bills;
    private final JsonArray orders;

    Bills(ParkServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        bills = data.getAsJsonObject("bills");
        orders = new JsonArray();
        bills.add("orders", orders);
        String e = "app/expenseation/";
        server.route("POST", e + "judgeCompany", this::judgeCompany);
        server.route("POST", e + "companyDetails", this::companyDetails);
        for (String kind : new String[]{"water", "electricity"}) {
            server.route("POST", e + kind + "Inquire", req -> usage(req, kind));
            server.route("POST", e + kind + "RechargeInquire", req -> recharges(req, kind));
            server.route("POST", e + kind + "Recharge", req -> order(req, kind, money(req)));
        }
        server.route("POST", e + "propertyRechargeInquire", req -> recharges(req, "property"));
        server.route("POST", e + "propertyRecharge", this::propertyRecharge);
        server.route("POST", e + "propertyRechargeClick", this::propertyRechargeClick);
        server.route("POST", "app/user/recharge", this::walletRecharge);
        server.route("POST", "app/payment/appWxPay", this::wxPay);
        server.route("POST", "app/payment/aliPay", this::aliPay);
        server.route("POST", "app/room/getUnderLineConsume", this::underLineConsume);
        server.route("POST", "app/user/getBillDetails", this::billDetails);
    }

    private static BigDecimal dec(String v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private JsonObject company(Request req) {
        server.accounts.user(req);
        JsonElement c = bills.getAsJsonObject("companies").get(req.text("deptId"));
        if (c == null) {
            throw new ParkServer.Refused("企业不存在");
        }
        return c.getAsJsonObject();
    }

    /** codeType: "0" a field missing, "1" no such company, "2" the name is not unique, "3" the account is not its. */
    private Object judgeCompany(Request req) {
        server.accounts.user(req);
        String account = req.text("companyNo");
        String name = req.text("deptName");
        List<Accounts.Company> named = new ArrayList<>();
        for (Accounts.Company c : server.accounts.companies) {
            if (c.deptName.equals(name)) {
                named.add(c);
            }
        }
        JsonObject o = new JsonObject();
        String code = account.isEmpty() || name.isEmpty() ? "0" : named.isEmpty() ? "1" : named.size() > 1 ? "2"
                : !account.equals(str(bills.getAsJsonObject("companies").getAsJsonObject(named.get(0).deptId), "account"))
                ? "3" : "200";
        o.addProperty("codeType", code);
        if (code.equals("200")) {
            o.addProperty("deptId", named.get(0).deptId);
            o.addProperty("deptName", named.get(0).deptName);
        }
        return o;
    }

    /** Property is paid while its paid-until day has not passed. */
    private static boolean propertyPaid(JsonObject property) {
        return str(property, "paidUntil").compareTo(now("yyyy-MM-dd")) >= 0;
    }

    private Object companyDetails(Request req) {
        JsonObject c = company(req);
        JsonObject water = c.getAsJsonObject("water");
        JsonObject power = c.getAsJsonObject("electricity");
        JsonObject property = c.getAsJsonObject("property");
        JsonObject o = new JsonObject();
        o.addProperty("codeType", "200");
        o.addProperty("waterQuantity", str(water, "left"));
        o.addProperty("waterState", dec(str(water, "left")).signum() > 0 ? "0" : "1");
        o.addProperty("electricQuantity", str(power, "left"));
        o.addProperty("electricState", dec(str(power, "left")).signum() > 0 ? "0" : "1");
        o.addProperty("propertyQuantity", yearFee(property).toPlainString());
        o.addProperty("propertyState", propertyPaid(property) ? "0" : "1");
        o.addProperty("propertyOverdueTime", str(property, "paidUntil"));
        return o;
    }

    /** A dated entry's day, yyyy-MM-dd; null when that day is still to come. */
    private static String day(JsonObject entry) {
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();
        cal.add(Calendar.MONTH, -entry.get("monthsAgo").getAsInt());
        cal.set(Calendar.DAY_OF_MONTH, Math.min(entry.get("day").getAsInt(), cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal.getTime().after(today) ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /** The month's daily usage (date yyyy-MM), oldest first. */
    private Object usage(Request req, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : company(req).getAsJsonObject(kind).getAsJsonArray("usage")) {
            String day = day(e.getAsJsonObject());
            if (day != null && day.startsWith(req.text("date") + "-")) {
                JsonObject row = new JsonObject();
                row.addProperty("insertTime", day);
                row.addProperty("expenseQuantity", str(e.getAsJsonObject(), "use"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(a, "insertTime").compareTo(str(b, "insertTime")));
        return rows;
    }

    private static BigDecimal yearFee(JsonObject property) {
        return dec(str(property, "area")).multiply(dec(str(property, "unitPrice"))).setScale(2, RoundingMode.HALF_UP);
    }

    /** The month's recharges (date yyyy-MM); quantity is what the money bought (m³, kWh, or years of property). */
    private Object recharges(Request req, String kind) {
        JsonObject bill = company(req).getAsJsonObject(kind);
        BigDecimal unit = kind.equals("property") ? yearFee(bill) : dec(str(bill, "price"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bill.getAsJsonArray("recharges")) {
            JsonObject r = e.getAsJsonObject();
            String day = day(r);
            if (day != null && day.startsWith(req.text("date") + "-")) {
                JsonObject row = new JsonObject();
                row.addProperty("startTime", day + " " + str(r, "time"));
                row.addProperty("quantity", dec(str(r, "money")).divide(unit, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                row.addProperty("money", str(r, "money"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        return rows;
    }

    private static BigDecimal money(Request req) {
        try {
            BigDecimal m = dec(req.text("money"));
            if (m.signum() > 0) {
                return m;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new ParkServer.Refused("请输入正确的充值金额");
    }

    /** A new unpaid order; the flag is what PayActivity routes by. */
    private JsonObject newOrder(String userId, String deptId, String flag, BigDecimal money) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "JF" + now("yyyyMMddHHmmss") + String.format("%03d", orders.size() + 1));
        o.addProperty("userId", userId);
        o.addProperty("deptId", deptId);
        o.addProperty("flag", flag);
        o.addProperty("money", money.toPlainString());
        o.addProperty("paid", false);
        orders.add(o);
        return o;
    }

    /** A water, electricity or property recharge order for the amount asked (RechargeBean). */
    private Object order(Request req, String kind, BigDecimal money) {
        company(req);
        JsonObject o = newOrder(server.accounts.user(req).userId, req.text("deptId"), kind + "_recharge", money);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", str(o, "orderNo"));
        bean.addProperty("money", str(o, "money"));
        bean.addProperty("consumptionType", str(o, "flag"));
        return bean;
    }

    private static BigDecimal cycle(Request req) {
        String c = req.text("cycle");
        if (!c.matches("0\\.5|1(\\.0)?")) {
            throw new ParkServer.Refused("缴费周期只能是半年或一年");
        }
        return new BigDecimal(c);
    }

    /** The property fee for half a year or a year: area × unit price × period (PropertyRechargeBean); with money
     *  instead of a period, a property recharge order for that amount. */
    private Object propertyRecharge(Request req) {
        JsonObject property = company(req).getAsJsonObject("property");
        if (req.field("cycle") == null) {
            return order(req, "property", money(req));
        }
        JsonObject o = new JsonObject();
        o.addProperty("money", yearFee(property).multiply(cycle(req)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("remark", str(property, "area"));
        o.addProperty("quantity", str(property, "unitPrice"));
        return o;
    }

    /** The property fee order for the period, refused when the amount is not the period's fee. */
    private Object propertyRechargeClick(Request req) {
        JsonObject property = company(req).getAsJsonObject("property");
        BigDecimal fee = yearFee(property).multiply(cycle(req)).setScale(2, RoundingMode.HALF_UP);
        if (propertyPaid(property)) {
            throw new ParkServer.Refused("物业费已缴纳至" + str(property, "paidUntil"));
        }
        if (money(req).compareTo(fee) != 0) {
            throw new ParkServer.Refused("缴费金额应为" + fee.toPlainString() + "元");
        }
        return order(req, "property", fee);
    }

    /** A wallet top-up order for the amount asked (RechargeBean2). */
    private Object walletRecharge(Request req) {
        JsonObject o = newOrder(server.accounts.user(req).userId, "", "user_recharge", money(req));
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNumber", str(o, "orderNo"));
        bean.addProperty("money", str(o, "money"));
        bean.addProperty("flag", str(o, "flag"));
        return bean;
    }

    /** The area that keeps the orders of the payment flag asked for. */
    private static String[] area(Request req) {
        for (String[] area : AREAS) {
            if (area[0].equals(req.text("flag"))) {
                return area;
            }
        }
        throw new ParkServer.Refused("支付类型有误");
    }

    /** The order a payment is asked for: the caller's own and unpaid, found by its number where its area keeps it. */
    private JsonObject payable(Request req, String channel) {
        String userId = server.accounts.user(req).userId;
        String number = req.text("orderNumber");
        if (number.isEmpty() || req.text("flag").isEmpty()) {
            throw new ParkServer.Refused("订单号或支付类型缺失");
        }
        String[] area = area(req);
        JsonElement list = data;
        for (String key : area[1].split("\\.")) {
            list = list.getAsJsonObject().get(key);
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, area[2]).equals(number) && str(order, "userId").equals(userId)) {
                if (str(order, area[4]).equals(area[5])) {
                    throw new ParkServer.Refused("订单已支付");
                }
                order.addProperty("channel", channel);
                return order;
            }
        }
        throw new ParkServer.Refused("订单不存在");
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed request WeChat's app takes (WXPayBean): a prepay id for the order, signed with the merchant key. */
    private Object wxPay(Request req) {
        JsonObject order = payable(req, "wx");
        JsonObject pay = bills.getAsJsonObject("payment");
        String prepayId = "wx" + now("ddHHmmss") + digest("MD5", req.text("orderNumber")).substring(0, 16).toLowerCase(Locale.ROOT);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.addProperty("prepayId", prepayId);
        JsonObject o = new JsonObject();
        o.addProperty("appid", str(pay, "wxAppId"));
        o.addProperty("partnerid", str(pay, "wxPartnerId"));
        o.addProperty("prepayid", prepayId);
        o.addProperty("noncestr", nonce);
        o.addProperty("timestamp", timestamp);
        o.addProperty("sign", digest("MD5", "appid=" + str(pay, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(pay, "wxPartnerId") + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + str(pay, "wxKey")));
        return o;
    }

    /** The order-info string the Alipay app takes. */
    private Object aliPay(Request req) {
        JsonObject order = payable(req, "ali");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", req.text("orderNumber"));
        biz.addProperty("total_amount", str(order, area(req)[3]));
        biz.addProperty("subject", req.text("flag"));
        String info = "app_id=" + str(bills.getAsJsonObject("payment"), "aliAppId") + "&biz_content=" + biz
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + now("yyyy-MM-dd HH:mm:ss") + "&version=1.0";
        return info + "&sign=" + digest("SHA-256", info + str(bills.getAsJsonObject("payment"), "aliKey"));
    }

    /** The user's wallet records, newest first, each with the balance it left (the last one left inCircles). */
    private List<JsonObject> wallet(Accounts.User u) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject w = bills.getAsJsonObject("wallets").getAsJsonObject(u.userId);
        if (w == null) {
            return rows;
        }
        for (JsonElement e : w.getAsJsonArray("records")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        BigDecimal balance = dec(u.inCircles);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("type", str(r, "type"));
            row.addProperty("amount", str(r, "amount"));
            row.addProperty("time", str(r, "time"));
            row.addProperty("card", str(w, "card"));
            row.addProperty("balance", balance.toPlainString());
            rows.set(i, row);
            balance = "1".equals(str(r, "type")) ? balance.subtract(dec(str(r, "amount"))) : balance.add(dec(str(r, "amount")));
        }
        return rows;
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() || size <= 0 ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static int number(Request req, String name) {
        try {
            return Integer.parseInt(req.text(name));
        } catch (NumberFormatException e) {
            throw new ParkServer.Refused("分页参数有误");
        }
    }

    /** A page of the person's wallet records (List<UnderLineConsume>), only the caller's own. */
    private Object underLineConsume(Request req) {
        Accounts.User u = server.accounts.user(req);
        if (!u.userId.equals(req.text("personId"))) {
            throw new ParkServer.Refused("只能查看自己的账单");
        }
        List<JsonObject> all = wallet(u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(all, number(req, "pageNum"), number(req, "pageSize"))) {
            JsonObject row = new JsonObject();
            row.addProperty("consumeType", str(r, "type"));
            row.addProperty("consumeTime", str(r, "time"));
            row.addProperty("amount", str(r, "amount"));
            rows.add(row);
        }
        return new ParkServer.Reply(rows, "操作成功", all.size());
    }

    /** A page of the caller's wallet records with their count (BillDetailList). */
    private Object billDetails(Request req) {
        List<JsonObject> all = wallet(server.accounts.user(req));
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(all, number(req, "pageNumApp"), number(req, "pageSizeApp"))) {
            JsonObject row = new JsonObject();
            row.addProperty("amountOfConsumption", str(r, "amount"));
            row.addProperty("consumptionTime", str(r, "time"));
            row.addProperty("consumptionType", str(r, "type"));
            row.addProperty("personnelCardNumber", str(r, "card"));
            row.addProperty("staffBalance", str(r, "balance"));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("data", rows);
        return new ParkServer.Reply(o, "操作成功", all.size());
    }
}
