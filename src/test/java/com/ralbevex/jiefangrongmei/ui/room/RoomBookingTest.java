/*
 * Robolectric tests for room booking: the room hub and its paging, the reserve screen reached
 * through a room's detail, the limits of the date and hour pickers, the booking written to
 * server.data's roomBookings, and the pay, unlock, release and cancel actions in the booking
 * records. reserve walks hub, detail and reserve by passing each captured intent to start. picker,
 * pickDay and pickHour open the date and time picker fragments and call their listeners directly.
 * One test changes the default time zone and restores it in finally.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbevex.jiefangrongmei.AppTestCase;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.ui.activity.ReleasePerformActivity;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Room hub, room detail, booking a room, my bookings. */
public class RoomBookingTest extends AppTestCase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Linear search by booking number. It returns null when absent, which the cancel test uses to
     * prove a deletion.
     */
    static JsonObject booking(String number) {
        for (JsonElement e : server.data.getAsJsonArray("roomBookings")) {
            if (e.getAsJsonObject().get("number").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The reserve screen for a room, reached as a user does: hub, a row, its detail, "立即预约". */
    private static RoomReserveActivity reserve(int position) {
        RoomBookingListActivity hub = start(RoomBookingListActivity.class);
        row(hub, R.id.recycler_room, position).performClick();
        // The detail is started with the intent the hub launched, so it gets the hub's extras.
        RoomDetailActivity detail = start(RoomDetailActivity.class, waitForStarted(hub));
        // The price unit appears only once the detail has loaded, and only then is the booking
        // button clicked.
        waitFor("the room's detail", () -> texts(detail).contains("元/小时"));
        click(detail, R.id.tv_booking);
        return start(RoomReserveActivity.class, waitForStarted(detail));
    }

    @SuppressWarnings("unchecked")
    private static <T extends android.app.DialogFragment> T picker(Activity a, int clickId, String tag) {
        // Clicks the field, then runs pending fragment transactions so the picker fragment is
        // added and can be found by its tag. The unchecked cast trusts the caller's type, and a
        // wrong tag yields null.
        click(a, clickId);
        a.getFragmentManager().executePendingTransactions();
        return (T) a.getFragmentManager().findFragmentByTag(tag);
    }

    private static void pickDay(Activity a, LocalDate day) {
        DatePickerDialog d = picker(a, R.id.fl_choose_date, "Datepickerdialog");
        // The listener takes a zero-based month, hence getMonthValue() - 1; for example, May (5)
        // is passed as 4.
        d.getOnDateSetListener().onDateSet(d, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.dismiss();
        idle();
    }

    private static void pickHour(Activity a, int clickId, int hour) {
        TimePickerDialog t = picker(a, clickId, "TimePickerDialog");
        // Checks that the picker allows the hour before setting it, so the test never sets a time
        // the picker would refuse.
        assertFalse("hour " + hour + " may be picked", t.isOutOfRange(new Timepoint(hour)));
        t.getOnTimeSetListener().onTimeSet(t, hour, 0, 0);
        t.dismiss();
        idle();
    }

    @Test
    public void hubPagesTheRoomsAndOpensMyOrders() throws Exception {
        loginAs("token-enterprise-1", "1");
        RoomBookingListActivity hub = start(RoomBookingListActivity.class);
        RecyclerView rooms = hub.findViewById(R.id.recycler_room);
        waitFor("ten rooms", () -> rooms.getAdapter().getItemCount() == 10);
        View first = row(hub, R.id.recycler_room, 0);
        assertEquals("演播室A", text(first, R.id.tv_room_name));
        assertEquals("演播室", text(first, R.id.tv_room_type));
        assertEquals("会议室", text(row(hub, R.id.recycler_room, 1), R.id.tv_room_type));
        // Scrolling to the end while offline makes the next-page request fail. Scrolling back a
        // little and to the end again must ask again and reach 11 rows.
        offline(() -> rooms.scrollBy(0, 100000));
        rooms.scrollBy(0, -100);
        rooms.scrollBy(0, 100000);
        waitFor("the second page, asked for again", () -> rooms.getAdapter().getItemCount() == 11);

        // The same activity with the page extra 1 shows the user's own bookings under another
        // title.
        RoomBookingListActivity orders = start(RoomBookingListActivity.class, new Intent().putExtra("page", 1));
        assertEquals("我的订单", orders.getTitle().toString());
        waitFor("my bookings", () -> texts(orders).contains("RB20001"));
    }

    @Test
    public void roomDetailThenBookingWithTheDeviceGoesToPay() {
        loginAs("token-visitor-2", "2");
        RoomReserveActivity reserve = reserve(2);
        assertTrue(texts(reserve).contains("多功能厅"));
        assertEquals(View.VISIBLE, reserve.findViewById(R.id.grp_check_device).getVisibility());
        // Tomorrow is used so the current hour does not limit the start times.
        LocalDate day = LocalDate.now().plusDays(1);
        pickDay(reserve, day);
        pickHour(reserve, R.id.fl_start_time, 10);
        // Picking a start of 10 fills the end time with 11:00, one hour on.
        assertEquals("11:00", ((TextView) reserve.findViewById(R.id.tv_end_time)).getText().toString());
        pickHour(reserve, R.id.fl_end_time, 12);
        click(reserve, R.id.rb_use_device);
        type(reserve, R.id.edit_user_name, "李雷");
        type(reserve, R.id.edit_phone, "13900000003");
        click(reserve, R.id.tv_reserve);
        waitFor("the booked dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("预约成功"));

        // The new booking is at index 2 because the data holds two bookings beforehand, the count
        // checked at the end of the next test.
        JsonObject booked = server.data.getAsJsonArray("roomBookings").get(2).getAsJsonObject();
        assertEquals("2", booked.get("userId").getAsString());
        assertEquals("3", booked.get("roomId").getAsString());
        assertEquals(day + " 10:00:00", booked.get("startTime").getAsString());
        assertEquals(day + " 12:00:00", booked.get("endTime").getAsString());
        assertEquals("400", booked.get("amount").getAsString());
        assertEquals("1", booked.get("device").getAsString());
        assertEquals("李雷", booked.get("contact").getAsString());

        // Confirming the success dialog opens the pay screen with the booking's number, its amount
        // and the meet_recharge flag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = waitForStarted(reserve);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(booked.get("number").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("400", pay.getStringExtra("price"));
        assertEquals("meet_recharge", pay.getStringExtra("flag"));
    }

    @Test
    public void bookingKeepsToTheDaysHoursAndFreeTimes() {
        loginAs("token-enterprise-1", "1");
        RoomReserveActivity reserve = reserve(0);
        // Room 0 is a studio, so the device choice is hidden.
        assertEquals("a studio lends no device", View.GONE, reserve.findViewById(R.id.grp_check_device).getVisibility());

        // Days: today to four days on. Hours today: from the next whole hour, never past closing (22).
        DatePickerDialog days = picker(reserve, R.id.fl_choose_date, "Datepickerdialog");
        // The date picker ends four days from today.
        assertEquals(LocalDate.now().plusDays(4).getDayOfMonth(), days.getMaxDate().get(Calendar.DAY_OF_MONTH));
        days.dismiss();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Today's earliest start is max(9, hour + 1) and 22 is refused, so 21 is the last start.
        // At 21:xx the earliest would be 22, so after hour 20 only the toast appears. At 08:xx the
        // earliest is 9 and at 15:xx it is 16.
        if (hour > 20) {
            click(reserve, R.id.fl_start_time);
            waitForToast("今天没有可以预约的时间");
        } else {
            TimePickerDialog today = picker(reserve, R.id.fl_start_time, "TimePickerDialog");
            int earliest = Math.max(9, hour + 1);
            assertTrue(today.isOutOfRange(new Timepoint(earliest - 1)));
            assertFalse(today.isOutOfRange(new Timepoint(earliest)));
            assertTrue("the last start leaves an hour", today.isOutOfRange(new Timepoint(22)));
            today.dismiss();
        }

        // The day's bookings show; a time that overlaps one is refused by the server.
        pickDay(reserve, LocalDate.now().plusDays(2));
        // Two days on, the data holds a booking from 14:00 to 18:00, so a 15:00 start overlaps it
        // and the server refuses.
        waitFor("the day's bookings", () -> texts(reserve).contains("14:00-18:00"));
        pickHour(reserve, R.id.fl_start_time, 15);
        click(reserve, R.id.tv_reserve);
        waitForToast("该时段已被预约，请选择其他时间");

        // A harmless slip the screen catches: no contact name.
        type(reserve, R.id.edit_user_name, " ");
        click(reserve, R.id.tv_reserve);
        waitForToast("请填写联系人姓名");
        assertEquals(2, server.data.getAsJsonArray("roomBookings").size());
    }

    @Test
    public void hoursPickedForALaterDayAreDroppedWhenTodayHasPassedThem() {
        // The old default is kept so finally can restore it for other tests.
        TimeZone zone = TimeZone.getDefault();
        // two in the afternoon here, whenever the test runs
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            loginAs("token-enterprise-1", "1");
            RoomReserveActivity reserve = reserve(0);
            pickDay(reserve, LocalDate.now().plusDays(1));
            // 9:00 is valid tomorrow. Switching the day to today, now past 9, must clear the start
            // time so the booking asks for times again.
            pickHour(reserve, R.id.fl_start_time, 9);
            pickDay(reserve, LocalDate.now());
            assertEquals("", ((TextView) reserve.findViewById(R.id.tv_start_time)).getText().toString());
            type(reserve, R.id.edit_user_name, "张伟");
            type(reserve, R.id.edit_phone, "13800000001");
            click(reserve, R.id.tv_reserve);
            waitForToast("请选择开始时间和结束时间");
            // 17:00 is still ahead today, so the booking succeeds with today's date.
            pickHour(reserve, R.id.fl_start_time, 17);
            click(reserve, R.id.tv_reserve);
            waitFor("the booked dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("预约成功"));
            assertEquals(LocalDate.now() + " 17:00:00", server.data.getAsJsonArray("roomBookings").get(2).getAsJsonObject().get("startTime").getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void myBookingsPayCancelUnlockAndRelease() {
        loginAs("token-enterprise-1", "1");
        // The enterprise role shows the release button, which the visitor test finds hidden.
        SPStaticUtils.put("roles", "enterprise");
        BookingRecordActivity records = start(BookingRecordActivity.class);
        View studio = row(records, R.id.recycler_list, 0);
        assertTrue(text(studio, R.id.tv_order_code).contains("RB20001"));
        assertEquals("已支付", text(studio, R.id.tv_order));
        assertEquals("960.0", text(studio, R.id.tv_total_price));
        assertEquals("发布票务信息", text(studio, R.id.tv_release));
        assertEquals("修改票务信息", text(row(records, R.id.recycler_list, 1), R.id.tv_release));

        // On a paid booking the pay button shows a dialog with the unlock code, and the code must
        // match the stored unlockCode.
        studio.findViewById(R.id.tv_to_pay).performClick();
        waitFor("the unlock code", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开锁码"));
        String code = booking("RB20001").get("unlockCode").getAsString();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(code));
        ShadowDialog.getLatestDialog().dismiss();

        studio.findViewById(R.id.tv_release).performClick();
        Intent release = waitForStarted(records);
        assertEquals(ReleasePerformActivity.class.getName(), release.getComponent().getClassName());
        assertEquals("RB20001", release.getStringExtra("orderNo"));
        // The default given is true, so false proves the extra was set to false.
        assertFalse(release.getBooleanExtra("modify", true));
    }

    @Test
    public void anUnpaidBookingShowsItsPriceToAVisitorAndCanBeCancelled() {
        // deepCopy leaves RB20001 as it is. The copy gets a new number, the visitor as owner and
        // status "1", which the list shows as unpaid.
        JsonObject unpaid = booking("RB20001").deepCopy();
        unpaid.addProperty("number", "RB30001");
        unpaid.addProperty("userId", "2");
        unpaid.addProperty("status", "1");
        server.data.getAsJsonArray("roomBookings").add(unpaid);
        loginAs("token-visitor-2", "2");
        SPStaticUtils.put("roles", "visitor");
        BookingRecordActivity records = start(BookingRecordActivity.class);
        View row = row(records, R.id.recycler_list, 0);
        assertEquals("未支付", text(row, R.id.tv_order));
        assertEquals("1200", text(row, R.id.tv_total_price));
        assertEquals(View.GONE, row.findViewById(R.id.tv_release).getVisibility());

        // An unpaid row's pay button opens the pay screen for that booking instead of an unlock
        // dialog.
        row.findViewById(R.id.tv_to_pay).performClick();
        Intent pay = waitForStarted(records);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("RB30001", pay.getStringExtra("orderId"));
        assertEquals("meet_recharge", pay.getStringExtra("flag"));

        row.findViewById(R.id.tv_cancel_order).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the cancel removes the booking from server.data, and the list then reloads
        // empty.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("预约已取消");
        assertNull(booking("RB30001"));
        RecyclerView list = records.findViewById(R.id.recycler_list);
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 0);
    }
}
