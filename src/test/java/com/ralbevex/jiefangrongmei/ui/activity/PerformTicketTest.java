/*
 * Walks the performance ticket flow on the park server. It covers the PerformanceActivity hub with
 * its paged show list and my-orders tab, and a show's detail. It also covers
 * PerformConfirmOrderActivity, where a ticket count, name, phone and camera face photo place an
 * order that goes on to PayActivity, and the order list and detail screens that pay for or cancel
 * unpaid orders. The helpers reach the confirm screen through the hub and the detail as a user
 * would, and read stored orders from the server's performanceOrders array.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Performance hub, list, detail, buying with a face photo, my orders, order detail. */
public class PerformTicketTest extends AppTestCase {

    /**
     * True only when the view is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The confirm screen of the list's show at a position, reached through its detail. */
    private static PerformConfirmOrderActivity confirm(int position, String left) {
        PerformanceActivity hub = start(PerformanceActivity.class);
        // row waits until the list holds the position before the buy button is clicked.
        row(hub, R.id.recycler_list, position).findViewById(R.id.tv_buy_tickets).performClick();
        PerformanceDetailActivity detail = start(PerformanceDetailActivity.class, waitForStarted(hub));
        // left is the ticket count the detail must show as remaining, for example "100" for the
        // show at position 1 and "0" for the sold-out show at position 3.
        waitFor("the show's seats", () -> texts(detail).contains("余票: " + left + "张"));
        click(detail, R.id.tv_buy_tickets);
        return start(PerformConfirmOrderActivity.class, waitForStarted(detail));
    }

