/*
 * Robolectric tests for paying park utilities: the authentication screen that picks a company and
 * account, the water, electricity and property screens fed a companyId, and the usage and
 * recharge-record screens filtered by month. A @Before method logs in as the enterprise user.
 * company and typed build the extras the screens read, and pickMonth drives the month popup. The
 * company choice is fed back with receiveResult, and values saved in SPStaticUtils carry over to
 * the next visit.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verify the payer company, water, electricity, property fee, usage, recharge records. */
public class UtilityBillsTest extends AppTestCase {

    /**
     * The name that goes with company id 101 in the server data; 102 has a different name.
     */
    private static final String COMPANY = "星河数字科技有限公司";

    @Before
    public void login() {
        loginAs("token-enterprise-1", "1");
    }

    private static Intent company(String id, String name) {
        return new Intent().putExtra("companyId", id).putExtra("companyName", name);
    }

    private static Intent typed(String companyId, RechargeType type) {
        return new Intent().putExtra("companyId", companyId).putExtra("recharge_type", type);
    }

    private static PaymentAuthenticationActivity authentication(int type) {
        // type is one of the PAYMENT_* constants and decides which bill the screen leads to.
        return start(PaymentAuthenticationActivity.class, new Intent().putExtra("type", type));
    }

    @Test
    public void chosenCompanyAndItsAccountOpenTheBill() {
        PaymentAuthenticationActivity screen = authentication(PaymentAuthenticationActivity.PAYMENT_WATER);
        assertTrue(texts(screen).contains("水费"));
        click(screen, R.id.tv_choose_company);
        // getNextStartedActivity removes the intent it returns, and that same intent is handed
        // back to receiveResult as the request.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseCompanyActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "101").putExtra("name", COMPANY));
        type(screen, R.id.edit_account, "JF101001");
        click(screen, R.id.tv_next);
        Intent bill = waitForStarted(screen);
        assertEquals(WaterRateActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("101", bill.getStringExtra("companyId"));
        assertEquals(COMPANY, bill.getStringExtra("companyName"));
        // A successful next step finishes this screen and saves the account.
        assertTrue(screen.isFinishing());
        assertEquals("JF101001", SPStaticUtils.getString("companyAccount"));
        // the next visit starts filled in
        assertTrue(texts(authentication(PaymentAuthenticationActivity.PAYMENT_PROPERTY)).contains(COMPANY + "\nJF101001"));
    }

    @Test
    public void missingOrWrongAccountOrCompanyIsSaid() {
        PaymentAuthenticationActivity screen = authentication(PaymentAuthenticationActivity.PAYMENT_ELECTRICITY);
        // The checks run in order: account, then company, then the server's match. Each toast
        // replaces the last.
        click(screen, R.id.tv_next);
        assertEquals("请填写缴费账号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edit_account, "JF101001");
        click(screen, R.id.tv_next);
        assertEquals("请选择所在企业", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.tv_choose_company);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "102").putExtra("name", "青禾文化传媒有限公司"));
        // Company 102 with the account of 101 passes the screen's checks, but the server rejects
        // the pair.
        type(screen, R.id.edit_account, "JF101001");
        click(screen, R.id.tv_next);
        waitForToast("企业名称或账户错误");
        // a company saved earlier that the park no longer has
        SPStaticUtils.put("companyId", "99");
        SPStaticUtils.put("companyName", "旧公司");
        SPStaticUtils.put("companyAccount", "JF099001");
        screen = authentication(PaymentAuthenticationActivity.PAYMENT_ELECTRICITY);
        click(screen, R.id.tv_next);
        waitForToast("查不到该企业名称");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void waterShowsWhatIsLeftAndLinksOn() {
        WaterRateActivity screen = start(WaterRateActivity.class, company("101", COMPANY));
        waitFor("the water state", () -> texts(screen).contains("水量充足\n剩余水量: 126.50m³"));
        // While refreshing, the label changes and the view is disabled. The loop idles the looper
        // in 100 ms steps so delayed posts run until the label returns.
        click(screen, R.id.ll_view);
        assertTrue(texts(screen).contains("更新中..."));
        assertFalse(screen.findViewById(R.id.ll_view).isEnabled());
        waitFor("the refresh to end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(screen).contains("点击刷新");
        });
        // links and ids pair up by index; each link must pass company 101 and the WATER type on.
        Class<?>[] links = {RechargeActivity.class, UseQueryActivity.class, RechargeRecordActivity.class};
        int[] ids = {R.id.tv_recharge, R.id.tv_query, R.id.tv_recharge_record};
        for (int i = 0; i < ids.length; i++) {
            click(screen, ids[i]);
            Intent next = waitForStarted(screen);
            assertEquals(links[i].getName(), next.getComponent().getClassName());
            assertEquals("101", next.getStringExtra("companyId"));
            assertEquals(RechargeType.WATER, next.getSerializableExtra("recharge_type"));
        }
    }

    @Test
    public void electricityShowsItsOwnState() {
        // company 101 has water left and no electricity; 102 the other way round
        ElectricityActivity screen = start(ElectricityActivity.class, company("101", COMPANY));
        waitFor("the electricity state", () -> texts(screen).contains("停用\n已欠费，请尽快充值"));
        ElectricityActivity other = start(ElectricityActivity.class, company("102", "青禾文化传媒有限公司"));
        waitFor("the electricity state", () -> texts(other).contains("电量充足\n剩余电量: 860.0度"));
        click(other, R.id.tv_recharge);
        assertEquals(RechargeType.ELECTRICITY, waitForStarted(other).getSerializableExtra("recharge_type"));
    }

