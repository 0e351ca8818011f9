/*
 * Hosts two tab fragments in one container and switches between them when a tab is tapped.
 * initData builds both fragments and then calls onViewClicked with one of the tab views, so the
 * start tab takes the same path as a tap. onViewClicked sets the title and the tab colours and
 * hands the fragment to showFragment. showFragment uses mCurrentFragment to hide the old fragment
 * and to add or show the new one.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

/**
 * 会议室预约：two tabs, the rooms to choose from (page 0) and my room orders (page 1).
 * The int extra "page" picks the first tab; without it the rooms are shown.
 */
public class RoomBookingListActivity extends BaseActivity {

    /**
     * These must be bound before initData runs, since initData passes one of them to
     * onViewClicked, which reads its id.
     */
    TextView tvRoomChoose;
    TextView tvRoomOrder;

    /**
     * Both are created once in initData and reused for every later switch.
     */
    private Fragment mChooseFragment, mOrderFragment;
    private Fragment mCurrentFragment;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_room_booking_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mChooseFragment = new RoomChooseFragment();
        mOrderFragment = BookingRecordFragment.getInstance();

        // Any page value other than 1, including a missing extra, opens the rooms tab.
        if (getIntent().getIntExtra("page", 0) == 1) {
            onViewClicked(tvRoomOrder);
        } else {
            onViewClicked(tvRoomChoose);
        }
    }

    public void onViewClicked(View view) {
        // Views with other ids match no case and change nothing.
        switch (view.getId()) {
            case R.id.tv_room_choose:
                setupTitle("会议室预约");
                showFragment(mChooseFragment);

                // The selected tab gets colorPrimary and the other tab gets colorPrimaryLight.
                tvRoomChoose.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
                tvRoomOrder.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimaryLight));
                break;
            case R.id.tv_room_order:
                setupTitle("我的订单");
                showFragment(mOrderFragment);

                tvRoomOrder.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
                tvRoomChoose.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimaryLight));
                break;
        }
    }

    /**
     * Each fragment is added once and afterwards only hidden or shown, so a tab keeps its state.
     */
    private void showFragment(Fragment fragment) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            // On first use the fragment is added with its class name as its tag; later switches
            // only show it.
            transaction.add(R.id.frame_container, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        mCurrentFragment = fragment;
    }
}