    /** Hands back a face photo as the camera app would: a JPEG written where the screen asked, then RESULT_OK. */
    private static void takeFacePhoto(Activity activity) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.ll_sweep_face);
        takePhoto(activity);
        TextView face = activity.findViewById(R.id.tv_sweep_face);
        // The upload counts as done once the face label gains a drawable at index 2, which is the
        // right side in getCompoundDrawables order (left, top, right, bottom).
        waitFor("the face photo uploaded", () -> face.getCompoundDrawables()[2] != null);
    }

    private static JsonObject order(String number) {
        return PerformPublishTest.find("performanceOrders", "number", number);
    }

    @Test
    public void hubListsTheComingShowsByPageAndSwitchesToMyOrders() throws IOException {
        loginAs("token-enterprise-1", "1");
        // Built with a controller instead of start so that the test can recreate the activity
        // later.
        ActivityController<PerformanceActivity> controller = Robolectric.buildActivity(PerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerformanceActivity.class)).setup();
        PerformanceActivity hub = controller.get();
        RecyclerView list = hub.findViewById(R.id.recycler_list);
        // The first page holds 10 shows, and the second page adds one more, for 11.
        waitFor("ten shows", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(hub, R.id.recycler_list, 0)).contains("星河之夜原创音乐会"));
        // The second page fails once (the server is down); the next load-more asks for it again.
        offline(() -> list.scrollBy(0, 100000));
        // Scrolling back up and then down again triggers a fresh load-more, which must ask for the
        // same second page again rather than skip past it.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        assertFalse("an ended show is not offered", texts(hub).contains("新年音乐会"));

        // Switching to my orders changes the title and fills the tab with the user's orders,
        // PO20001 among them.
        click(hub, R.id.tv_performance_order);
        assertEquals("我的订单", hub.getTitle().toString());
        waitFor("my orders", () -> texts(hub).contains("PO20001"));

        // Turned: the tabs the screen had come back, one shown, none covered by a new one.
        controller.recreate();
        idle();
        ViewGroup tabs = controller.get().findViewById(R.id.frame_container);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Counting the visible children catches both a duplicated tab and two tabs shown at once.
        assertEquals(2, tabs.getChildCount());
        assertEquals(1, shown);
    }

    @Test
    public void buyTicketsWithAFacePhotoThenPay() throws IOException {
        loginAs("token-visitor-2", "2");
        PerformConfirmOrderActivity buy = confirm(1, "100");
        assertTrue(texts(buy).contains("青禾民谣专场"));
        // Two taps on the plus button, starting from a count of 1, give 3 tickets.
        click(buy, R.id.iv_add);
        click(buy, R.id.iv_add);
        assertEquals("3", ((TextView) buy.findViewById(R.id.tv_num)).getText().toString());
        type(buy, R.id.edit_name, "韩梅梅");
        type(buy, R.id.edit_phone, "13900000004");
        // Confirming without a face photo stops at a toast.
        click(buy, R.id.tv_confirm);
        waitForToast("请先上传人脸");

        takeFacePhoto(buy);
        click(buy, R.id.tv_confirm);
        Intent pay = waitForStarted(buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the new order's number as orderId, which find matches against the
        // number field.
        JsonObject placed = order(pay.getStringExtra("orderId"));
        assertEquals("2", placed.get("userId").getAsString());
        assertEquals("2", placed.get("detailsId").getAsString());
        assertEquals("韩梅梅", placed.get("name").getAsString());
        // The face photo is stored in qrCode as an uploaded file URL under the server's files
        // path.
        assertTrue(placed.get("qrCode").getAsString().startsWith(server.url() + "files/"));
        assertEquals("3", placed.get("tickets").getAsString());
        // Example: 3 tickets give a price extra of 180, so each ticket of this show costs 60.
        assertEquals("180", pay.getStringExtra("price"));
        assertEquals("perform_pay", pay.getStringExtra("flag"));
    }

    @Test
    public void aShowWithoutImagesIsListedSoldAndItsOrderShown() throws IOException {
        loginAs("token-visitor-2", "2");
        // Emptying this show's carousel on the server checks that a show without images is still
        // listed, sold, and shown in its order.
        PerformPublishTest.find("performances", "id", "2").addProperty("carousel", "[]");
        PerformConfirmOrderActivity buy = confirm(1, "100");
        assertTrue(texts(buy).contains("青禾民谣专场"));
        type(buy, R.id.edit_name, "韩梅梅");
        type(buy, R.id.edit_phone, "13900000004");
        takeFacePhoto(buy);
        click(buy, R.id.tv_confirm);
        JsonObject placed = order(waitForStarted(buy).getStringExtra("orderId"));
        PerformOrderDetailActivity detail = start(PerformOrderDetailActivity.class, new Intent()
                .putExtra("orderNo", placed.get("number").getAsString()).putExtra("orderId", placed.get("id").getAsString()));
        waitFor("the order", () -> texts(detail).contains("青禾民谣专场"));
    }

    @Test
    public void aSoldOutShowSellsNoMoreTickets() throws IOException {
        loginAs("token-visitor-2", "2");
        // Position 3 holds a show with 0 seats left.
        PerformConfirmOrderActivity buy = confirm(3, "0");
        type(buy, R.id.edit_name, "韩梅梅");
        type(buy, R.id.edit_phone, "13900000004");
        takeFacePhoto(buy);
        click(buy, R.id.tv_confirm);
        waitForToast("没有余票");
        // The array still holds only the 2 orders from the data file, so no order was placed.
        assertEquals(2, server.data.getAsJsonArray("performanceOrders").size());
    }

    @Test
    public void myOrdersShowTheirStateAndAnUnpaidOneIsPaidOrCancelled() {
        loginAs("token-enterprise-1", "1");
        PerformOrderListActivity orders = start(PerformOrderListActivity.class);
        // Row 0 is an ended order that shows neither pay nor cancel. Row 1 is paid, so its pay
        // button reads as the entry code and opens the order detail instead.
        View ended = row(orders, R.id.recycler_list, 0);
        assertTrue(texts(ended).contains("新年音乐会"));
        assertFalse(shown(ended, R.id.tv_to_pay));
        assertFalse(shown(ended, R.id.tv_cancel_order));
        View paid = row(orders, R.id.recycler_list, 1);
        assertEquals("入场码", ((TextView) paid.findViewById(R.id.tv_to_pay)).getText().toString());
        assertFalse(shown(paid, R.id.tv_cancel_order));
        paid.findViewById(R.id.tv_to_pay).performClick();
        Intent voucher = waitForStarted(orders);
        assertEquals(PerformOrderDetailActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals("PO20001", voucher.getStringExtra("orderNo"));

        // A new unpaid order comes first; its row (the ended order's before) offers pay and cancel.
        JsonObject unpaid = order("PO20001").deepCopy();
        // The copy of PO20001 gets a new id, a new number, another show, unpaid status 1 and a
        // far-future createTime, and after the refresh it is expected in row 0.
        unpaid.addProperty("id", "3");
        unpaid.addProperty("number", "PO30001");
        unpaid.addProperty("detailsId", "2");
        unpaid.addProperty("status", "1");
        unpaid.addProperty("createTime", "2099-01-01 00:00:00");
        server.data.getAsJsonArray("performanceOrders").add(unpaid);
        ((SmartRefreshLayout) orders.findViewById(R.id.refresh_list)).autoRefresh();
        // The refresh reloads the list from the server, because the new order was written straight
        // into the server's data.
        waitFor("the new order", () -> texts(orders).contains("PO30001"));
        View fresh = row(orders, R.id.recycler_list, 0);
        assertEquals("付款", ((TextView) fresh.findViewById(R.id.tv_to_pay)).getText().toString());
        assertTrue(shown(fresh, R.id.tv_to_pay));
        assertTrue(shown(fresh, R.id.tv_cancel_order));
        fresh.findViewById(R.id.tv_to_pay).performClick();
        Intent pay = waitForStarted(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("PO30001", pay.getStringExtra("orderId"));
        assertEquals("perform_pay", pay.getStringExtra("flag"));

        // Cancel asks for confirmation; the dialog's positive button deletes the order on the
        // server, and the order then leaves the list.
        fresh.findViewById(R.id.tv_cancel_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("订单已取消");
        assertNull(order("PO30001"));
        waitFor("the list without it", () -> !texts(orders).contains("PO30001"));
    }

    @Test
    public void orderDetailShowsTheVoucherOrPaysAndCancels() {
        loginAs("token-enterprise-1", "1");
        PerformOrderDetailActivity paid = start(PerformOrderDetailActivity.class,
                new Intent().putExtra("orderNo", "PO20001").putExtra("orderId", "1"));
        // A paid order shows the voucher and hides the bottom buttons.
        waitFor("the paid order", () -> texts(paid).contains("已支付"));
        assertTrue(texts(paid).contains("钢琴独奏会"));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_voucher).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.rl_bottom_btn).getVisibility());

        JsonObject unpaid = order("PO20001").deepCopy();
        // Only the id, number and status change, so the unpaid order shares the paid order's show
        // and tickets; paying for it passes a price of 100.
        unpaid.addProperty("id", "3");
        unpaid.addProperty("number", "PO30001");
        unpaid.addProperty("status", "1");
        server.data.getAsJsonArray("performanceOrders").add(unpaid);
        PerformOrderDetailActivity detail = start(PerformOrderDetailActivity.class,
                new Intent().putExtra("orderNo", "PO30001").putExtra("orderId", "3"));
        waitFor("the unpaid order", () -> texts(detail).contains("未支付"));
        click(detail, R.id.tv_to_pay);
        Intent pay = waitForStarted(detail);
        assertEquals("PO30001", pay.getStringExtra("orderId"));
        assertEquals("100", pay.getStringExtra("price"));

        click(detail, R.id.tv_cancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("订单已取消");
        assertNull(order("PO30001"));
        // Cancelling from the detail screen also closes that screen.
        waitFor("the screen closed", detail::isFinishing);
    }
}
