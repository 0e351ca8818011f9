/*
 * Drives the canteen screens in order: menu and cart, then the confirm screen, then the pay and
 * detail screens. Each test follows the Intents one screen starts instead of letting Robolectric
 * launch them. Every test logs in through loginAs before starting a screen. Results are checked
 * against the fake server's stored orders in server.data. The confirm tests get their starting
 * Intent from settled(), which replays the menu flow, so they fail whenever the menu flow does.
 * Dish rows are addressed by position, so the steps depend on the server's menu order.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningSettleBean;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Canteen menu and cart, confirm, my canteen orders, order detail. */
public class DiningTest extends AppTestCase {

    /**
     * Forces a measure and layout pass at the list's current size and place.
     * findFirstVisibleItemPosition and findLastVisibleItemPosition report the scroll a category
     * tap requested only after such a pass.
     */
    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv;
    }

    /** Taps "+" (or "-") on the stepper of the dish at this position of the menu. */
    public static void step(Activity a, int pos, boolean add) {
        // Child 2 of the stepper is taken as "+" and child 0 as "-". The idle() afterwards lets
        // the click's work run before the caller reads the badge or the total.
        ViewGroup stepper = row(a, R.id.recycler_menu, pos).findViewById(R.id.btn_add_del);
        stepper.getChildAt(add ? 2 : 0).performClick();
        idle();
    }

    /** The cart badge (a view in the cart icon's overlay, so only the screen's field reaches it). */
    public static TextView badge(Activity a) throws Exception {
        // getDeclaredField looks only at the runtime class itself. It throws NoSuchFieldException
        // if the screen is a subclass or the field is renamed.
        java.lang.reflect.Field f = a.getClass().getDeclaredField("mQBadgeView");
        f.setAccessible(true);
        return (TextView) f.get(a);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The cart total (the dish rows have a tv_price of their own). */
    public static String total(Activity a) {
        // Looking up tv_price inside the ll_bottom bar keeps it from matching the first dish row's
        // price. It uses the View overload of text defined further down.
        return text((View) a.findViewById(R.id.ll_bottom), R.id.tv_price);
    }

    /**
     * The dishes load asynchronously, so the wait for a known dish's name has to finish before any
     * test touches rows by position.
     */
    private static DiningMenuActivity menu() {
        DiningMenuActivity a = start(DiningMenuActivity.class,
                new Intent().putExtra("windowId", "11").putExtra("diningId", "1"));
        waitFor("the dishes", () -> texts(a).contains("红烧肉"));
        return a;
    }

    /** 红烧肉 ×2 and 米饭 ×1 from window 11 settled: the confirm screen's Intent. */
    private static Intent settled() {
        // These are the same steps as in menuCartSettlesAtTheMenuPrices, so the Intent carries the
        // 37.50 settle. Each call starts a fresh menu screen, which lets a test call this twice.
        DiningMenuActivity a = menu();
        step(a, 0, true);
        step(a, 0, true);
        step(a, 5, true);
        click(a, R.id.tv_to_balance);
        // Returns the Intent the menu tried to start. The caller starts the confirm screen from it
        // with start().
        return waitForStarted(a);
    }

    private static JsonObject newestOrder() {
        // Index 0 is read as the newest order, so this relies on the fake server putting new
        // orders at the head of the array.
        return server.data.getAsJsonObject("dining").getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    @Test
    public void menuCartSettlesAtTheMenuPrices() throws Exception {
        loginAs("token-enterprise-1", "1");
        DiningMenuActivity a = menu();
        assertTrue(texts(a).contains("热菜") && texts(a).contains("主食"));
        step(a, 0, true);
        step(a, 0, true);
        step(a, 5, true);
        // The badge counts units, not dishes: 2 + 1 = 3, while the cart sheet checked below lists
        // 2 rows.
        assertEquals("3", badge(a).getText().toString());
        // 2 × 18.00 for dish 0 plus 1.50 for dish 5 gives 37.50. The settle bean's first line,
        // checked at the end, is the 36.00 part.
        assertEquals("37.50", total(a));
        click(a, R.id.iv_cart_img);
        BottomSheetLayout sheet = a.findViewById(R.id.bottomSheetLayout);
        assertTrue(sheet.isSheetShowing());
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(a, R.id.tv_to_balance);
        Intent confirm = waitForStarted(a);
        assertEquals(DiningConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("11", confirm.getStringExtra("windowId"));
        assertEquals("1", confirm.getStringExtra("diningId"));
        // The menu passes the whole settle answer as a Serializable extra. The confirm screen
        // reads its prices from it.
        DiningSettleBean settle = (DiningSettleBean) confirm.getSerializableExtra("data");
        assertEquals("37.50", settle.getTotalPrice());
        assertEquals(2, settle.getDetails().size());
        assertEquals("36.00", settle.getDetails().get(0).getTotalPrice());
    }

    @Test
    public void cartCountsAndCategoriesFollowEachOther() throws Exception {
        loginAs("token-enterprise-1", "1");
        DiningMenuActivity a = menu();
        // With nothing in the cart, neither the settle button nor the cart icon may start a screen
        // or open the sheet.
        click(a, R.id.tv_to_balance);
        click(a, R.id.iv_cart_img);
        assertNull("an empty cart neither settles nor opens", shadowOf(a).getNextStartedActivity());
        assertFalse(((BottomSheetLayout) a.findViewById(R.id.bottomSheetLayout)).isSheetShowing());

        // Dish 3 costs 8.00. Plus, plus, minus leaves one unit, so the badge reads 1 and the total
        // reads 8.00.
        step(a, 3, true);
        step(a, 3, true);
        step(a, 3, false);
        assertEquals("1", badge(a).getText().toString());
        assertEquals("8.00", total(a));
        // The sheet is opened before the last unit is removed. This shows that reaching zero also
        // closes it, and that the badge hides instead of showing 0.
        click(a, R.id.iv_cart_img);
        step(a, 3, false);
        assertEquals(View.GONE, badge(a).getVisibility());
        assertEquals("0.00", total(a));
        assertFalse(a.findViewById(R.id.tv_to_balance).isEnabled());
        assertFalse("the sheet closes with the last dish",
                ((BottomSheetLayout) a.findViewById(R.id.bottomSheetLayout)).isSheetShowing());

        // a category tap jumps the dishes to its first dish; scrolling the dishes moves the category mark
        RecyclerView dishes = a.findViewById(R.id.recycler_menu);
        LinearLayoutManager shown = (LinearLayoutManager) dishes.getLayoutManager();
        row(a, R.id.recycler_menu, 0);
        row(a, R.id.recycler_classify, 2).performClick();
        idle();
        // Without this pass the visible positions would still describe the list before the
        // category tap scrolled it. The check then expects the list off its top, with dish 5 on
        // screen.
        layout(dishes);
        assertTrue(shown.findFirstVisibleItemPosition() > 0 && shown.findLastVisibleItemPosition() >= 5);
        // iv_img on a category row is the mark of the selected category.
        assertEquals(View.VISIBLE, row(a, R.id.recycler_classify, 2).findViewById(R.id.iv_img).getVisibility());
        row(a, R.id.recycler_menu, 0);
        // Once the list is back at row 0, drawing it and idling lets the screen move the mark:
        // category 0 gets marked and category 2 is cleared.
        dishes.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        idle();
        assertEquals(View.VISIBLE, row(a, R.id.recycler_classify, 0).findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.GONE, row(a, R.id.recycler_classify, 2).findViewById(R.id.iv_img).getVisibility());
    }

    @Test
    public void confirmPlacesTheOrderWithTheRemarkThenPays() {
        loginAs("token-enterprise-1", "1");
        // Starting from the Intent the menu built keeps the real windowId, diningId and data
        // extras.
        DiningConfirmOrderActivity a = start(DiningConfirmOrderActivity.class, settled());
        // For the enterprise user the name and phone come filled in after an asynchronous load, so
        // the test waits for them.
        waitFor("the name filled in", () -> text(a, R.id.edit_order_person).equals("张伟"));
        assertEquals("13800000001", text(a, R.id.edit_phone));
        assertTrue(texts(a).contains("红烧肉") && texts(a).contains("37.50"));
        type(a, R.id.edit_remark, "米饭多一点");
        click(a, R.id.tv_confirm_order);
        Intent pay = waitForStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = newestOrder();
        // The pay screen gets the server's order number, the settle total and the dining_pay flag.
        // The stored order keeps the typed remark and the user id set by loginAs.
        assertEquals(order.get("orderNumber").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("37.50", pay.getStringExtra("price"));
        assertEquals("dining_pay", pay.getStringExtra("flag"));
        assertEquals("米饭多一点", order.get("remark").getAsString());
        assertEquals("1", order.get("userId").getAsString());
        assertEquals("0", order.get("reserve2").getAsString());
        // The confirm screen closes itself once it has handed the order to the pay screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmChecksTheNameAndThePhone() {
        loginAs("token-visitor-2", "2");
        DiningConfirmOrderActivity a = start(DiningConfirmOrderActivity.class, settled());
        // The order count is taken before any submit, so the end of the test can show that no
        // failed attempt stored an order.
        int orders = server.data.getAsJsonObject("dining").getAsJsonArray("orders").size();
        assertEquals("a visitor is not filled in", "", text(a, R.id.edit_order_person));
        click(a, R.id.tv_confirm_order);
        // The checks run in a fixed order: name, then whether a phone was typed, then the phone's
        // format. Each click stops at the first one that fails.
        waitForToast("请填写订餐人姓名");
        type(a, R.id.edit_order_person, "李娜");
        click(a, R.id.tv_confirm_order);
        waitForToast("请填写订餐人手机号");
        type(a, R.id.edit_phone, "12345");
        click(a, R.id.tv_confirm_order);
        waitForToast("请输入正确的手机号");
        // a settle answer that carried no order: nothing to place
        DiningConfirmOrderActivity empty = start(DiningConfirmOrderActivity.class,
                settled().putExtra("data", (java.io.Serializable) null));
        type(empty, R.id.edit_order_person, "李娜");
        type(empty, R.id.edit_phone, "13900000003");
        click(empty, R.id.tv_confirm_order);
        waitForToast("获取数据失败");
        // The count must be unchanged across all four attempts, and the first confirm screen must
        // still be open.
        assertEquals(orders, server.data.getAsJsonObject("dining").getAsJsonArray("orders").size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void orderListShowsStatesPickupCodeAndPays() {
        loginAs("token-enterprise-1", "1");
        DiningOrderListActivity a = start(DiningOrderListActivity.class);
        waitFor("the orders", () -> texts(a).contains("DC202406020002"));
        // Rows keep the server's order: waiting for payment, waiting for pickup, done, closed. The
        // closed row hides its action button.
        assertEquals("待付款", text(row(a, R.id.recyclerView, 0), R.id.tv_state));
        assertEquals("待取餐", text(row(a, R.id.recyclerView, 1), R.id.tv_state));
        assertEquals("交易完成", text(row(a, R.id.recyclerView, 2), R.id.tv_state));
        View closed = row(a, R.id.recyclerView, 3);
        assertEquals("交易关闭", text(closed, R.id.tv_state));
        assertEquals(View.GONE, closed.findViewById(R.id.tv_to_pay).getVisibility());

        // On a row waiting for pickup, the same tv_to_pay button opens a dialog with the pickup
        // code instead of paying. tv_ok closes that dialog.
        row(a, R.id.recyclerView, 1).findViewById(R.id.tv_to_pay).performClick();
        idle();
        AlertDialog code = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(code.isShowing());
        assertEquals("836152", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());
        code.findViewById(R.id.tv_ok).performClick();
        assertFalse(code.isShowing());

        // The sleep must outlast the list's repeat-tap window. Otherwise the next tap is dropped
        // and waitForStarted finds no Intent.
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); } // repeat-tap guard
        row(a, R.id.recyclerView, 0).findViewById(R.id.tv_to_pay).performClick();
        Intent pay = waitForStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("DC202406020002", pay.getStringExtra("orderId"));
        assertEquals("34.00", pay.getStringExtra("price"));
        assertEquals("dining_pay", pay.getStringExtra("flag"));

        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        // Tapping the row itself, not its button, opens the detail screen for that row's order.
        row(a, R.id.recyclerView, 2).performClick();
        Intent detail = waitForStarted(a);
        assertEquals(DiningOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DC202405200003", detail.getStringExtra("orderId"));
    }

    /**
     * The View overload of text, scoped to one row or bar so that repeated ids don't clash.
     */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailShowsTheOrderAndPaysAnUnpaidOne() {
        loginAs("token-enterprise-1", "1");
        // An unpaid order shows its state, total and phone, plus a button that leads to the pay
        // screen with the dining_pay flag.
        DiningOrderDetailActivity a = start(DiningOrderDetailActivity.class,
                new Intent().putExtra("orderId", "DC202406020002"));
        waitFor("the order", () -> texts(a).contains("鸡胸肉沙拉"));
        assertEquals("未付款", text(a, R.id.tv_order_state));
        assertEquals("34.00", text(a, R.id.tv_total_price));
        assertEquals("13800000001", text(a, R.id.tv_dining_phone));
        click(a, R.id.tv_btn);
        Intent pay = waitForStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("DC202406020002", pay.getStringExtra("orderId"));
        assertEquals("dining_pay", pay.getStringExtra("flag"));

        // A paid order shows its pickup code and a reminder, and hides the pay button.
        DiningOrderDetailActivity paid = start(DiningOrderDetailActivity.class,
                new Intent().putExtra("orderId", "DC202406010001"));
        waitFor("the paid order", () -> texts(paid).contains("836152"));
        assertTrue(texts(paid).contains("赶紧去取餐啦，菜都凉了"));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_btn).getVisibility());

        // The same order number opened by another user must be refused with a toast.
        loginAs("token-visitor-2", "2");
        start(DiningOrderDetailActivity.class, new Intent().putExtra("orderId", "DC202406010001"));
        waitForToast("订单不存在");
    }
}
