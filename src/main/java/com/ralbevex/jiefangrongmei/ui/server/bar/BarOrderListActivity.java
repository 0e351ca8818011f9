/*
 * Lists the current user's bar orders in a RecyclerView with pull-to-refresh. The orders load in
 * one request when the screen opens and again on every refresh. Taps on a row's child views open
 * either the order detail screen or a payment step, chosen by the order's pay state. getData
 * checks for a user id first, and both response paths call finishLoad before anything else, so the
 * loading view and refresh spinner stop whether or not the request succeeds. setData refills mList
 * in place and notifies the adapter, which was built over that same list.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.kongzue.dialog.v2.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.BarOrderListAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BarOrderListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int curPage = 1;
    int totalPage;
    BarOrderListAdapter mAdapter;
    /**
     * Shared with mAdapter, so it is cleared and refilled in place rather than replaced; a new
     * list would not be seen by the adapter.
     */
    List<DiningOrderListBean> mList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bar_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8.0F), false));
        mAdapter = new BarOrderListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions index mList directly because the adapter was constructed over this list.
            DiningOrderListBean bean = mList.get(position);
            switch (view.getId()) {
                case R.id.parent_view:
                case R.id.recyclerChild:
                    // 详情
                    toDetail(bean.getOrderNumber());
                    break;
                case R.id.tv_to_pay:
                    // Comparing from the literal side means a null pay state falls to the else
                    // branch and opens PayActivity instead of throwing.
                    if ("1".equals(bean.getPayState())) {
                        showCodeDialog(bean.getOrderQrcode());
                    } else {
                        PayActivity.toPay(this, bean.getOrderNumber(), bean.getTotalPrice(), bean.getPayDictionary());
                    }
                    break;
            }
        });
        // Load-more stays off, so only pull-to-refresh repeats the request in getData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getData();
        });
        showLoading();
        getData();
    }

    private void toDetail(String orderNumber) {
        Intent intent = new Intent(this, BarOrderDetailActivity.class);
        intent.putExtra("orderId", orderNumber);
        startActivity(intent);
    }

    private void showCodeDialog(String orderQrcode) {
        CustomDialog.show(this, R.layout.dialog_dining_code, (dialog, v) -> {
            v.findViewById(R.id.tv_ok).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
            TextView tv = v.findViewById(R.id.tv_code);
            tv.setText(orderQrcode);
        }).setCanCancel(true);
    }

    private void getData() {
        // Without a user id no request is sent, and only a message is shown.
        if (TextUtils.isEmpty(GlobalFun.getUserId())) {
            showMessage("获取用户信息失败");
            return;
        }
        // Passes a fixed 1 and Integer.MAX_VALUE rather than curPage, so every refresh issues the
        // identical request.
        Disposable disposable = mRetrofitManager.getApi()
                .getBarOrderList(null, 1, Integer.MAX_VALUE, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    setData(response.getData());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        // Kept in the mDisposables inherited from BaseActivity, alongside this activity's other
        // subscriptions.
        mDisposables.add(disposable);
    }

    private void setData(List<DiningOrderListBean> list) {
        // A null or empty result returns before clearing, so the orders already on screen stay
        // visible.
        if (GlobalUtils.isEmpty(list)) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        hideLoading();
        // Called on both success and failure, so pull-to-refresh never stays spinning after a
        // response.
        refreshLayout.finishRefresh();
    }
}
