/*
 * Exercises the gym screens: a paged gym list, a gym detail leading to an application form, and
 * the user's application list. In that list rows can be withdrawn, turned into a pass, viewed, or
 * found used up. Tests read services.gymRecordings through recordings(), and applied() appends
 * copies of its first entry so that paging over more than ten rows can be shown. Each row button
 * acts through an alert dialog or a toast, and the JSON afterwards confirms what was recorded.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralbevex.jiefangrongmei.ui.server.powerbank.PowerBankFlowTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gyms, a gym, apply, my applications. */
@Config(qualifiers = "h2000dp")
public class GymFlowTest extends AppTestCase {

    /**
     * Gson hands back the array held inside server.data, so adding to it changes that data and
     * later reads see withdrawals at once.
     */
    private static JsonArray recordings() {
        return server.data.getAsJsonObject("services").getAsJsonArray("gymRecordings");
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out view; the tall
     * h2000dp screen set on the class lets the tests reach rows such as position 4.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void gymsComeTenAPageAndLeadToADetailAndMyApplications() {
        GymActivity gyms = start(GymActivity.class);
        RecyclerView list = gyms.findViewById(R.id.recyclerView);
        // Ten gyms arrive first, and one pull-up adds the single remaining gym, 10 + 1 = 11.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = gyms.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        waitFor("the second page added", () -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(gyms).contains("B座舞蹈室"));
        assertTrue(texts(gyms).contains("星河健身中心"));

        row(list, 0).performClick();
        // Row 0 opens a detail with roomid "1", and the toolbar's item_order menu item opens the
        // application list.
        assertEquals("1", waitForStarted(gyms).getStringExtra("roomid"));
        shadowOf(gyms).clickMenuItem(R.id.item_order);
        assertEquals(GymOrderListActivity.class.getName(), waitForStarted(gyms).getComponent().getClassName());
    }

    @Test
    public void aGymsDetailLeadsToAnApplicationThatStartsUnderReview() {
        loginAs("token-enterprise-1", "1");
        GymRoomDetailActivity detail = start(GymRoomDetailActivity.class, new Intent().putExtra("roomid", "3"));
        waitFor("the gym", () -> texts(detail).contains("远山综合训练馆"));
        assertTrue(texts(detail).contains("地址: 园区3号楼1层"));
        assertTrue(texts(detail).contains("06:30 - 22:00"));
        click(detail, R.id.tv_apply);
        Intent toApply = waitForStarted(detail);
        // The apply intent carries the whole gym as a serialized GymRoomBean, not only its id.
        assertEquals("3", ((GymRoomBean) toApply.getSerializableExtra("bean")).getId());

        GymConfirmOrderActivity apply = start(GymConfirmOrderActivity.class, toApply);
        waitFor("the form filled from my profile", () -> texts(apply).contains("13800000001"));
        // One tap on iv_add before confirming goes with the consumption of 2 asserted below.
        click(apply, R.id.iv_add);
        click(apply, R.id.tv_confirm);
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已提交健身申请，请耐心等待审核。", shadowOf(done).getMessage().toString());
        // Confirming the dialog both opens the application list and finishes the form.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(GymOrderListActivity.class.getName(), waitForStarted(apply).getComponent().getClassName());
        assertTrue(apply.isFinishing());
        // The new application sits at index 0, with status 1 and the profile's name.
        JsonObject r = recordings().get(0).getAsJsonObject();
        assertEquals("3", r.get("gymId").getAsString());
        assertEquals("1", r.get("status").getAsString());
        assertEquals("2", r.get("consumption").getAsString());
        assertEquals("张伟", r.get("name").getAsString());
    }

    @Test
    public void aVisitorMustFillInNameAndPhone() {
        loginAs("token-visitor-2", "2");
        GymRoomBean gym = new Gson().fromJson(server.data.getAsJsonObject("services")
                .getAsJsonArray("gyms").get(0), GymRoomBean.class);
        GymConfirmOrderActivity apply = start(GymConfirmOrderActivity.class, new Intent().putExtra("bean", gym));
        click(apply, R.id.tv_confirm);
        waitForToast("请填写用户信息");
        // With no name or phone given, confirm only toasts and the five recordings of the data
        // stay five.
        assertEquals(5, recordings().size());
    }

    /** Another application under review, like the first one of the data file. */
    private static void applied(String id, String userId) {
        // deepCopy leaves the template entry untouched while the copy gets its own id, userId and
        // a number built from the id, so id "10" yields GYM202403100010.
        JsonObject r = recordings().get(0).getAsJsonObject().deepCopy();
        r.addProperty("id", id);
        r.addProperty("userId", userId);
        r.addProperty("number", "GYM2024031000" + id);
        recordings().add(r);
    }

    @Test
    public void aWithdrawalReloadsTheFirstPageAndMayLeaveNone() throws Exception {
        // The data's five applications all belong to user 1, and seven copies (ids 10 to 16) make
        // 12, paged as 10 then 2; id 20 gives user 2 a single application.
        for (int id = 10; id < 17; id++) {
            applied(String.valueOf(id), "1");
        }
        applied("20", "2");
        loginAs("token-enterprise-1", "1");
        GymOrderListActivity mine = start(GymOrderListActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        pullUp(refresh);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

        // Real wall-clock time is let pass before each repeat tap on a row button in these tests.
        Thread.sleep(850);
        row(mine, R.id.recyclerView, 0).findViewById(R.id.btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A withdrawal reloads from the first page, so the count drops back to 10 rows rather than
        // 11.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("订单号: GYM20240301001", ((TextView) row(mine, R.id.recyclerView, 0).findViewById(R.id.tv_order_num)).getText().toString());

        // withdrawing one's only application leaves none
        loginAs("token-visitor-2", "2");
        GymOrderListActivity other = start(GymOrderListActivity.class);
        RecyclerView one = other.findViewById(R.id.recyclerView);
        waitFor("the application", () -> one.getAdapter().getItemCount() == 1);
        Thread.sleep(850);
        row(other, R.id.recyclerView, 0).findViewById(R.id.btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reload must give an empty list rather than keep the withdrawn row.
        waitFor("no application", () -> one.getAdapter().getItemCount() == 0);
    }

    @Test
    public void withdrawMakeAPassViewItAndRunOut() throws InterruptedException {
        loginAs("token-enterprise-1", "1");
        GymOrderListActivity mine = start(GymOrderListActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor("my applications", () -> list.getAdapter().getItemCount() == 5);
        // The fifth application shows no button bar at all.
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.ll_btn).getVisibility());

        row(list, 0).findViewById(R.id.btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the withdrawn one gone", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, recordings().size());

        Thread.sleep(850);
        // The first row now offers to make a pass; making it flips the label to viewing the pass
        // and leaves consumption at 2.
        assertEquals("生成凭证", ((TextView) row(list, 0).findViewById(R.id.btn)).getText().toString());
        row(list, 0).findViewById(R.id.btn).performClick();
        waitFor("the pass", () -> "查看凭证".equals(((TextView) row(list, 0).findViewById(R.id.btn)).getText().toString()));
        assertEquals("已生成凭证", ShadowToast.getTextOfLatestToast());
        assertEquals("2", recordings().get(0).getAsJsonObject().get("consumption").getAsString());

        Thread.sleep(850);
        row(list, 0).findViewById(R.id.btn).performClick();
        // Viewing the pass opens a dialog that reports 2 entries left.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("剩余入场凭证: 2"));

        Thread.sleep(850);
        // A row whose consumption is 0 shows the used-up label, and tapping it only repeats that
        // text as a toast, leaving consumption at 0.
        assertEquals("次数已用完", ((TextView) row(list, 2).findViewById(R.id.btn)).getText().toString());
        row(list, 2).findViewById(R.id.btn).performClick();
        assertEquals("次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals("0", recordings().get(2).getAsJsonObject().get("consumption").getAsString());
    }
}
