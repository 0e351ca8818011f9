/*
 * Robolectric tests drive the main activity's bottom-navigation shell, the update prompt built
 * from the server's version data, the mine tab's profile and rows for each role, the about-us
 * links and the dining tab's window list. Each test logs in with loginAs, starts a screen, then
 * checks text, visibility or the launched intent through the static helpers here. tab switches
 * tabs and returns the fragment's view, started clicks and reads the next launch, and shownDialog
 * returns the alert only while it is visible. Tests change server.data before starting a screen,
 * so that order decides what the server answers.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.app.AlertDialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.ui.activity.PerformOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.dining.DiningMenuActivity;
import com.ralbevex.jiefangrongmei.ui.dining.DiningOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.login.LoginActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MsgPerfectActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MyBalanceActivity;
import com.ralbevex.jiefangrongmei.ui.room.AboutUsActivity;
import com.ralbevex.jiefangrongmei.ui.room.BookingRecordActivity;
import com.ralbevex.jiefangrongmei.ui.room.UserTypicalActivity;
import com.ralbevex.jiefangrongmei.ui.room.YourDiscActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.server.gym.GymOrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main shell, update check, dining tab, mine, about us. */
public class MainScreenTest extends AppTestCase {

    /**
     * Selects the navigation item and idles the looper so the pager and fragments settle. It then
     * returns the view of the first attached fragment that is an instance of cls. It throws
     * AssertionError when none matches, so a tab that never attached fails here rather than with a
     * null view later.
     */
    static View tab(MainActivity main, int item, Class<? extends Fragment> cls) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + cls);
    }

    /**
     * The id must name a TextView in root; otherwise findViewById gives null or the cast fails,
     * and the test errors.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A dismissed dialog counts as none, so tests can use null to mean that no alert is on screen
     * now.
     */
    private static AlertDialog shownDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Gives the class name of the next intent the activity started, as returned by waitForStarted.
     */
    static String started(android.app.Activity from) {
        return waitForStarted(from).getComponent().getClassName();
    }

    /**
     * Idles after the click so the click handler's launch is recorded before it is read.
     */
    private static String started(MainActivity main, View row) {
        row.performClick();
        idle();
        return started(main);
    }

    /** Clicks the row that shows the text, once the list shows it. */
    static void clickRow(RecyclerView rows, String text) {
        // Waits first because the list fills asynchronously; without the wait the loop could find
        // no matching child and click nothing. Every child whose texts contain the string is
        // clicked, so duplicate texts click several rows.
        waitFor(text, () -> texts(rows).contains(text));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void tabsFollowTheNavigationBothWaysAndBackAsksAgain() {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        // The mine item must land on page 3 and circle on page 2; paging to 1 below must select
        // the dining item, so the link is checked in both directions.
        tab(main, R.id.item_mine, MineFragment.class);
        assertEquals(3, pager.getCurrentItem());
        tab(main, R.id.item_circle, CircleFragment.class);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(R.id.item_dining, nav.getSelectedItemId());
        // The first back press only shows the press-again toast. With the default version data no
        // update dialog may appear.
        main.onBackPressed();
        waitForToast("再按一次退出程序");
        assertNull("current version: no update dialog", shownDialog());
    }

    @Test
    public void updateCheckFollowsTheVersionMsg() {
        JsonObject version = server.data.getAsJsonObject("version");
        // versionCode 2 alone makes the first start offer an optional update whose message carries
        // the details text.
        version.addProperty("versionCode", 2);
        version.addProperty("details", "修复了若干问题");
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("the optional update", () -> shownDialog() != null);
        assertEquals("更新提示", shadowOf(shownDialog()).getTitle().toString());
        assertTrue(shadowOf(shownDialog()).getMessage().toString().contains("修复了若干问题"));
        shownDialog().dismiss();

        // Setting minVersionCode to 2 as well turns the same update into a forced one, which must
        // hide the negative (later) button.
        version.addProperty("minVersionCode", 2);
        start(MainActivity.class);
        waitFor("the forced update", () -> shownDialog() != null);
        assertFalse("forced: no later", shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        shownDialog().dismiss();

        // Both codes back at 1, so the manual check from the mine tab of the first main activity
        // finds nothing newer and only toasts.
        version.addProperty("versionCode", 1);
        version.addProperty("minVersionCode", 1);
        View mine = tab(main, R.id.item_mine, MineFragment.class);
        mine.findViewById(R.id.ll_check_version).performClick();
        waitForToast("已是最新版本");
        assertNull(shownDialog());
    }

    @Test
    public void mineShowsTheProfileByRoleAndEveryRowOpensItsScreen() {
        loginAs("token-visitor-2", "2");
        // The user id is cleared first, so waiting for it to become "2" shows that the mine tab
        // fetched the profile and stored the id.
        GlobalFun.setUserId("");
        MainActivity visitorMain = start(MainActivity.class);
        View visitor = tab(visitorMain, R.id.item_mine, MineFragment.class);
        waitFor("the profile", () -> "2".equals(GlobalFun.getUserId()));
        assertEquals("访客", text(visitor, R.id.tv_user_name));
        // A visitor sees the authentication entry and no balance row; tapping it opens the
        // profile-completion screen.
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.tv_authentication).getVisibility());
        assertEquals(View.GONE, visitor.findViewById(R.id.ll_user_balance).getVisibility());
        assertEquals(MsgPerfectActivity.class.getName(), started(visitorMain, visitor.findViewById(R.id.tv_authentication)));

        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        View mine = tab(main, R.id.item_mine, MineFragment.class);
        waitFor("the profile", () -> "张伟".equals(text(mine, R.id.tv_user_name)));
        assertEquals("星河数字科技有限公司", text(mine, R.id.tv_park_name));
        assertEquals("200.00", text(mine, R.id.tv_balance));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_authentication).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_user_balance).getVisibility());
        // Each row id is paired with the activity it must launch; the loop clicks them in turn on
        // the same mine view.
        Object[][] rows = {{R.id.ll_user_balance, MyBalanceActivity.class}, {R.id.ll_booking_record, BookingRecordActivity.class},
                {R.id.ll_gym_order, GymOrderListActivity.class}, {R.id.ll_concert_ticket, PerformOrderListActivity.class},
                {R.id.ll_bar_order, BarOrderListActivity.class}, {R.id.ll_dining_order, DiningOrderListActivity.class},
                {R.id.ll_aboutus, AboutUsActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), started(main, mine.findViewById((Integer) row[0])));
        }
        mine.findViewById(R.id.ll_become_merchant).performClick();
        waitForToast("功能正在开放中，请耐心等候");

        // The setting row raises a confirm dialog. Accepting it logs out, starts the login screen
        // and finishes the main activity.
        mine.findViewById(R.id.ll_setting).performClick();
        idle();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(GlobalFun.isLogin());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutUsLeadsToTheAgreementAndThePrivacyStatement() {
        // Started without loginAs; the about-us links do not depend on a session.
        AboutUsActivity about = start(AboutUsActivity.class);
        click(about, R.id.tv_user_agreement);
        assertEquals(UserTypicalActivity.class.getName(), started(about));
        click(about, R.id.tv_privacy);
        assertEquals(YourDiscActivity.class.getName(), started(about));
    }

    @Test
    public void diningTabListsTheWindowsAndOpensTheMenu() {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        // The launched menu must carry the clicked window's id 12 and its dining id 1 as string
        // extras.
        clickRow(tab(main, R.id.item_dining, DiningFragment.class).findViewById(R.id.recycler_hall), "面食窗口");
        android.content.Intent menu = waitForStarted(main);
        assertEquals(DiningMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("12", menu.getStringExtra("windowId"));
        assertEquals("1", menu.getStringExtra("diningId"));
    }
}
