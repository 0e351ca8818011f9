package com.ralbevex.jiefangrongmei.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.BookingRecordAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.HydropowerRecordBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.ReleasePerformActivity;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约记录：去支付、取消预约、开锁二维码、发布 / 修改票务信息。
 * 用于 BookingRecordActivity 和 RoomBookingListActivity 的订单页。
 */
public class BookingRecordFragment extends BaseFragment {

    /**
     * The release screen closes itself after publishing, so the list is reloaded on its return.
     */
    private static final int REQUEST_RELEASE = 1;

    RecyclerView recyclerList;
    SmartRefreshLayout refreshList;

    private List<HydropowerRecordBean> mList = new ArrayList<>();
    private BookingRecordAdapter mAdapter;

    public static Fragment getInstance() {
        return new BookingRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(mContext, 8), true));
        recyclerList.setAdapter(mAdapter = new BookingRecordAdapter(mList));
        // The adapter registers tv_to_pay, tv_cancel_order and tv_release. tv_to_pay reads
        // "去支付" on unpaid rows and "开锁二维码" on paid ones (status "2").
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HydropowerRecordBean bean = mList.get(position);
            boolean paid = "2".equals(bean.getStatus());
            switch (view.getId()) {
                case R.id.tv_to_pay:
                    if (paid) {
                        getOrderQRCode(bean.getNumber());
                    } else {
                        // The record carries no pay type: room bookings pay as "meet_recharge",
                        // which PayActivity routes back to the room orders.
                        PayActivity.toPay(mActivity, bean.getNumber(), bean.getAmount(), "meet_recharge");
                    }
                    break;
                case R.id.tv_cancel_order:
                    SelectDialog.show(mContext, "提示", "你确定要取消这个预约么？",
                            (dialog, which) -> cancelReservation(bean.getNumber()));
                    break;
                case R.id.tv_release:
                    // Type "1": tickets were published already and are modified instead.
                    Intent intent = new Intent(mActivity, ReleasePerformActivity.class);
                    intent.putExtra("orderNo", bean.getNumber());
                    intent.putExtra("modify", "1".equals(bean.getType()));
                    startActivityForResult(intent, REQUEST_RELEASE);
                    break;
            }
        });

        // The whole list comes in one request, so only pull-to-refresh is enabled.
        refreshList.setEnableLoadMore(false);
        refreshList.setOnRefreshListener(refreshLayout -> getData());
        showLoading();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RELEASE) {
            getData();
        }
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().getHydropowerRecord(GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    // The list is replaced, so a cancelled booking leaves it.
                    mList.clear();
                    if (response.getData() != null) {
                        mList.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * 开锁二维码：the server answers the code for the order, shown in a dialog.
     */
    private void getOrderQRCode(String number) {
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().addOrderQRCode(number)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    new AlertDialog.Builder(mContext)
                            .setTitle("开锁二维码")
                            .setMessage(response.getData())
                            .setNegativeButton("知道了", (dialog, which) -> dialog.dismiss())
                            .show();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void cancelReservation(String number) {
        showLoading("取消预约中...");
        Disposable disposable = mRetrofitManager.getApi().removeReservation(number)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    showMessage("预约已取消");
                    getData();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * refreshList is gone once the view is destroyed; disposables are cleared then as well.
     */
    private void finishLoad() {
        hideLoading();
        if (refreshList != null) {
            refreshList.finishRefresh();
        }
    }
}
