/*
 * Tests the registration list screen against the server's stored data. openList logs in as user 2
 * and waits until a known row appears. rowWithText forces a layout so that rows exist, then
 * searches their text. registration reads the stored records, so a test can check what a delete or
 * an upload changed on the server. RegistrationDetailTest, RegistrationNewTest and
 * ChooseCompanyActivityTest reuse rowWithText, and the first two also reuse openList.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Visitor registrations: each state, delete one under review, a face photo for an approved one. */
public class RegistrationListTest extends AppTestCase {

    /** The registration in the server's state, or null. */
    public static JsonObject registration(String id) {
        // Scans visitorRegistrations in order, comparing each id as a string, and returns the
        // first match.
        for (JsonElement e : server.data.getAsJsonArray("visitorRegistrations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // Null means no stored record has this id; the delete test relies on this after removing
        // "5".
        return null;
    }

    /** The shown row of the list that holds this text, or null (the list is laid out first). */
    public static View rowWithText(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView only attaches child views once it has been measured and laid out, so
        // without these calls getChildCount stays 0 in a test. The 8000-pixel height gives the
        // short test lists room for all their rows; rows placed beyond that height would not be
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Only attached children are searched, not the adapter's data, and contains lets a partial
        // text match. The first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static RegistrationListActivity openList() {
        loginAs("token-visitor-2", "2");
        RegistrationListActivity list = start(RegistrationListActivity.class);
        // The wait ends once the under-review row is laid out, which happens only after the list
        // data has arrived.
        waitFor("the registrations", () -> rowWithText(list, R.id.recyclerView, "李明") != null);
        return list;
    }

    /**
     * delete and upload say whether the row's delete and upload controls must be visible; GONE and
     * INVISIBLE both count as hidden.
     */
    private static void assertRow(View row, String state, boolean delete, boolean upload) {
        assertTrue(texts(row), texts(row).contains(state));
        assertEquals(delete, row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        assertEquals(upload, row.findViewById(R.id.tv_upload).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listShowsEachStateAndDeletesOneUnderReview() {
        RegistrationListActivity list = openList();
        View reviewing = rowWithText(list, R.id.recyclerView, "李明");
        // Of the rows checked, only the under-review row offers delete, and only the approved row
        // still waiting for a photo offers upload.
        assertRow(reviewing, "审核中", true, false);
        for (String field : new String[]{"13900000015", "1人", "其他", "2024-05-09 16:45:00"}) {
            assertTrue(texts(reviewing).contains(field));
        }
        assertRow(rowWithText(list, R.id.recyclerView, "王芳"), "审核通过，请上传照片", false, true);
        assertRow(rowWithText(list, R.id.recyclerView, "陈静"), "审核通过，区域已开放通行", false, false);
        assertRow(rowWithText(list, R.id.recyclerView, "吴涛"), "审核未通过", false, false);
        assertRow(rowWithText(list, R.id.recyclerView, "周敏"), "已失效", false, false);
        // A registration that belongs to another user must not appear in user 2's list.
        assertNull("another user's registration", rowWithText(list, R.id.recyclerView, "赵磊"));

        // Delete first asks for confirmation; nothing is removed until the positive button is
        // clicked.
        reviewing.findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你确定要删除这个登记么？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // After the reload the deleted row is gone and its server record ("5") is null, while
        // other rows remain.
        waitFor("the list reloaded", () -> rowWithText(list, R.id.recyclerView, "李明") == null);
        assertNull(registration("5"));
        assertTrue(rowWithText(list, R.id.recyclerView, "王芳") != null);
    }

    @Test
    public void approvedRegistrationTakesAFacePhotoThoughTheListWasRecreated() throws IOException {
        // Both permissions are granted up front so that no permission prompt stands between the
        // upload click and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs("token-visitor-2", "2");
        // A controller is used instead of start so that the same activity can be recreated between
        // the upload click and the photo.
        ActivityController<RegistrationListActivity> controller = Robolectric.buildActivity(RegistrationListActivity.class).setup();
        waitFor("the registrations", () -> rowWithText(controller.get(), R.id.recyclerView, "王芳") != null);
        rowWithText(controller.get(), R.id.recyclerView, "王芳").findViewById(R.id.tv_upload).performClick();
        idle();
        // The list is recreated while the camera is out, and the photo is then delivered to the
        // new instance. The test passes only if the pending upload target survives recreation.
        RegistrationListActivity list = controller.recreate().get();
        takePhoto(list);
        waitFor("the list reloaded", () -> texts(rowWithText(list, R.id.recyclerView, "王芳")).contains("审核通过，区域已开放通行"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("人脸识别成功"));
        // The uploaded photo's URL is stored on registration "4" under the server's files/ path.
        assertTrue(registration("4").get("visitorPhotoUrl").getAsString().startsWith(server.url() + "files/"));
    }
}
