/*
 * Drives the new-registration form end to end. The list's add button starts the form for a result,
 * and the test fills the fields. It picks a visitor count from a dialog and a company through
 * ChooseCompanyActivity, then commits. It checks the record appended to the server data and hands
 * RESULT_OK back to the list so the new row appears under review. Other tests cover a camera photo
 * surviving recreation of the form, and the order of the form's validation messages.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.ralbevex.jiefangrongmei.ui.activity.RegistrationListTest.openList;
import static com.ralbevex.jiefangrongmei.ui.activity.RegistrationListTest.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new visitor registration: the form, the company, the photo, addVisitor. */
public class RegistrationNewTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Calendar works in the default time zone and adds calendar days while keeping the time of
     * day. Month ends roll over, so 30 January plus 3 gives 2 February.
     */
    private static long plusDays(long millis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    @Test
    public void newRegistrationGoesUnderReviewAndShowsInTheList() throws Exception {
        RegistrationListActivity list = openList();
        click(list, R.id.tv_add);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // before is truncated to whole seconds because expiryDate is stored to the second. For
        // example, 10:30:00.750 becomes 10:30:00.000, so an expiry stamped within that second
        // cannot fall below the lower bound.
        long before = System.currentTimeMillis() / 1000 * 1000;
        NewRegistrationActivity form = start(NewRegistrationActivity.class, add.intent);
        long after = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("MM.dd");
        // The three-day option's label runs from today to two days on, both days inclusive. For
        // example, a form opened on 05.30 reads "05.30-06.01".
        assertEquals("三天\n(" + day.format(after) + "-" + day.format(plusDays(after, 2)) + ")", text(form, R.id.rb_time2));

        type(form, R.id.edit_name, "孙悦");
        type(form, R.id.edit_phone, "13900000021");
        type(form, R.id.edit_id_number, "11010119931010111X");
        type(form, R.id.edit_remark, "下午两点到");
        click(form, R.id.rb_time2);
        click(form, R.id.rb_intention3);
        click(form, R.id.tv_visitor_num);
        // The visitor-count dialog sets tv_visitor_num from the choice; tv_num2 gives "2人".
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_num2).performClick();
        assertEquals("2人", text(form, R.id.tv_visitor_num));

        click(form, R.id.tv_visit_obj);
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        ChooseCompanyActivity chooser = start(ChooseCompanyActivity.class, choose.intent);
        waitFor("the companies", () -> rowWithText(chooser, R.id.recycler_company, "远山设计工作室") != null);
        rowWithText(chooser, R.id.recycler_company, "远山设计工作室").performClick();
        // The chooser's result code and Intent are delivered back to the form, together with the
        // request Intent that started the chooser.
        shadowOf(form).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("远山设计工作室", text(form, R.id.tv_visit_obj));

        click(form, R.id.tv_commit);
        waitForToast("登记已提交");
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonArray all = server.data.getAsJsonArray("visitorRegistrations");
        JsonObject added = all.get(all.size() - 1).getAsJsonObject();
        // deptId 103 is the id the chosen company carries, and visitPurpose is the value
        // rb_intention3 stands for. A new record's status is "0", which the list later shows as
        // under review.
        String[][] expected = {{"userId", "2"}, {"visitorName", "孙悦"}, {"phoneNumber", "13900000021"},
                {"idCardNumber", "11010119931010111X"}, {"visitorPersonCount", "2人"}, {"deptId", "103"},
                {"visitPurpose", "送货"}, {"remark", "下午两点到"}, {"status", "0"}};
        for (String[] field : expected) {
            assertEquals(field[0], field[1], added.get(field[0]).getAsString());
        }
        // The expiry must fall three days after a moment between the form's start and the end of
        // its creation.
        long expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(added.get("expiryDate").getAsString()).getTime();
        assertTrue("expires three days after the form opened", expiry >= plusDays(before, 3) && expiry <= plusDays(after, 3));

        // The test delivers RESULT_OK to the list itself, which makes the list reload.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor("the list reloaded", () -> rowWithText(list, R.id.recyclerView, "孙悦") != null);
        assertTrue(texts(rowWithText(list, R.id.recyclerView, "孙悦")).contains("审核中"));
    }

    @Test
    public void photoFromTheCameraGoesWithTheRegistrationThoughTheFormWasRecreated() throws IOException {
        loginAs("token-visitor-2", "2");
        ActivityController<NewRegistrationActivity> controller = Robolectric.buildActivity(NewRegistrationActivity.class).setup();
        click(controller.get(), R.id.tv_sweep_face);
        // Recreated after the camera is asked for, so the photo reaches a new form instance that
        // must still accept it.
        NewRegistrationActivity form = controller.recreate().get();
        takePhoto(form);
        TextView face = form.findViewById(R.id.tv_sweep_face);
        // Index 2 of getCompoundDrawables is the right-hand drawable; it is set once the photo is
        // taken.
        waitFor("the check mark", () -> face.getCompoundDrawables()[2] != null);

        type(form, R.id.edit_name, "孙悦");
        type(form, R.id.edit_phone, "13900000021");
        type(form, R.id.edit_id_number, "11010119931010111X");
        click(form, R.id.tv_visit_obj);
        // The company comes back with the same id and name extras that ChooseCompanyActivity
        // returns, without opening the chooser.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "101").putExtra("name", "星河数字科技有限公司"));
        click(form, R.id.tv_commit);
        waitForToast("登记已提交");
        JsonArray all = server.data.getAsJsonArray("visitorRegistrations");
        // The stored photo URL shows that the photo went with the registration.
        assertTrue(all.get(all.size() - 1).getAsJsonObject().get("visitorPhotoUrl").getAsString().startsWith(server.url() + "files/"));
    }

    @Test
    public void formAsksForEachFieldInTurnThenTheServerChecksThePhone() {
        loginAs("token-visitor-2", "2");
        NewRegistrationActivity form = start(NewRegistrationActivity.class);
        // Each step holds the message expected when committing with the field empty, the value
        // then typed, and the view id as a string. The phone "1390000" has only 7 digits, so it
        // passes the empty check but not the later phone check.
        String[][] steps = {{"请输入姓名", "孙悦", "" + R.id.edit_name}, {"请输入手机号", "1390000", "" + R.id.edit_phone},
                {"请输入身份证号码", "110101199310101112", "" + R.id.edit_id_number}};
        for (String[] step : steps) {
            click(form, R.id.tv_commit);
            waitForToast(step[0]);
            type(form, Integer.parseInt(step[2]), step[1]);
        }
        click(form, R.id.tv_commit);
        // Once the three text fields are filled, a company is still required.
        waitForToast("请选择拜访对象");
        click(form, R.id.ll_visit_obj);
        ShadowActivity.IntentForResult choose = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(choose);
        shadowOf(form).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "101").putExtra("name", "星河数字科技有限公司"));
        click(form, R.id.tv_commit);
        waitForToast("请输入正确的手机号");
        assertFalse(form.isFinishing());
        // No registration was added: the array must still hold 6 records.
        assertEquals(6, server.data.getAsJsonArray("visitorRegistrations").size());
    }
}
