/*
 * Exercises the home tab: the banner, the notice marquee and news list across refreshes, the
 * water, electricity and property tiles, and the smart door with face enrolment and certification.
 * Every tile tap goes through tap(), which sleeps past the tiles' 800 ms click guard. Door dialogs
 * are awaited while the main looper's clock is advanced. Tests edit server.data or read
 * server.accounts to steer and check what reached the server.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.activity.RegistrationListActivity;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MsgPerfectActivity;
import com.ralbevex.jiefangrongmei.ui.server.PaymentAuthenticationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ralbevex.jiefangrongmei.ui.main.MainScreenTest.clickRow;
import static com.ralbevex.jiefangrongmei.ui.main.MainScreenTest.started;
import static com.ralbevex.jiefangrongmei.ui.main.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, bill tiles, smart door, certification. */
public class HomeTest extends AppTestCase {

    /** The door and bill tiles drop taps closer than 800 ms together (ClickUtils). */
    private static void tap(MainActivity main, int tile) throws InterruptedException {
        // 850 ms clears the 800 ms window, so taps in a row are all accepted.
        Thread.sleep(850);
        tab(main, R.id.item_home, HomeFragment.class).findViewById(tile).performClick();
        idle();
    }

    /** Lets the main looper's clock run on too: the door's check answers 400 ms late. */
    private static AlertDialog waitForDialog(String message) {
        waitFor("dialog " + message, () -> {
            // Each poll advances the main looper by 50 ms, so the 400 ms late answer lands after
            // about 8 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Matches only a showing dialog with exactly this message, so an older dialog with
            // another message does not end the wait.
            return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String marquee(View home) {
        ViewGroup lines = home.findViewById(R.id.marqueeView);
        List<CharSequence> all = new ArrayList<>();
        // Joins each marquee line's text into one list string like "[a, b]", so the whole order is
        // compared at once.
        for (int i = 0; i < lines.getChildCount(); i++) {
            all.add(((TextView) lines.getChildAt(i)).getText());
        }
        return all.toString();
    }

    @Test
    public void homeShowsBannerNoticesAndTheSixLatestNews() {
        loginAs("token-enterprise-1", "1");
        View home = tab(start(MainActivity.class), R.id.item_home, HomeFragment.class);
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pager is its first child, and the server's banner gives it 3 pages.
        waitFor("the banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        waitFor("the news", () -> texts(home.findViewById(R.id.recycler_news)).contains("园区健身房开放时间调整"));
        // Six notice titles in the server's order, matching the six newest shown.
        assertEquals("[园区智慧门禁全面启用, 六月企业服务日活动预告, 园区食堂新增轻食窗口, 会议室线上预约指南, 夏季用电安全提示, 园区健身房开放时间调整]",
                marquee(home));

        JsonArray notices = server.data.getAsJsonArray("notices");
        // Dropping the first notice lets the refreshed list reach a title past the first six.
        notices.remove(0);
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the refreshed news", () -> texts(home.findViewById(R.id.recycler_news)).contains("充电桩扫码充电上线"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no notices left, the news block hides and the marquee shows a single placeholder
        // line.
        while (notices.size() > 0) {
            notices.remove(0);
        }
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("no notices", () -> home.findViewById(R.id.fl_news).getVisibility() == View.GONE);
        assertEquals("[暂无公告]", marquee(home));
    }

    @Test
    public void billTilesOpenThePaymentGateForEnterpriseUsersEachTime() throws InterruptedException {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tv_water);
        Intent water = waitForStarted(main);
        assertEquals(PaymentAuthenticationActivity.class.getName(), water.getComponent().getClassName());
        // The type extra tells the tiles apart: water 1, electricity 2, property 3.
        assertEquals(1, water.getIntExtra("type", 0));
        tap(main, R.id.tv_electricity);
        assertEquals(2, waitForStarted(main).getIntExtra("type", 0));
        tap(main, R.id.tv_property);
        assertEquals(3, waitForStarted(main).getIntExtra("type", 0));
    }

    @Test
    public void visitorsAreToldBillsAreForEnterprisesAndAskedToCertifyAtTheDoor() throws InterruptedException {
        loginAs("token-visitor-2", "2");
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.tv_property);
        // A visitor gets a dialog instead of the payment gate.
        waitForDialog("只有企业用户才可以查看").dismiss();
        tap(main, R.id.tv_rke);
        // The positive button leads to the certification form and the negative button to the
        // registration list. started() reads the class of the screen that was started last.
        waitForDialog("您还没有进行实名认证，是否进行认证？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MsgPerfectActivity.class.getName(), started(main));
        tap(main, R.id.tv_rke);
        waitForDialog("您还没有进行实名认证，是否进行认证？").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(RegistrationListActivity.class.getName(), started(main));
    }

    @Test
    public void doorEnrolsTheFaceFromTheCameraThoughTheScreenWasRecreated() throws IOException, InterruptedException {
        loginAs("token-enterprise-1", "1");
        // Built through a controller rather than start(), so the same screen can be recreated
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The camera and storage permissions are granted up front, so the enrolment can go on to
        // the camera without a permission prompt.
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(controller.get(), R.id.tv_rke);
        waitForDialog("您还没有录入人脸信息，是否进行录入？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Recreating between the enrol request and the photo checks that the photo result still
        // reaches the new instance.
        MainActivity main = controller.recreate().get();
        takePhoto(main);
        waitFor("录入成功", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("录入成功"));
        // The server now flags the account as enrolled, so the next door tap offers to change the
        // face instead of enrolling it.
        assertEquals("1", server.accounts.byPhone("13800000001").isFaceAuthentication);
        tap(main, R.id.tv_rke);
        waitForDialog("您已经录入人脸信息，需要修改么？");
    }

    @Test
    public void certificationNamesTheCompanyThenIsRealNameSaysSo() throws InterruptedException {
        loginAs("token-visitor-2", "2");
        MsgPerfectActivity form = start(MsgPerfectActivity.class);
        // The form checks the name first, then the company.
        click(form, R.id.tv_submit);
        waitForToast("请输入姓名");
        type(form, R.id.edit_name, "李娜");
        click(form, R.id.tv_submit);
        waitForToast("请选择公司");

        click(form, R.id.tv_company);
        Intent choose = waitForStarted(form);
        ChooseCompanyActivity chooser = start(ChooseCompanyActivity.class, new Intent(choose));
        clickRow(chooser.findViewById(R.id.recycler_company), "青禾文化传媒有限公司");
        // The chooser's result code and Intent are handed back to the form by hand, which fills in
        // the company.
        shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(texts(form).contains("青禾文化传媒有限公司"));
        click(form, R.id.tv_submit);
        waitFor("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The chosen company's id is stored on the visitor's account.
        assertEquals("102", server.accounts.byPhone("13800000002").companyId);

        MainActivity main = start(MainActivity.class);
        // Now linked to a company, the visitor gets the payment gate from the water tile instead
        // of the enterprise-only dialog.
        tap(main, R.id.tv_water);
        assertEquals(PaymentAuthenticationActivity.class.getName(), started(main));
        View mine = tab(main, R.id.item_mine, MineFragment.class);
        waitFor("the profile", () -> "李娜".equals(MainScreenTest.text(mine, R.id.tv_user_name)));
        // After certification the profile's certify entry is disabled.
        assertFalse("certified: no way back to the form", mine.findViewById(R.id.tv_authentication).isEnabled());
    }
}
