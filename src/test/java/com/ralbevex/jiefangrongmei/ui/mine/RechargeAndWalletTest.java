/*
 * Robolectric tests for the recharge screen (water, electricity and wallet), the balance screen
 * and the paged list of wallet records. A @Before method logs in as the enterprise user for each
 * test. payment checks that a recharge opened PayActivity for a result and appended a matching
 * order to server.data's bills. The tests then feed results back with receiveResult to see how the
 * screen reacts.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top up water, electricity or the wallet; balance and recent bills; all wallet records. */
public class RechargeAndWalletTest extends AppTestCase {

    @Before
    public void login() {
        loginAs("token-enterprise-1", "1");
    }

    private static RechargeActivity recharge(String companyId, RechargeType type) {
        // The company id and recharge type go in as the extras the screen reads.
        return start(RechargeActivity.class, new Intent().putExtra("companyId", companyId).putExtra("recharge_type", type));
    }

    /** The payment screen the recharge opened for its result, and the order the server made for it. */
    private static ShadowActivity.IntentForResult payment(Activity screen, String money, String flag) {
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the entry it returns, so the value is kept by
        // assigning it inside the condition.
        waitFor("the payment screen", () -> (pay[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].intent.getComponent().getClassName());
        // The pay screen must be started with request code 10, and the price and flag extras must
        // match the kind of recharge.
        assertEquals(10, pay[0].requestCode);
        assertEquals(money, pay[0].intent.getStringExtra("price"));
        assertEquals(flag, pay[0].intent.getStringExtra("flag"));
        JsonArray orders = server.data.getAsJsonObject("bills").getAsJsonArray("orders");
        // The newest order is the last element; its orderNo must equal the orderId handed to the
        // pay screen, and its money must be the same two-decimal string as the price.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(pay[0].intent.getStringExtra("orderId"), order.get("orderNo").getAsString());
        assertEquals(money, order.get("money").getAsString());
        return pay[0];
    }

    @Test
    public void presetOrTypedAmountBecomesAnOrderToPay() {
        RechargeActivity water = recharge("101", RechargeType.WATER);
        click(water, R.id.tv_pay100);
        ShadowActivity.IntentForResult pay = payment(water, "100.00", "water_recharge");
        // A result extra of 0 closes the top-up screen; 1 (below) shows the failure toast and
        // keeps it open.
        shadowOf(water).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("result", 0));
        assertTrue("paid: the top-up closes", water.isFinishing());

        RechargeActivity power = recharge("102", RechargeType.ELECTRICITY);
        // The typed 88.5 reaches the pay screen and the order formatted to two decimals, as
        // "88.50".
        type(power, R.id.edit_money, "88.5");
        click(power, R.id.tv_pay);
        pay = payment(power, "88.50", "electricity_recharge");
        shadowOf(power).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(power.isFinishing());

        // A wallet top-up has no companyId and pays with the flag user_recharge.
        RechargeActivity wallet = start(RechargeActivity.class, new Intent().putExtra("recharge_type", RechargeType.ACCOUNT));
        click(wallet, R.id.tv_pay50);
        payment(wallet, "50.00", "user_recharge");
    }

    @Test
    public void noAmountIsAskedFor() {
        RechargeActivity screen = recharge("101", RechargeType.WATER);
        // An empty amount and "0.00" give the same toast. The toast is reset between them, so the
        // second check cannot pass on the first toast. Neither starts a screen or creates an
        // order.
        click(screen, R.id.tv_pay);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(screen, R.id.edit_money, "0.00");
        click(screen, R.id.tv_pay);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, server.data.getAsJsonObject("bills").getAsJsonArray("orders").size());
    }

    private static int rows(Activity screen, int list) {
        // Counts adapter items, not laid-out children, so rows off screen still count.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void balanceAndRecentBills() {
        MyBalanceActivity screen = start(MyBalanceActivity.class);
        // The balance screen shows one page of 10 bills. Rows appear as type, time and signed
        // amount joined by newlines.
        waitFor("the balance and bills", () -> texts(screen).contains("200.00") && rows(screen, R.id.recycler_pay_record) == 10);
        assertTrue(texts(screen).contains("充值\n2024-05-29 10:30:00\n+50.00\n消费\n2024-05-28 12:06:54\n-16.10"));
        assertFalse("the oldest two are on the next page", texts(screen).contains("2024-05-20"));
        click(screen, R.id.tv_to_pay);
        assertEquals(RechargeType.ACCOUNT, waitForStarted(screen).getSerializableExtra("recharge_type"));
        click(screen, R.id.tv_more_record);
        assertEquals(RechargeListActivity.class.getName(), waitForStarted(screen).getComponent().getClassName());
    }

    @Test
    public void allWalletRecordsPageByTen() {
        RechargeListActivity screen = start(RechargeListActivity.class);
        waitFor("the first page", () -> rows(screen, R.id.recyclerView) == 10);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is scrolled to its last row, and a drag on the refresh layout from y 600 up to
        // 100 asks for the next page. That page raises the count from 10 to 12.
        list.scrollToPosition(9);
        idle();
        long t = SystemClock.uptimeMillis();
        screen.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        screen.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        waitFor("the second page", () -> rows(screen, R.id.recyclerView) == 12);
        list.scrollToPosition(11);
        idle();
        assertTrue(texts(screen).contains("充值\n2024-05-20 09:12:00\n+100.00"));
    }
}
