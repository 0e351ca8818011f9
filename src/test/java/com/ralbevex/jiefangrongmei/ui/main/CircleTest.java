/*
 * Drives the circle tab of the main screen against the fake server's circle array: paging,
 * refresh, like toggling, and publishing text and video posts. Helpers read the feed's adapter
 * count and its top row, scroll far down to load the next page, and look for a visible ProgressBar
 * inside the refresh layout. Tests edit server.data directly between refreshes to shape the next
 * answer.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.activity.ReleaseCircleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle feed, like and unlike, publish a post. */
public class CircleTest extends AppTestCase {

    private static View circle(MainActivity main) {
        return MainScreenTest.tab(main, R.id.item_circle, CircleFragment.class);
    }

    private static RecyclerView rows(View circle) {
        return circle.findViewById(R.id.recycler_circle);
    }

    private static int count(View circle) {
        return rows(circle).getAdapter().getItemCount();
    }

    private static void loadMore(View circle) {
        // A 100000 px scroll overshoots any end of the list, which is what asks for the next page.
        rows(circle).scrollBy(0, 100000);
        idle();
    }

    /**
     * Returns true if any direct child of the refresh layout is a visible ProgressBar, meaning a
     * load is still showing as running.
     */
    private static boolean spinning(View circle) {
        ViewGroup refresh = circle.findViewById(R.id.refreshLayout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ProgressBar && refresh.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static String firstContent(View circle) {
        // getChildAt indexes the views on screen, not adapter positions. Scrolling to the top
        // first makes child 0 the first post.
        rows(circle).scrollToPosition(0);
        idle();
        return MainScreenTest.text(rows(circle).getChildAt(0), R.id.tv_content);
    }

    @Test
    public void feedPagesByTenAndARefreshOfOnePageEnds() {
        loginAs("token-enterprise-1", "1");
        View circle = circle(start(MainActivity.class));
        // Pages hold ten posts and the server has twelve, so one load-more brings the count to 12.
        waitFor("the first page", () -> count(circle) == 10);
        assertEquals("分享一段园区宣传片", firstContent(circle));
        assertNotNull("a video post", rows(circle).getChildAt(0).findViewById(R.id.detail_player));
        loadMore(circle);
        waitFor("the last page", () -> count(circle) == 12);

        // Keeping only the last three posts makes the next refresh return less than a page. The
        // wait requires both the count of 3 and a stopped spinner.
        JsonArray posts = server.data.getAsJsonArray("circle");
        while (posts.size() > 3) {
            posts.remove(0);
        }
        ((SmartRefreshLayout) circle.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor("the one-page feed", () -> count(circle) == 3 && !spinning(circle));
    }

    @Test
    public void loggedOutUsersGetNoFeedAndVisitorsMayNotPost() {
        View circle = circle(start(MainActivity.class));
        // Logged out, the tab shows a toast and must leave neither a loading dialog nor the
        // spinner showing.
        waitForToast("还没有登录");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
        assertFalse(spinning(circle));

        loginAs("token-visitor-2", "2");
        circle(start(MainActivity.class)).findViewById(R.id.fab).performClick();
        waitForToast("访客不可以发送消息");
    }

    @Test
    public void likeThenUnlikeCountsPerUser() {
        loginAs("token-enterprise-1", "1");
        View circle = circle(start(MainActivity.class));
        waitFor("the feed", () -> count(circle) == 10);
        // The top row is entry 11 of the server's twelve, the last one, so the feed lists the
        // newest post first.
        assertEquals("1", MainScreenTest.text(rows(circle).getChildAt(0), R.id.tv_like));
        rows(circle).getChildAt(0).findViewById(R.id.tv_like).performClick();
        waitForToast("点赞成功");
        waitFor("the count", () -> "2".equals(MainScreenTest.text(rows(circle).getChildAt(0), R.id.tv_like)));
        JsonArray likes = server.data.getAsJsonArray("circle").get(11).getAsJsonObject().getAsJsonArray("likes");
        // likes holds user ids. Liking appends user 1 after the existing 2, and unliking removes
        // only that id.
        assertEquals("[\"2\",\"1\"]", likes.toString());
        rows(circle).getChildAt(0).findViewById(R.id.tv_like).performClick();
        waitForToast("取消点赞");
        waitFor("the count", () -> "1".equals(MainScreenTest.text(rows(circle).getChildAt(0), R.id.tv_like)));
        assertEquals("[\"2\"]", likes.toString());
    }

    @Test
    public void aPublishedPostHeadsTheFeedOnce() {
        loginAs("token-enterprise-1", "1");
        MainActivity main = start(MainActivity.class);
        View circle = circle(main);
        waitFor("the first page", () -> count(circle) == 10);
        loadMore(circle);
        waitFor("the last page", () -> count(circle) == 12);
        circle.findViewById(R.id.fab).performClick();
        Intent open = waitForStarted(main);
        assertEquals(ReleaseCircleActivity.class.getName(), open.getComponent().getClassName());

        // A copy of the Intent the FAB started, so the publish screen sees the same extras.
        ReleaseCircleActivity release = start(ReleaseCircleActivity.class, new Intent(open));
        click(release, R.id.tv_release);
        waitForToast("请输入内容");
        type(release, R.id.edit_content, "园区读书会本周六见");
        click(release, R.id.tv_release);
        waitFor("the post to go", release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        // 12 posts plus the new one makes 13 on the server.
        assertEquals(13, server.data.getAsJsonArray("circle").size());

        // The result is handed back to the main screen by hand. The feed must then reload from
        // page one, with 10 rows and the new post at the top, not append to the 12 already shown.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        waitForToast("发布成功");
        waitFor("the new post", () -> count(circle) == 10 && "园区读书会本周六见".equals(firstContent(circle)));
    }

    @Test
    public void aVideoIsUploadedAndPostedAsAVideo() {
        loginAs("token-enterprise-1", "1");
        ReleaseCircleActivity release = start(ReleaseCircleActivity.class);
        click(release, R.id.tv_add_video);
        Intent pick = waitForStarted(release);
        assertEquals("video/*", pick.getType());
        Uri video = Uri.parse("content://picker.test/video/7");
        // Registers some bytes for the picked content URI, so the screen can read the file through
        // its ContentResolver.
        shadowOf(release.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        assertTrue(texts(release).contains("已选择视频"));
        type(release, R.id.edit_content, "园区宣传片第二集");
        click(release, R.id.tv_release);
        waitFor("the post to go", release::isFinishing);
        JsonArray posts = server.data.getAsJsonArray("circle");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        // The stored post's identification is 3, and its url lies under the server's files/ path,
        // which shows the file was uploaded before the post was sent.
        assertEquals("3", post.get("identification").getAsString());
        assertTrue(post.get("url").getAsString().startsWith(server.url() + "files/"));

        View circle = circle(start(MainActivity.class));
        waitFor("the feed", () -> count(circle) == 10 && "园区宣传片第二集".equals(firstContent(circle)));
        assertNotNull(rows(circle).getChildAt(0).findViewById(R.id.detail_player));
    }
}
