package com.ralbevex.jiefangrongmei.ui.room;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

/**
 * 预约记录：hosts a single BookingRecordFragment in fl_container.
 */
public class BookingRecordActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_booking_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("预约记录");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, BookingRecordFragment.getInstance());
        transaction.commit();
    }
}
