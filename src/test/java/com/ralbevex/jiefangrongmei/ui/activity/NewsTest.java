/*
 * Drives the news screens against the park server: a logged-in MainActivity's home news list, the
 * NewsActivity tabs that its more link opens, and NewsDetailActivity. Rows are reached through the
 * fragments that hold them. Each click is checked on screen and also in the server's notices data,
 * where opening a notice raises its heat.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.fragment.NewsListFragment;
import com.ralbevex.jiefangrongmei.ui.main.HomeFragment;
import com.ralbevex.jiefangrongmei.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News list, news detail. */
public class NewsTest extends AppTestCase {

    /** The list of the screen's fragment of that class (and news type). */
    private static RecyclerView list(android.support.v4.app.FragmentActivity screen, Class<?> cls, int type, int id) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A type of 0 accepts any fragment of the class; otherwise the fragment's "type"
            // argument must match, which tells the NewsActivity tabs apart. Fragments that have no
            // view yet are skipped.
            if (cls.isInstance(f) && f.getView() != null && (type == 0 || f.getArguments().getInt("type") == type)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + cls);
    }

    private static String heatOf(RecyclerView rows, int i) {
        // Reads the i-th attached child rather than an adapter position, so the row must already
        // be laid out.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_hot)).getText().toString();
    }

    private static String serverHeat(int index) {
        // The index is a position in the server's notices array: the notice opened with id "8" is
        // checked at index 7, and id "1" at index 0.
        return server.data.getAsJsonArray("notices").get(index).getAsJsonObject().get("heat").getAsString();
    }

    @Test
    public void moreOpensTheNewsTabsFilteredByType() {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        RecyclerView homeNews = list(main, HomeFragment.class, 0, R.id.recycler_news);
        waitFor("the home news", () -> homeNews.getChildCount() > 1);
        // Child 0 of the home list carries the more link and child 1 is the first news row, which
        // is why the wait asks for more than one child.
        homeNews.getChildAt(0).findViewById(R.id.tv_more_news).performClick();
        Intent more = waitForStarted(main);
        assertEquals(NewsActivity.class.getName(), more.getComponent().getClassName());

        NewsActivity news = start(NewsActivity.class, more);
        RecyclerView hot = list(news, NewsListFragment.class, 1, R.id.recyclerView);
        // Tab 1 holds 7 items without 端午节放假安排, while tab 2 holds 4 that include it, so the type
        // argument filters each tab's list.
        waitFor("the news tab", () -> hot.getAdapter().getItemCount() == 7);
        assertFalse(texts(hot).contains("端午节放假安排"));
        ((ViewPager) news.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView notices = list(news, NewsListFragment.class, 2, R.id.recyclerView);
        waitFor("the notices tab", () -> notices.getAdapter().getItemCount() == 4);
        assertTrue(texts(notices).contains("端午节放假安排"));
        assertFalse(texts(notices).contains("会议室线上预约指南"));

        notices.getChildAt(1).performClick();
        idle();
        assertEquals("8", waitForStarted(news).getStringExtra("id"));
        // The row shows the raised heat at once, but the server's copy has to be waited for
        // because the update travels on the IO thread.
        assertEquals("4", heatOf(notices, 1));
        waitFor("the server's heat", () -> "4".equals(serverHeat(7)));
    }

    @Test
    public void aHomeRowOpensTheDetailAndTheHeatRises() {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        RecyclerView homeNews = list(main, HomeFragment.class, 0, R.id.recycler_news);
        waitFor("the home news", () -> homeNews.getChildCount() > 1);
        homeNews.getChildAt(1).performClick();
        idle();
        Intent open = waitForStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        assertEquals("36", heatOf(homeNews, 1));
        waitFor("the server's heat", () -> "36".equals(serverHeat(0)));

        NewsDetailActivity detail = start(NewsDetailActivity.class, open);
        waitFor("the detail", () -> texts(detail).contains("园区各楼宇门禁已支持刷脸通行"));
        assertTrue(texts(detail).contains("园区智慧门禁全面启用\n"));
        assertTrue(texts(detail).contains("36\n"));
        detail.finish();
        // Closing the detail must not hand back RESULT_OK, because the home screen would read that
        // as a photo result.
        assertNotEquals("Home reads OK as a photo", Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // An id the server does not hold ends in the not-found toast.
        start(NewsDetailActivity.class, new Intent().putExtra("id", "99"));
        waitForToast("该公告不存在");
    }
}
