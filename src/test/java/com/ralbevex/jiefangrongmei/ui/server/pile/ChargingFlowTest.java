/*
 * Covers charging: a scanned pile code opens socket selection, where an idle socket and a number
 * of hours give a price and an order handed to PayActivity. The record list is also tested,
 * including paying an unpaid order. scan() plays the scanner round trip by hand: it catches the
 * scanner intent, starts QRCodeSearchActivity with it, feeds the code to its ZXingView and returns
 * the scanner's result to the pile screen. The camera permission is granted before each test,
 * ahead of the scanner starting.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.ui.common.QRCodeSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charging: scan a pile, pick an idle socket and the hours, pay. Charging records. */
@Config(qualifiers = "h2000dp")
public class ChargingFlowTest extends AppTestCase {

    @Before
    public void logIn() {
        loginAs("token-enterprise-1", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps scan, puts the code in front of the scanner the screen opened and hands its answer back. */
    private static void scan(ChargingPileActivity pile, String code) {
        click(pile, R.id.tv_scan_code);
        Intent asked = waitForStarted(pile);
        assertEquals(QRCodeSearchActivity.class.getName(), asked.getComponent().getClassName());
        QRCodeSearchActivity scanner = start(QRCodeSearchActivity.class, asked);
        ((ZXingView) scanner.findViewById(R.id.zxingview)).scan(code);
        // receiveResult delivers the scanner's result code and intent to the pile screen as an
        // activity result, as the system would after the scanner finished.
        shadowOf(pile).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    @Test
    public void scanAPileThenPayForHoursOnAnIdleSocket() {
        ChargingPileActivity pile = start(ChargingPileActivity.class);
        // The id query parameter, CP001, is what the selection screen receives; the bare "CP001"
        // in aCodeWithoutAnIdIsInvalid has no id and is refused.
        scan(pile, "http://park/pile?id=CP001");
        Intent toSel = waitForStarted(pile);
        assertEquals("CP001", toSel.getStringExtra("id"));

        ChargingPileSelActivity sel = start(ChargingPileSelActivity.class, toSel);
        waitFor("the sockets", () -> texts(sel).contains("4号"));
        assertTrue(texts(sel).contains("2号\n(充电中)"));
        assertTrue(texts(sel).contains("1.50元"));
        // Position 1 is socket 2, which is charging, so selecting it and paying starts nothing.
        row(sel, R.id.recycler_port, 1).performClick();
        click(sel, R.id.tv_pay);
        assertNull("a busy socket cannot be chosen", shadowOf(sel).getNextStartedActivity());

        row(sel, R.id.recycler_port, 2).performClick();
        click(sel, R.id.ll_select_time);
        AlertDialog hours = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the hours dialog is 3 hours, and 3 × 1.50 = 4.50 is both the shown price and
        // the price extra.
        shadowOf(hours).clickOnItem(2);
        waitFor("the price of 3 hours", () -> texts(sel).contains("4.50元"));
        click(sel, R.id.tv_pay);
        Intent pay = waitForStarted(sel);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4.50", pay.getStringExtra("price"));
        assertEquals("charging_order", pay.getStringExtra("flag"));
        // The order at index 0 is the one just created: socket 3 from position 2, a duration of 3
        // and the unpaid flag 0.
        JsonObject order = server.data.getAsJsonObject("services").getAsJsonArray("chargingOrders").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra("orderId"), order.get("displayOrderNumber").getAsString());
        assertEquals("3", order.get("chargingPileChannelNumber").getAsString());
        assertEquals("3", order.get("orderDuration").getAsString());
        assertEquals("0", order.get("whetherTheOrderIsPaid").getAsString());
    }

    @Test
    public void aCodeWithoutAnIdIsInvalid() {
        ChargingPileActivity pile = start(ChargingPileActivity.class);
        scan(pile, "CP001");
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pile).getNextStartedActivity());
    }

    @Test
    public void recordsShowEachStateAndPayAnUnpaidOne() {
        ChargingRecordActivity records = start(ChargingRecordActivity.class);
        waitFor("the orders", () -> texts(records).contains("CD20240301080000001"));
        String shown = texts(records);
        // Records must list unpaid before charging before completed; the message prints the whole
        // text when that order breaks.
        assertTrue(shown, shown.indexOf("未支付") < shown.indexOf("充电中") && shown.indexOf("充电中") < shown.indexOf("充电完成"));
        row(records, R.id.recyclerView, 0).findViewById(R.id.tv_pay).performClick();
        Intent pay = waitForStarted(records);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CD20240303080000003", pay.getStringExtra("orderId"));
        assertEquals("3.00", pay.getStringExtra("price"));
        assertEquals("charging_order", pay.getStringExtra("flag"));
    }
}
