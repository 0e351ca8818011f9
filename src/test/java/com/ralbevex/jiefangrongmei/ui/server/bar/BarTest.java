/*
 * Drives the bar screens end to end: the venue list leads to a drink menu, the menu's cart to a
 * settle bean, and the confirm form to PayActivity, with the order list and order detail tested
 * alongside. Each test logs in with a token and user id and starts an activity. It waits for text
 * the server supplies, clicks views and catches the intent the screen started, which the next step
 * replays into the following activity. Assertions check both the intents' extras and the JSON held
 * by server.data, so a placed order is verified on the data side as well as on screen.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningSettleBean;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ralbevex.jiefangrongmei.ui.dining.DiningTest.badge;
import static com.ralbevex.jiefangrongmei.ui.dining.DiningTest.step;
import static com.ralbevex.jiefangrongmei.ui.dining.DiningTest.text;
import static com.ralbevex.jiefangrongmei.ui.dining.DiningTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bar venues, bar menu and cart, confirm, my bar orders, bar order detail. */
public class BarTest extends AppTestCase {

    /**
     * Every bar payment path must reach PayActivity with the order number as orderId, the price as
     * a formatted string and the fixed flag amusement_pay; a mismatch in any of the four extras
     * fails the test.
     */
    private static void assertPay(Intent pay, String orderId, String price) {
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertEquals(price, pay.getStringExtra("price"));
        assertEquals("amusement_pay", pay.getStringExtra("flag"));
    }

    @Test
    public void venueMenuSettleConfirmThenPay() throws Exception {
        loginAs("token-enterprise-1", "1");
        BarActivity venues = start(BarActivity.class);
        waitFor("the venues", () -> texts(venues).contains("咖啡时光"));
        assertTrue(texts(venues).contains("地址: 园区B座顶楼"));
        row(venues, R.id.recycler_hall, 0).performClick();
        Intent menuIntent = waitForStarted(venues);
        assertEquals(BarMenuListActivity.class.getName(), menuIntent.getComponent().getClassName());
        assertEquals("1", menuIntent.getStringExtra("id"));

        // The caught intent is replayed into a fresh activity, so the menu sees the same id extra
        // "1" that the venue row passed.
        BarMenuListActivity menu = start(BarMenuListActivity.class, menuIntent);
        waitFor("the drinks", () -> texts(menu).contains("莫吉托"));
        // Two steps up on drink 0 and one on drink 4 give a badge of 3 items across 2 distinct
        // drinks. That is why the placed order later carries 2 detail lines while the total stays
        // 94.00 from menu to settle bean to payment.
        step(menu, 0, true);
        step(menu, 0, true);
        step(menu, 4, true);
        assertEquals("3", badge(menu).getText().toString());
        assertEquals("94.00", total(menu));
        click(menu, R.id.tv_to_balance);
        Intent confirmIntent = waitForStarted(menu);
        assertEquals(BarConfirmOrderActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertEquals("1", confirmIntent.getStringExtra("id"));
        assertEquals("94.00", ((DiningSettleBean) confirmIntent.getSerializableExtra("data")).getTotalPrice());

        BarConfirmOrderActivity confirm = start(BarConfirmOrderActivity.class, confirmIntent);
        // The orderer field is filled from the logged-in user's profile, so no typing is needed
        // here; the order stored below carries that user's phone 13800000001.
        waitFor("the name filled in", () -> text(confirm, R.id.edit_order_person).equals("张伟"));
        assertTrue(texts(confirm).contains("薯条"));
        click(confirm, R.id.tv_confirm_order);
        Intent pay = waitForStarted(confirm);
        // The new order is read at index 0 of the bar orders, so it must sit ahead of the three
        // the data starts with; payState 0 marks it unpaid.
        JsonObject order = server.data.getAsJsonObject("bars").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertPay(pay, order.get("orderNumber").getAsString(), "94.00");
        assertEquals("13800000001", order.get("userPhone").getAsString());
        assertEquals("0", order.get("payState").getAsString());
        assertEquals(2, order.getAsJsonArray("details").size());
    }

    @Test
    public void confirmChecksTheName() {
        loginAs("token-visitor-2", "2");
        BarMenuListActivity menu = start(BarMenuListActivity.class, new Intent().putExtra("id", "2"));
        waitFor("the drinks", () -> texts(menu).contains("拿铁"));
        step(menu, 1, true);
        click(menu, R.id.tv_to_balance);
        BarConfirmOrderActivity confirm = start(BarConfirmOrderActivity.class, waitForStarted(menu));
        // With the name left empty, the confirm tap only toasts and places nothing.
        click(confirm, R.id.tv_confirm_order);
        waitForToast("请填写下单人姓名");
        // a settle answer that carried no order: nothing to place
        BarConfirmOrderActivity empty = start(BarConfirmOrderActivity.class,
                new Intent().putExtra("id", "2").putExtra("data", (java.io.Serializable) null));
        type(empty, R.id.edit_order_person, "李娜");
        type(empty, R.id.edit_phone, "13900000003");
        click(empty, R.id.tv_confirm_order);
        waitForToast("获取数据失败");
        // Both refused attempts leave the bar order count at the three the data starts with.
        assertEquals(3, server.data.getAsJsonObject("bars").getAsJsonArray("orders").size());
    }

    @Test
    public void orderListShowsStatesPickupCodeAndPays() {
        loginAs("token-enterprise-1", "1");
        BarOrderListActivity a = start(BarOrderListActivity.class);
        waitFor("the orders", () -> texts(a).contains("JB202406030003"));
        // The rows show the order states in this sequence: awaiting payment, awaiting pickup,
        // completed.
        assertEquals("待付款", text(row(a, R.id.recyclerView, 0), R.id.tv_state));
        assertEquals("待取餐", text(row(a, R.id.recyclerView, 1), R.id.tv_state));
        assertEquals("交易完成", text(row(a, R.id.recyclerView, 2), R.id.tv_state));

        // On the pickup row the same tv_to_pay button shows the pickup code in a dialog instead of
        // paying.
        row(a, R.id.recyclerView, 1).findViewById(R.id.tv_to_pay).performClick();
        idle();
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("571034", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());

        // On the unpaid row that button opens payment at 40.00, while tapping the completed row
        // itself opens its detail with that row's order number.
        row(a, R.id.recyclerView, 0).findViewById(R.id.tv_to_pay).performClick();
        assertPay(waitForStarted(a), "JB202406030003", "40.00");
        row(a, R.id.recyclerView, 2).performClick();
        Intent detail = waitForStarted(a);
        assertEquals(BarOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("JB202405180002", detail.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailShowsTheOrderAndPaysAnUnpaidOne() {
        loginAs("token-enterprise-1", "1");
        BarOrderDetailActivity a = start(BarOrderDetailActivity.class, new Intent().putExtra("orderId", "JB202406030003"));
        waitFor("the order", () -> texts(a).contains("美式咖啡"));
        // An unpaid order shows the pay-soon state, and tv_btn starts payment with the same number
        // and price the list used; a paid order lists its pickup code instead.
        assertEquals("未付款，请尽快付款", text(a, R.id.tv_order_state));
        assertEquals("40.00", text(a, R.id.tv_total_price));
        click(a, R.id.tv_btn);
        assertPay(waitForStarted(a), "JB202406030003", "40.00");

        BarOrderDetailActivity paid = start(BarOrderDetailActivity.class, new Intent().putExtra("orderId", "JB202406010001"));
        waitFor("the paid order", () -> texts(paid).contains("取餐码: 571034"));
        assertTrue(texts(paid).contains("莫吉托"));
    }
}
