/*
 * Covers power bank rental: scanning a cabinet code leads to the rent screen, which rents one bank
 * when the protocol is ticked and the cabinet is online, then shows the success screen. The paged
 * rental list is also tested. Assertions read services.powerBankCabinets and powerBankOrders to
 * check that a rental removes a bank from its cabinet and records an order, and that refused
 * rentals change neither. pullUp is shared with the gym tests to load a list's next page.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankBorrow;
import com.ralbevex.jiefangrongmei.ui.common.QRCodeSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rent a power bank: scan a cabinet, rent, the success screen. My rentals, paged. */
public class PowerBankFlowTest extends AppTestCase {

    @Before
    public void logIn() {
        loginAs("token-enterprise-1", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static JsonObject cabinet(int i) {
        return server.data.getAsJsonObject("services").getAsJsonArray("powerBankCabinets").get(i).getAsJsonObject();
    }

    /**
     * Opens the rent screen straight from an sn extra and waits until the bank count text, such as
     * "3个", appears, so callers get a loaded cabinet.
     */
    private static PowerBankRentActivity rentScreen(String sn, String count) {
        PowerBankRentActivity rent = start(PowerBankRentActivity.class, new Intent().putExtra("id", sn));
        waitFor("the cabinet", () -> texts(rent).contains(count));
        return rent;
    }

    @Test
    public void scanACabinetAndRentAPowerBank() {
        PowerBankActivity bank = start(PowerBankActivity.class);
        click(bank, R.id.tv_scan_code);
        Intent asked = waitForStarted(bank);
        assertEquals(QRCodeSearchActivity.class.getName(), asked.getComponent().getClassName());
        QRCodeSearchActivity scanner = start(QRCodeSearchActivity.class, asked);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).scan("sn=PB0001");
        shadowOf(bank).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent toRent = waitForStarted(bank);

        PowerBankRentActivity rent = start(PowerBankRentActivity.class, toRent);
        // Cabinet 0 starts with 3 banks; renting hands out PB0001-01 and leaves 2, both on screen
        // and in the data.
        waitFor("the cabinet", () -> texts(rent).contains("3个"));
        assertTrue(texts(rent).contains("在线"));
        ((CheckBox) rent.findViewById(R.id.chk_protocol)).setChecked(true);
        click(rent, R.id.btn_rent);
        Intent done = waitForStarted(rent);
        PowerBankBorrow bean = (PowerBankBorrow) done.getSerializableExtra("bean");
        assertEquals("PB0001-01", bean.getPowerBankNo());
        assertEquals(2, cabinet(0).getAsJsonArray("banks").size());
        JsonObject rental = server.data.getAsJsonObject("services").getAsJsonArray("powerBankOrders").get(0).getAsJsonObject();
        assertEquals(bean.getOrderNumber(), rental.get("orderNumber").getAsString());
        // The rental order at index 0 carries the number the success bean holds, and subOrder
        // "created".
        assertEquals("created", rental.get("subOrder").getAsString());

        RentSucceedActivity succeed = start(RentSucceedActivity.class, done);
        assertTrue(texts(succeed).contains("PB0001-01"));

        // A second rental while a bank is still out is refused, and the cabinet keeps its 2.
        PowerBankRentActivity again = rentScreen("PB0001", "2个");
        ((CheckBox) again.findViewById(R.id.chk_protocol)).setChecked(true);
        click(again, R.id.btn_rent);
        waitForToast("您有未归还的充电宝，请先归还");
        assertEquals(2, cabinet(0).getAsJsonArray("banks").size());
    }

    @Test
    public void noRentWithoutTheProtocolTickedOrFromAnOfflineCabinet() {
        PowerBankRentActivity rent = rentScreen("PB0001", "3个");
        // The unticked protocol is refused first; then the offline cabinet PB0002 is refused even
        // when ticked, and neither screen starts anything or loses a bank (3 and 2 remain).
        click(rent, R.id.btn_rent);
        waitForToast("请勾选委托扣款授权书");
        PowerBankRentActivity offline = rentScreen("PB0002", "2个");
        assertTrue(texts(offline).contains("离线"));
        ((CheckBox) offline.findViewById(R.id.chk_protocol)).setChecked(true);
        click(offline, R.id.btn_rent);
        waitForToast("设备离线中...");
        assertNull(shadowOf(rent).getNextStartedActivity());
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals(3, cabinet(0).getAsJsonArray("banks").size());
        assertEquals(2, cabinet(1).getAsJsonArray("banks").size());
    }

    /** Drags the list up at its end, as a finger asking for more. */
    public static void pullUp(SmartRefreshLayout layout) {
        // The touch goes down at y 300, moves to y 100 after 50 ms and lifts after 100 ms: a 200
        // px upward drag at the list's end, followed by idle() before the caller's checks.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
    }

    @Test
    public void rentalsComeTenAPageUntilNoneAreLeft() throws Exception {
        RentOrderListActivity list = start(RentOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // A pull made inside offline adds no rows, and the test's wait names the next pull as
        // asking for the second page again; 10 + 1 = 11 means its one rental was added once.
        offline(() -> pullUp(refresh));
        pullUp(refresh);
        waitFor("the second page, asked for again", () -> rows.getAdapter().getItemCount() == 11);
        // After the second page's single rental, the layout's private noMoreData field, read by
        // reflection, must be set.
        assertTrue("no page is left", ReflectionHelpers.<Boolean>getField(refresh, "noMoreData"));
    }
}
