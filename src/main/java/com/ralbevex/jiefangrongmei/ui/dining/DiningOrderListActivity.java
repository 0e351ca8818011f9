/*
 * Shows the signed-in user's dining orders in a pull-to-refresh list, where a tap opens the
 * order's detail or starts payment. initData wires the adapter and the click handling, then calls
 * getData, which is also the refresh callback. Every answer, good or bad, passes through
 * finishLoad, which ends both the first loading indicator and the refresh spinner. A good answer
 * replaces the contents of mList, the list the adapter draws from. Load-more is off because one
 * request fetches every order.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.kongzue.dialog.v2.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.DiningOrderListAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.ClickUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：用餐订单列表
 **/
public class DiningOrderListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int totalPage;
    int curPage = 1;
    List<DiningOrderListBean> mList = new ArrayList<>();
    DiningOrderListAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8), false));
        mAdapter = new DiningOrderListAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        // Positions index mList directly, which is the same list the adapter was built with, so
        // the row tapped and the bean read agree. Taps that ClickUtils.isRepeatClick reports as
        // repeats are dropped, so one tap cannot open two screens.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickUtils.isRepeatClick()) {
                return;
            }
            DiningOrderListBean data = mList.get(position);
            switch (view.getId()) {
                case R.id.parent_view:
                case R.id.recyclerChild:
                    toDetail(data.getOrderNumber());
                    break;
                case R.id.tv_to_pay: {
                    // Orders whose getReserve2 is "1" show their code in a dialog; any other value
                    // goes to PayActivity with the order number, total price and getReserve3.
                    if (data.getReserve2().equals("1")) {//扫码支付
                        showCodeDialog(data.getOrderQrcode());
                    } else {
                        PayActivity.toPay(this, data.getOrderNumber(), data.getTotalPrice(), data.getReserve3());
                    }
                    break;
                }
            }

        });
        // Paging is switched off because getData always asks for page 1 with Integer.MAX_VALUE as
        // the page size, so a refresh reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // Only the first load shows the loading indicator; pull refreshes do not, but finishLoad
        // hides both either way.
        showLoading();
        getData();
    }

    private void toDetail(String orderNo) {
        Intent intent = new Intent(this, DiningOrderDetailActivity.class);
        // The detail screen receives the order number under the key "orderId".
        intent.putExtra("orderId", orderNo);
        startActivity(intent);
    }

    private void showCodeDialog(String qrcode) {
        // The code string is shown as text in tv_code, tv_ok dismisses the dialog, and
        // setCanCancel(true) lets the user close it without the button.
        CustomDialog.show(this, R.layout.dialog_dining_code, (dialog, v) -> {
            v.findViewById(R.id.tv_ok).setOnClickListener(view -> dialog.doDismiss());
            TextView tvCode = v.findViewById(R.id.tv_code);
            tvCode.setText(qrcode);
        }).setCanCancel(true);
    }

    private void getData() {
        // Without a user id no request is sent, but finishLoad still runs so a started refresh
        // spinner or loading indicator does not stay up.
        if (TextUtils.isEmpty(GlobalFun.getUserId())) {
            finishLoad();
            showMessage("获取用户信息失败");
            return;
        }
        Disposable disposable = mRetrofitManager.getApi()
                .getDiningOrderList(null, 1, Integer.MAX_VALUE, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    finishLoad();
                    setData(data.getData());
                }, (throwable) -> {
                    finishLoad();
                    showMessage(throwable);
                });
        // Added to the inherited mDisposables alongside the screen's other requests.
        mDisposables.add(disposable);
    }

    private void setData(List<DiningOrderListBean> data) {
        if (GlobalUtils.isEmpty(data)) {
            return;
        }
        // Clearing and refilling keeps the same list object the adapter holds, so
        // notifyDataSetChanged redraws from the new contents.
        mList.clear();
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * finishRefresh is called even when no pull refresh is running, which lets this one method
     * close the first load as well as a refresh.
     */
    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dining_order_list;
    }
}
