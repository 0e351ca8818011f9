/*
 * Tests ReleasePerformActivity, which publishes the ticket details of a studio booking or, with
 * modify set, edits them. Each test logs in, starts the screen with an order number, fills the
 * fields, picks images through a gallery result and presses release. The outcome is read from
 * toasts and from the park server's performances and roomBookings arrays, which find searches.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing tickets for a paid studio booking, modifying them. */
public class PerformPublishTest extends AppTestCase {

    /** The release screen as BookingRecordFragment starts it. */
    private static ReleasePerformActivity release(String orderNo, boolean modify) {
        loginAs("token-enterprise-1", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(ReleasePerformActivity.class, new Intent().putExtra("orderNo", orderNo).putExtra("modify", modify));
    }

    /** Picks one image in the gallery picker: a small JPEG handed back as the picker would. */
    private static File pickImage(Activity activity) throws IOException {
        activity.findViewById(R.id.iv_add).performClick();
        idle();
        // The add tile must have started an activity for result; answering on that same intent
        // lets the screen match the result to its request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // nanoTime gives each picked file a distinct name, so a second pick never overwrites the
        // first, which the failed-upload test deletes.
        File file = new File(activity.getCacheDir(), "pick-" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return file;
    }

    /**
     * Linear search of a server data array by the string value of a field; it returns the first
     * match, or null when none matches. The ticket tests share it, and a null result proves that
     * an order or show was never created.
     */
    static JsonObject find(String array, String key, String value) {
        for (JsonElement e : server.data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void publishTicketsForABookedStudio() throws IOException {
        ReleasePerformActivity screen = release("RB20001", false);
        assertEquals("发布票务信息", screen.getTitle().toString());
        // The booking's hours and address arrive from the server, so waiting on the start time
        // covers the whole load.
        waitFor("the booking's hours", () -> "14:00".equals(text(screen, R.id.tv_start_time)));
        assertEquals("18:00", text(screen, R.id.tv_end_time));
        assertEquals("创意园A栋1层", text(screen, R.id.edit_address));
        // The seats are kept within the studio's capacity.
        type(screen, R.id.edit_seat_number, "500");
        // Example: typing 500 over a capacity of 120 reads back as 120.
        assertEquals("120", text(screen, R.id.edit_seat_number));
        // Validation stops at the first gap: with the seats cleared the release fails on the seat
        // count, and once seats are set it fails on the missing carousel image.
        type(screen, R.id.edit_seat_number, "");
        type(screen, R.id.edit_name, "园区夏日音乐会");
        type(screen, R.id.edit_fares, "50");
        type(screen, R.id.edit_desc, "夏夜露天音乐会");
        click(screen, R.id.tv_release);
        waitForToast("请输入座位数");
        type(screen, R.id.edit_seat_number, "80");
        click(screen, R.id.tv_release);
        waitForToast("请选择至少一张轮播图");

        pickImage(screen);
        click(screen, R.id.tv_release);
        waitForToast("发布成功");
        // Success closes the screen and stores a performance keyed by the booking number, holding
        // the fare, the seat count and a start time ending in the booking's 14:00.
        assertTrue(screen.isFinishing());
        JsonObject show = find("performances", "number", "RB20001");
        assertNotNull(show);
        assertEquals("园区夏日音乐会", show.get("name").getAsString());
        assertEquals("80", show.get("seats").getAsString());
        assertEquals("50", show.get("fare").getAsString());
        assertTrue(show.get("startTime").getAsString().endsWith(" 14:00:00"));
        // carousel is a JSON array stored as a string, so it is parsed again; its single entry is
        // the uploaded image's URL under the server's files path.
        JsonArray images = JsonParser.parseString(show.get("carousel").getAsString()).getAsJsonArray();
        assertEquals(1, images.size());
        assertTrue(images.get(0).getAsString().startsWith(server.url() + "files/"));
        // Publishing also marks the booking itself by setting its type to "1".
        assertEquals("1", find("roomBookings", "number", "RB20001").get("type").getAsString());
    }

    @Test
    public void modifyKeepsTheLoadedImageAndAddsANewOne() throws IOException {
        ReleasePerformActivity screen = release("RB20002", true);
        assertEquals("修改票务信息", screen.getTitle().toString());
        waitFor("the published details", () -> "园区乐队原创作品专场。".equals(text(screen, R.id.edit_desc)));
        RecyclerView images = screen.findViewById(R.id.recycler_img);
        // Modify mode loads the show's stored image as a tile beside the add tile, so one image
        // gives a count of 2.
        assertEquals("one image and the add tile", 2, images.getAdapter().getItemCount());
        String kept = JsonParser.parseString(find("performances", "id", "1").get("carousel").getAsString())
                .getAsJsonArray().get(0).getAsString();

        pickImage(screen);
        type(screen, R.id.edit_desc, "新增嘉宾演出");
        click(screen, R.id.tv_release);
        waitForToast("发布成功");
        JsonObject show = find("performances", "id", "1");
        assertEquals("新增嘉宾演出", show.get("details").getAsString());
        JsonArray carousel = JsonParser.parseString(show.get("carousel").getAsString()).getAsJsonArray();
        assertEquals(2, carousel.size());
        // After one more image is added the carousel holds 2 entries and still contains the URL
        // loaded at start, so the loaded image is kept alongside the new upload.
        assertTrue(carousel.toString().contains(kept));
    }

    /**
     * An upload that fails (its picked image is gone) while another is held at the server, then a second
     * release: the held answer of the first round fills no place of the second, so nothing is released.
     */
    @Test
    public void aFailedUploadIsNotMadeUpByAnEarlierRoundsAnswer() throws Exception {
        // Runs once as a new release of RB20001 and once as an edit of RB20002, which already has
        // one carousel image.
        for (boolean modify : new boolean[]{false, true}) {
            ReleasePerformActivity screen = release(modify ? "RB20002" : "RB20001", modify);
            waitFor("the booking", () -> modify ? "园区乐队原创作品专场。".equals(text(screen, R.id.edit_desc))
                    : "14:00".equals(text(screen, R.id.tv_start_time)));
            if (!modify) {
                type(screen, R.id.edit_name, "园区夏日音乐会");
                type(screen, R.id.edit_fares, "50");
                type(screen, R.id.edit_desc, "夏夜露天音乐会");
            }
            // The first picked file is deleted so that its upload fails; the second pick is a
            // valid file.
            assertTrue(pickImage(screen).delete());
            pickImage(screen);
            // Both release rounds run while the server object is locked, and each ends on the
            // failed upload's toast before the held answer can come back.
            synchronized (server) {
                for (int round = 1; round <= 2; round++) {
                    int toasts = ShadowToast.shownToastCount();
                    click(screen, R.id.tv_release);
                    waitFor("the failed upload", () -> ShadowToast.shownToastCount() > toasts);
                }
            }
            // Two seconds of looper turns after unlocking give the held answers time to arrive;
            // had one filled a place in the second round, the screen would have finished.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            assertFalse(screen.isFinishing());
            JsonObject show = find("performances", "number", modify ? "RB20002" : "RB20001");
            // Nothing new is stored: the fresh release has no show, which counts as 0 images, and
            // the edited show still has its single original image.
            assertEquals(modify ? 1 : 0, show == null ? 0
                    : JsonParser.parseString(show.get("carousel").getAsString()).getAsJsonArray().size());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
