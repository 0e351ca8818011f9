/*
 * Lets a user book a room for a time slot on one of five days starting today, then pay for it.
 * initData fills in the room details from the intent and sets the bookable hour range through
 * initTime. It also loads the user's contact details and the existing bookings for the chosen day.
 * The date picker and both time pickers share mChooseDate, mMinHourOfDay, mMaxHourOfDay and
 * canChoose, so initTime reruns on every date change before times are checked or picked. The
 * reserve button checks the form and sends the booking with both times placed on the chosen day. A
 * dialog then leads either to payment or to the booking list.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.SelectDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.AppointmentRecordAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.AppointmentRecordBean;
import com.ralbevex.jiefangrongmei.entity.response.RoomDetailsBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

//房屋预约
public class RoomReserveActivity extends BaseActivity {
    /**
     * These view fields are assigned and later cleared by RoomReserveActivity_ViewBinding.
     */
    TextView tvRoomName;
    TextView tvRoomAddress;
    TextView tvRoomSize;
    ImageView ivImg;
    Button tvReserve;
    TextView tvDate;
    FrameLayout flChooseDate;
    TextView tvStartTime;
    FrameLayout flStartTime;
    TextView tvEndTime;
    FrameLayout flEndTime;
    EditText editPhone;
    LinearLayout llPhone;
    TextView tvTotalPrice;
    EditText editUserName;
    LinearLayout llUserName;
    CardView cardRecord;
    RecyclerView recyclerRecord;
    /**
     * This group is shown only for some room types, and its checked button decides typeId.
     */
    RadioGroup grp_check_device;
    RadioButton rb_use_device;
    RadioButton rb_unuse_device;

    /**
     * The id comes from the room detail extra and is used both to load bookings and to reserve, so
     * it stays null when that extra is missing.
     */
    private String mRoomId;
    /**
     * Start and end of the chosen slot. Both are null until a start hour is picked, and each start
     * pick also sets the end one hour later.
     */
    private Calendar mChooseStartTime;
    private Calendar mChooseEndTime;
    /**
     * The day being booked. It starts as now and is replaced by each date pick, and its year,
     * month and day are copied onto every time that is chosen.
     */
    private Calendar mChooseDate;
    private AppointmentRecordAdapter mRecordAdapter;
    private List<AppointmentRecordBean> mRecordList = new ArrayList<>();

    private RoomDetailsBean mRoomDetailBean; //房间详情
    private String mRoomTypeId; //房间类型
    /**
     * initTime replaces these with the room's opening and closing hours. The defaults 1 and 23
     * remain only if initTime never runs or fails on its first parse.
     */
    private int mMinHourOfDay = 1; //可选的最小时间 小时
    private int mMaxHourOfDay = 23; //可选的最大时间 小时
    /**
     * This is false until initTime runs. It then becomes false only when today is chosen and the
     * current hour is later than closing minus two (from 17:00 on for a room closing at 18), which
     * blocks the start picker.
     */
    private boolean canChoose; //今天可以选择
    /**
     * The value is sent as a string with the reservation.
     */
    private int typeId = 0;//带不带仪器 默认0:不带仪器 1:带仪器


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_room_reserve;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must pass roomTypeId, because the switch below throws NullPointerException on
        // a null string.
        mRoomTypeId = getIntent().getStringExtra("roomTypeId");
        mRoomDetailBean = (RoomDetailsBean) getIntent().getSerializableExtra("data");
        mChooseDate = Calendar.getInstance();
        // Nested scrolling is off so the record list does not scroll on its own inside its parent.
        recyclerRecord.setNestedScrollingEnabled(false);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(this));
        // getAppointmentRecord refills mRecordList and notifies this adapter.
        recyclerRecord.setAdapter(mRecordAdapter = new AppointmentRecordAdapter(mRecordList));

        if (mRoomDetailBean != null) {
            mRoomId = mRoomDetailBean.getId();
            tvRoomName.setText(mRoomDetailBean.getName());
            String address = String.format(GlobalUtils.getString(R.string.room_address), mRoomDetailBean.getAddress());
            String area = String.format(GlobalUtils.getString(R.string.room_area), mRoomDetailBean.getArea());
            String price = String.format(GlobalUtils.getString(R.string.price), mRoomDetailBean.getPrice());
            tvRoomAddress.setText(address);
            tvRoomSize.setText(area);
            // Only the first image in the room's image list is shown.
            Glide.with(this).load(GlobalUtils.getImageList2(mRoomDetailBean.getImage()).get(0)).placeholder(R.drawable.ic_placeholder).into(ivImg);
            tvTotalPrice.setText(price);
            // The date label starts at today, matching mChooseDate.
            tvDate.setText(TimeUtils.millis2String(mChooseDate.getTimeInMillis(), "yyyy-MM-dd"));
            //初始化时间
            initTime();
        }
        // Only room types 6, 7, 10 and 14 show the device choice. For every other type the group
        // stays hidden, so typeId keeps 0.
        switch (mRoomTypeId) {
            case "6":
            case "7":
            case "10"://可以携带仪器
            case "14":
                grp_check_device.setVisibility(View.VISIBLE);
                break;
            default:
                grp_check_device.setVisibility(View.GONE);
        }
        grp_check_device.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any check other than rb_use_device maps to 0.
                if (radioGroup.getCheckedRadioButtonId() == rb_use_device.getId()) {
                    typeId = 1;
                } else {
                    typeId = 0;
                }
            }
        });
        getUserInfo();
        // Records are loaded for today, the value mChooseDate was just given.
        getAppointmentRecord();
    }


    /**
     * One click handler serves the four views wired in RoomReserveActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_choose_date:
                chooseDate();
                break;
            case R.id.fl_end_time:
                chooseEndTime();
                break;
            case R.id.fl_start_time:
                // A false canChoose means today is chosen and it is too late. The end picker needs
                // no such check because it requires a start first.
                if (canChoose) {
                    chooseStartTime();
                } else {
                    showMessage("今天没有可以预约的时间");
                }
                break;
            case R.id.tv_reserve:
                String userName = editUserName.getText().toString().trim();
                String phone = editPhone.getText().toString().trim();
                // Checks run in the order name, phone, times, so only the first missing item is
                // reported.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showShort("请填写联系人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请填写联系方式");
                } else if (mChooseStartTime == null || mChooseEndTime == null) {
                    ToastUtils.showShort("请选择开始时间和结束时间");
                } else {
                    addReservation(userName, phone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 预约记录
     */
    private void getAppointmentRecord() {
        // Without a date no request is sent, and the card keeps whatever it last showed.
        if (mChooseDate == null) return;

        // Bookings are requested per room and per day, with the day formatted as yyyy-MM-dd.
        String time = TimeUtils.date2String(mChooseDate.getTime(), "yyyy-MM-dd");
        Disposable disposable = mRetrofitManager.getApi()
                .getAppointmentRecord(mRoomId, time)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // A missing or empty list hides the whole card. The old rows stay in
                    // mRecordList but are not visible.
                    if (response != null && !GlobalUtils.isEmpty(response.getData())) {
                        cardRecord.setVisibility(View.VISIBLE);
                        mRecordList.clear();
                        mRecordList.addAll(response.getData());
                        mRecordAdapter.notifyDataSetChanged();
                    } else {
                        cardRecord.setVisibility(View.GONE);
                    }
                }, this::showMessage);
        mDisposables.add(disposable);
    }

    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    if (response.getData() != null) {
                        // A real name equal to the fixed visitor value leaves both fields empty
                        // for the user to fill in. A failed request also leaves them empty, since
                        // the error handler does nothing.
                        if (!(response.getData().getRealName().equals("访客")))
                        {
                            editUserName.setText(response.getData().getRealName());
                            editPhone.setText(response.getData().getPhoneNumber());
                        }
                    }
                },e->{

                });
        mDisposables.add(disposable);
    }

    /**
     * 用户预約
     */
    private void addReservation(String userName, String phone) {
        // The loading indicator is hidden on both success and failure below.
        showLoading("正在预约...");
        // Both times are moved onto the currently chosen day, because the date may have been
        // changed after the times were picked (hours the new day does not allow were dropped).
        String startTime = TimeUtils.date2String(getTime(mChooseStartTime.getTime()));
        String endTime = TimeUtils.date2String(getTime(mChooseEndTime.getTime()));
        Disposable disposable = mRetrofitManager.getApi()
                .addReservation(GlobalFun.getUserId(), userName, phone, startTime, endTime, mRoomId, String.valueOf(typeId))
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // The response carries the order number, amount and payment type that the
                    // payment screen needs.
                    reserveSuccess(response.getData().getNumber(), response.getData().getAmount(), response.getData().getPayType());

                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    /**
     * Keeps the hour and minute of time (and its seconds and milliseconds) but takes year, month
     * and day from mChooseDate. For example, a 10:00 start picked for 2 March becomes 4 March
     * 10:00 after the date moves to 4 March.
     */
    private Date getTime(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.set(mChooseDate.get(Calendar.YEAR), mChooseDate.get(Calendar.MONTH), mChooseDate.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        return calendar.getTime();
    }


    //预约成功
    private void reserveSuccess(String number, String amount, String payType) {
        // Each button starts the next screen and then closes this one. The message asks for
        // payment within five minutes.
        SelectDialog.show(this, "预约成功", "请在五分钟内完成付款，超时自动取消订单", "立即支付", (dialog, which) -> {
            PayActivity.toPay(this, number, amount, payType);
            finish();
        }, "查看订单", (dialog, which) -> {
            Intent intent = new Intent(this, RoomBookingListActivity.class);
            intent.putExtra("page", 1);
            startActivity(intent);
            finish();
        });
    }

    /**
     * 初始化时间选择
     * <p>
     * "9:00～18:00",//营业时间 9 18
     */
    private void initTime() {
        try {
            // canChoose is set first, so if parsing fails below, booking stays allowed with the
            // previous hour bounds.
            canChoose = true;
            // Only the text before the first colon is parsed, so minutes are ignored and 9:30
            // counts as 9.
            mMinHourOfDay = Integer.valueOf(mRoomDetailBean.getStarttime().split(":")[0]);
            mMaxHourOfDay = Integer.valueOf(mRoomDetailBean.getEndtime().split(":")[0]);
            //判断是不是今天
            if (Calendar.getInstance().get(Calendar.DATE) == mChooseDate.get(Calendar.DATE)) {
                //是今天的事件
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                // Today is recognised by the day of the month. For a room open 9:00–18:00, today
                // at 10:xx gives hours 11..18, today before 9:00 gives 9..18, and today from 17:00
                // on turns canChoose off. Any other day gives 9..18.
                if (hour > mMaxHourOfDay - 2) {
                    //不能预约
                    canChoose = false;
                } else if (hour >= mMinHourOfDay) {
                    mMinHourOfDay = hour + 1;
                    mMaxHourOfDay = Integer.valueOf(mRoomDetailBean.getEndtime().split(":")[0]);
                } else {
                    mMinHourOfDay = Integer.valueOf(mRoomDetailBean.getStarttime().split(":")[0]);
                    mMaxHourOfDay = Integer.valueOf(mRoomDetailBean.getEndtime().split(":")[0]);
                }


            } else {
                //可以正常选择
                mMinHourOfDay = Integer.valueOf(mRoomDetailBean.getStarttime().split(":")[0]);
                mMaxHourOfDay = Integer.valueOf(mRoomDetailBean.getEndtime().split(":")[0]);
            }


        } catch (Exception e) {
            // Any parse failure, such as a missing or non-numeric time, is only logged.
            Timber.d("初始化时间错误");
        }
    }

    //更换日期
    private void chooseDate() {
        // The picker allows today through four days later, five days in all, and always opens on
        // today rather than on the current mChooseDate.
        Calendar calendar = Calendar.getInstance();
        //结束时间
        Calendar endCa = Calendar.getInstance();
        endCa.setTime(new Date(TimeUtils.addDay(calendar.getTimeInMillis(), 5 - 1)));

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            view.vibrate(true);
            Calendar chooseDate = Calendar.getInstance();
            chooseDate.set(Calendar.YEAR, year);
            chooseDate.set(Calendar.MONTH, monthOfYear);
            chooseDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mChooseDate = chooseDate;
            tvDate.setText(TimeUtils.millis2String(chooseDate.getTimeInMillis(), "yyyy-MM-dd"));
            //初始化时间
            initTime();
            // Hours picked for another day that this day no longer allows (today's passed hours)
            // are dropped, to be picked again.
            if (mChooseStartTime != null && (!canChoose || mChooseStartTime.get(Calendar.HOUR_OF_DAY) < mMinHourOfDay)) {
                // Both times are cleared together, keeping the rule that an end exists only with a
                // start.
                mChooseStartTime = null;
                mChooseEndTime = null;
                tvStartTime.setText("");
                tvEndTime.setText("");
            }
            // Bookings are reloaded for the newly chosen day.
            getAppointmentRecord();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(calendar);
        datePickerDialog.setMaxDate(endCa);
        datePickerDialog.vibrate(true);
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    //选择开始时间
    private void chooseStartTime() {
        int minHour = mMinHourOfDay;
        // A start may be at most one hour before closing, leaving room for the one-hour minimum
        // slot. For hours 9..18 the picker offers 9 to 17.
        int maxHour = mMaxHourOfDay - 1;
        TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            view.vibrate(true);
            Calendar chooseTime = Calendar.getInstance();
            // The picked hour is placed on the chosen day. The minutes are fixed because minute
            // selection is disabled below.
            chooseTime.set(mChooseDate.get(Calendar.YEAR), mChooseDate.get(Calendar.MONTH), mChooseDate.get(Calendar.DAY_OF_MONTH), hourOfDay, minute, second);
            if (mChooseStartTime == null) {
                mChooseStartTime = Calendar.getInstance();
            }
            mChooseStartTime.setTime(chooseTime.getTime());

            if (mChooseEndTime == null) {
                mChooseEndTime = Calendar.getInstance();
            }
            //拷贝开始时间，设置最小使用 1 保证不出现结束小于等于开始的不合理情况
            mChooseEndTime.setTime(mChooseStartTime.getTime());
            // Each start pick overwrites any earlier end pick, so a start of 17 gives an end of
            // 18.
            mChooseEndTime.set(Calendar.HOUR_OF_DAY, chooseTime.get(Calendar.HOUR_OF_DAY) + 1);

            //更新UI
            tvStartTime.setText(TimeUtils.date2String(mChooseStartTime.getTime(), "HH:mm"));
            tvEndTime.setText(TimeUtils.date2String(mChooseEndTime.getTime(), "HH:mm"));
        }, true);

        //这里是设置可选时间
        tpd.setMinTime(minHour, 0, 0);
        tpd.setMaxTime(maxHour, 0, 0);
        // Reopening the picker shows the previous start hour, or the earliest allowed hour if none
        // was picked.
        tpd.setInitialSelection(mChooseStartTime != null ? mChooseStartTime.get(Calendar.HOUR_OF_DAY) : minHour, 0);
        tpd.enableMinutes(false);
        tpd.vibrate(true);
        tpd.setVersion(TimePickerDialog.Version.VERSION_2);
        tpd.show(getFragmentManager(), "TimePickerDialog");
    }

    //选择结束时间
    private void chooseEndTime() {
        // The end range depends on the start, so a start is required first.
        if (mChooseStartTime == null) {
            ToastUtils.showShort("请先选择开始时间");
            return;
        }

        // The end runs from one hour after the start up to closing. A start of 10 with closing at
        // 18 offers 11 to 18.
        int minHour = mChooseStartTime.get(Calendar.HOUR_OF_DAY) + 1;
        int maxHour = mMaxHourOfDay;


        TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> {
            view.vibrate(true);
            Calendar chooseTime = Calendar.getInstance();
            chooseTime.set(mChooseDate.get(Calendar.YEAR), mChooseDate.get(Calendar.MONTH), mChooseDate.get(Calendar.DAY_OF_MONTH), hourOfDay, minute, second);
            if (mChooseEndTime == null) {
                mChooseEndTime = Calendar.getInstance();
            }
            // Only the end changes here. The start stays put, so the slot stays at least one hour
            // long.
            mChooseEndTime.setTime(chooseTime.getTime());

            //更新UI
            tvEndTime.setText(TimeUtils.date2String(mChooseEndTime.getTime(), "HH:mm"));
        }, true);


        //这里是设置可选时间
        tpd.setMinTime(minHour, 0, 0);
        tpd.setMaxTime(maxHour, 0, 0);
        // With a start picked, mChooseEndTime is never null here, so reopening shows the current
        // end hour.
        tpd.setInitialSelection(mChooseEndTime == null ? minHour : mChooseEndTime.get(Calendar.HOUR_OF_DAY), 0);
        tpd.vibrate(true);
        tpd.enableMinutes(false);
        tpd.show(getFragmentManager(), "TimePickerDialog");

    }
}
