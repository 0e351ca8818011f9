/*
 * Tests PayActivity for an enterprise user, who is logged in before each test. Every payment
 * screen is built through open, which keeps its controller so that destroyOpened can pause, stop
 * and destroy it. weChatAnswers builds a payment response as WeChat's SDK delivers it and runs
 * WXPayEntryActivity with it, and the open screen then reacts. PaidPayTask replaces Alipay's payV2
 * in one test to report a payment. The server's orders record which channel was asked for, and the
 * flag extra decides where a result leads.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.dining.DiningOrderDetailActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarOrderDetailActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order: WeChat and Alipay stay unpaid here; an answer brought by the test routes by the order's flag. */
public class PayActivityTest extends AppTestCase {

    @Before
    public void login() {
        loginAs("token-enterprise-1", "1");
    }

    /**
     * Controllers of the screens opened, in order; open returns the newest.
     */
    private final List<ActivityController<PayActivity>> opened = new ArrayList<>();

    /** The payment screen, destroyed after the test (it listens on the bus until then). */
    private PayActivity open(Intent intent) {
        // setClass retargets any given Intent at PayActivity. setup runs create, start and resume,
        // and idle lets the screen's start-up work run.
        opened.add(Robolectric.buildActivity(PayActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), PayActivity.class)).setup());
        idle();
        return opened.get(opened.size() - 1).get();
    }

    private void destroyOpened() {
        for (ActivityController<PayActivity> c : opened) {
            // Each screen is taken through its remaining lifecycle so it stops listening.
            // Otherwise a screen from an earlier step of resultRoutesByFlag would also react to a
            // later answer.
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void closeOpened() {
        destroyOpened();
    }

    /** WeChat's answer to a payment, in the Intent WeChat starts the app's WXPayEntryActivity with. */
    private static void weChatAnswers(int errCode) {
        // Only errCode is set; it becomes the result the screen acts on.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + args.targetPkgName;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The args name the app's package and WXPayEntryActivity as target, and the response is
        // written into the bundle by toBundle.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the started Intent instead of running it. The test therefore takes
        // that Intent, adds WeChat's token extra, and builds the entry activity itself.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The entry activity must finish right after handling the answer; idle then lets the
        // payment screen's reaction run.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get().isFinishing());
        idle();
    }

    /** Alipay's app answering paid: this test's own stand-in; it keeps the order info it was handed. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * volatile so that the value written in payV2 is seen by the test thread, even if payV2
         * runs on another thread.
         */
        static volatile String orderInfo;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            PaidPayTask.orderInfo = orderInfo;
            Map<String, String> result = new HashMap<>();
            // "9000" is the status this class returns to stand for a completed payment.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /** A water top-up of 30 made through its screen: the payment screen as the top-up starts it. */
    private PayActivity payForWater() {
        // A water top-up for company 101; tv_pay30 picks the amount of 30.
        RechargeActivity recharge = start(RechargeActivity.class,
                new Intent().putExtra("companyId", "101").putExtra("recharge_type", RechargeType.WATER));
        click(recharge, R.id.tv_pay30);
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the Intent it found.
        waitFor("the payment screen", () -> (pay[0] = shadowOf(recharge).getNextStartedActivity()) != null);
        return open(pay[0]);
    }

    private static JsonObject order() {
        // The first stored order is the one the water top-up pays, whose channel and prepayId the
        // tests read.
        return server.data.getAsJsonObject("bills").getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private static String shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog exists or the latest one is dismissed, so contains checks fail
        // until a dialog is shown.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    @Test
    public void weChatAsksTheServerThenStaysUnpaid() {
        PayActivity pay = payForWater();
        assertTrue(texts(pay).contains("30"));
        click(pay, R.id.tv_to_pay);
        // The order gains a prepayId once the server has answered the WeChat request.
        waitFor("the signed WeChat request", () -> order().has("prepayId"));
        assertEquals("wx", order().get("channel").getAsString());
        idle();
        // No WeChat app answers in a test, so the screen waits until weChatAnswers brings a
        // result.
        assertFalse("no WeChat here: nothing paid", pay.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The result extra carries the response's errCode, which is 0 for ERR_OK.
        assertEquals(0, shadowOf(pay).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void alipayStaysUnpaid() {
        PayActivity pay = payForWater();
        // Selecting the Alipay row before paying makes the server record the channel as "ali".
        click(pay, R.id.rl_ali_pay);
        click(pay, R.id.tv_to_pay);
        // Without PaidPayTask the Alipay call does not report a payment, so the failure alert
        // appears and the screen stays open.
        waitFor("the unpaid alert", () -> shownDialog().contains("支付失败"));
        assertEquals("ali", order().get("channel").getAsString());
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayPaidCloses() {
        // an unpaid canteen order of the data file, as the order list hands it on
        PayActivity pay = open(new Intent().putExtra("orderId", "DC202406020002").putExtra("price", "34.00").putExtra("flag", "dining_pay"));
        click(pay, R.id.rl_ali_pay);
        click(pay, R.id.tv_to_pay);
        waitFor("the paid alert", () -> shownDialog().contains("支付成功"));
        assertTrue(pay.isFinishing());
        // The order info handed to Alipay must carry the order number and price from the extras.
        assertTrue(PaidPayTask.orderInfo.contains("\"out_trade_no\":\"DC202406020002\",\"total_amount\":\"34.00\""));
    }

    @Test
    public void serverRefusesUnknownAndPaidOrders() {
        // payScreen's order number draws the not-found message from the server. DC202406010001
        // draws the already-paid message, and that screen stays open.
        click(payScreen("dining_pay"), R.id.tv_to_pay);
        waitForToast("订单不存在");
        PayActivity paid = open(new Intent().putExtra("orderId", "DC202406010001").putExtra("price", "34.50").putExtra("flag", "dining_pay"));
        click(paid, R.id.rl_ali_pay);
        click(paid, R.id.tv_to_pay);
        waitForToast("订单已支付");
        assertFalse(paid.isFinishing());
    }

    private PayActivity payScreen(String flag) {
        return open(new Intent().putExtra("orderId", "D20240601001").putExtra("price", "36.00").putExtra("flag", flag));
    }

    @Test
    public void resultRoutesByFlag() {
        PayActivity dining = payScreen("dining_pay");
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // With dining_pay, a successful answer opens DiningOrderDetailActivity for the same order
        // and closes the payment screen.
        Intent detail = shadowOf(dining).getNextStartedActivity();
        assertEquals(DiningOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D20240601001", detail.getStringExtra("orderId"));
        assertTrue(dining.isFinishing());
        // Destroyed before the next screen opens, so only one screen hears each answer.
        destroyOpened();

        // a cancelled recharge hands its code straight back
        PayActivity water = payScreen("water_recharge");
        // With water_recharge, a cancel finishes at once with the cancel code as the result.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(water.isFinishing());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, shadowOf(water).getResultIntent().getIntExtra("result", -1));
        destroyOpened();

        // a cancelled order is warned about first
        PayActivity bar = payScreen("amusement_pay");
        // With amusement_pay, a cancel shows a warning first. Only its positive button closes the
        // screen and opens BarOrderDetailActivity.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains("支付已取消，订单只保留5分钟，请尽快支付"));
        assertFalse(bar.isFinishing());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(bar.isFinishing());
        assertEquals(BarOrderDetailActivity.class.getName(), shadowOf(bar).getNextStartedActivity().getComponent().getClassName());
        destroyOpened();

        // an error stays to try again
        PayActivity other = payScreen("water_recharge");
        // A communication error shows a toast, leaves the screen open and starts nothing.
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