    @Test
    public void unpaidPropertyIsQuotedAndOrderedForThePeriod() {
        PropertyActivity screen = start(PropertyActivity.class, company("101", COMPANY));
        // 320 m² at 54.00 a year is 17280.00, so half a year is 8640.00.
        waitFor("the half-year quote", () -> texts(screen).contains("半年\n320m²\n54.00元/m²\n8640.00元"));
        assertTrue(texts(screen).contains("未缴纳"));
        click(screen, R.id.ll_period);
        AlertDialog period = ShadowAlertDialog.getLatestAlertDialog();
        // tv_num2 in the period dialog picks a year, and the quote is fetched again.
        period.findViewById(R.id.tv_num2).performClick();
        waitFor("the year's quote", () -> texts(screen).contains("一年\n320m²\n54.00元/m²\n17280.00元"));
        click(screen, R.id.tv_buy_tickets);
        Intent pay = waitForStarted(screen);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("17280.00", pay.getStringExtra("price"));
        assertEquals("property_recharge", pay.getStringExtra("flag"));
        // bills.orders starts empty, so index 0 is the order just made.
        JsonObject order = server.data.getAsJsonObject("bills").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra("orderId"), order.get("orderNo").getAsString());
        assertEquals("17280.00", order.get("money").getAsString());
        // The menu item opens the records screen with the PROPERTY type.
        shadowOf(screen).clickMenuItem(R.id.item_payment_records);
        Intent records = waitForStarted(screen);
        assertEquals(RechargeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(RechargeType.PROPERTY, records.getSerializableExtra("recharge_type"));
    }

    @Test
    public void aFailedQuoteLeavesThePeriodWithItsAmount() throws Exception {
        PropertyActivity screen = start(PropertyActivity.class, company("101", COMPANY));
        waitFor("the half-year quote", () -> texts(screen).contains("半年\n320m²\n54.00元/m²\n8640.00元"));
        // The period change fails offline, so the half-year text and its 8640.00 stay, and the
        // order uses that amount.
        offline(() -> {
            click(screen, R.id.ll_period);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_num2).performClick();
        });
        assertTrue(texts(screen).contains("半年\n320m²\n54.00元/m²\n8640.00元"));
        click(screen, R.id.tv_buy_tickets);
        Intent pay = waitForStarted(screen);
        assertEquals("8640.00", pay.getStringExtra("price"));
        assertEquals("8640.00", server.data.getAsJsonObject("bills").getAsJsonArray("orders").get(0).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void paidPropertyShowsNoPayment() {
        PropertyActivity screen = start(PropertyActivity.class, company("102", "青禾文化传媒有限公司"));
        // Company 102 has paid, so the unpaid block and the buy button are gone.
        waitFor("the paid state", () -> texts(screen).contains("8100.00\n2030-12-31\n已缴纳"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_property_not_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_buy_tickets).getVisibility());
    }

    /** Picks a month of the screen's list of the last twelve (11 = this month). */
    private static void pickMonth(Activity screen, int position) {
        // Opens the month popup, then walks down first children until it reaches the ListView. The
        // walk fails with a cast error if the first-child chain does not lead to a list.
        click(screen, R.id.ll_date);
        assertTrue("the month list shows", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) {
            list = ((ViewGroup) list).getChildAt(0);
        }
        ((ListView) list).performItemClick(null, position, position);
    }

    @Test
    public void usageListsTheDaysOfTheMonthPicked() {
        UseQueryActivity screen = start(UseQueryActivity.class, typed("101", RechargeType.WATER));
        // Formatted with the same pattern as the screen, so the date strings can be matched.
        String month = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM");
        waitFor("this month's usage", () -> texts(screen).contains("日期\n用量\n" + month + "-01\n4.20"));
        // Position 10 is last month, one before this month's 11.
        pickMonth(screen, 10);
        String last = TimeUtils.millis2String(TimeUtils.addMonth(System.currentTimeMillis(), -1), "yyyy-MM");
        waitFor("last month's usage", () -> texts(screen).contains(
                "日期\n用量\n" + last + "-03\n5.10\n" + last + "-04\n4.80\n" + last + "-05\n6.00"));
        assertEquals(last, ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        pickMonth(screen, 11);
        waitFor("this month's usage again", () -> texts(screen).contains("日期\n用量\n" + month + "-01\n4.20"));
    }

    @Test
    public void rechargeRecordsOfTheMonthPicked() {
        RechargeRecordActivity screen = start(RechargeRecordActivity.class, typed("101", RechargeType.WATER));
        String month = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM");
        waitFor("this month's recharges", () -> texts(screen).contains(month + "-01 09:30:00\n40\n200.00"));
        pickMonth(screen, 10);
        String last = TimeUtils.millis2String(TimeUtils.addMonth(System.currentTimeMillis(), -1), "yyyy-MM");
        // Last month's list must also drop this month's 09:30 row, not just add the older one.
        waitFor("last month's recharges", () -> texts(screen).contains(last + "-12 14:05:00\n100\n500.00")
                && !texts(screen).contains("09:30:00"));
        pickMonth(screen, 11);
        waitFor("this month's recharges again", () -> texts(screen).contains(month + "-01 09:30:00\n40\n200.00"));
    }
}
