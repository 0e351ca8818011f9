/*
 * Shows the user's charging orders in a pull-to-refresh list with load-more turned off. The first
 * load and each pull call getChargingOrderList, which replaces mList with the server's list and
 * notifies mAdapter. Success and failure both end through finishLoad, which stops whichever
 * indicator the request started. Tapping a child view in a row opens PayActivity for that order.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.ChargingOrderAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.ChargingOrderBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩-充电记录
 */
public class ChargingRecordActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private ChargingOrderAdapter mAdapter;
    /**
     * Shared with mAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<ChargingOrderBean.OrderBean> mList = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, GlobalUtils.getColor(R.color.charging_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8f), true));
        mAdapter = new ChargingOrderAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's own order number, amount and consumption type go to PayActivity, the same
            // call the selection screen makes after placing an order.
            ChargingOrderBean.OrderBean bean = mList.get(position);
            PayActivity.toPay(this, bean.getDisplayOrderNumber(), bean.getPaymentAmount(), bean.getConsumptionType());
        });
        // Only full refreshes are offered; the whole list is fetched each time.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getChargingOrderList();
        });
        // The first load uses the loading dialog; later loads come from the pull gesture, which
        // shows its own spinner.
        showLoading();
        getChargingOrderList();
    }

    public void getChargingOrderList() {
        Disposable disposable = mRetrofitManager.getApi().getChargingOrderList()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.<ChargingOrderBean>handleResult())
                .subscribe(res -> {
                    finishLoad();
                    // A null payload leaves the current rows in place; the inner getData holds the
                    // order list itself.
                    if (null != res.getData()) {
                        mList.clear();
                        mList.addAll(res.getData().getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    showMessage(throwable);
                    finishLoad();
                });
        mDisposables.add(disposable);
    }

    /**
     * Both indicators are stopped so that one exit path serves the initial dialog load and a pull
     * refresh alike.
     */
    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charging_record;
    }
}
