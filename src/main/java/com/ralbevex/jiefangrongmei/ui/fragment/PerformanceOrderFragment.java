/*
 * Loads the user's ticket orders page by page from getShowRecording into mList, shown by a
 * PerformOrderAdapter inside a SmartRefreshLayout. Pull-to-refresh resets to page 1, and load-more
 * advances curPage while it is below totalPage. Every response passes through finishLoad, which
 * closes the refresh and load-more states. Row buttons open PerformOrderDetailActivity or start
 * payment through PayActivity; after a confirm dialog, they cancel the order and reload from page
 * 1.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.PerformOrderAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.ShowRecordingBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.PerformOrderDetailActivity;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的演出订单：paged list of the user's ticket orders, ten per page. A row opens the order
 * detail; unpaid orders can be paid or cancelled, paid ones show their entry code in the detail.
 */
public class PerformanceOrderFragment extends BaseFragment {

    RecyclerView recyclerList;
    SmartRefreshLayout refreshList;

    /**
     * Pages count from 1. totalPage stays 0 until the first response, so load-more finds no
     * further page before then.
     */
    private int curPage = 1;
    private int totalPage;
    private List<ShowRecordingBean> mList = new ArrayList<>();
    private PerformOrderAdapter mAdapter;

    public static Fragment getInstance() {
        return new PerformanceOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        // The gap between rows is 8 dp, converted to pixels for this device.
        recyclerList.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(mContext, 8), true));
        recyclerList.setAdapter(mAdapter = new PerformOrderAdapter(mList));
        // The adapter registers parent_view, tv_cancel_order and tv_to_pay. tv_to_pay reads
        // "入场码" on paid orders (status "2") and "付款" otherwise.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes mList, the list given to the adapter, which is changed only in
            // setData.
            ShowRecordingBean bean = mList.get(position);
            switch (view.getId()) {
                case R.id.parent_view:
                    toDetail(bean);
                    break;
                case R.id.tv_to_pay:
                    if ("2".equals(bean.getStatus())) {
                        // The detail shows the entry voucher of a paid order.
                        toDetail(bean);
                    } else {
                        // An unpaid order goes to payment with its order number, amount and pay
                        // type.
                        PayActivity.toPay(mActivity, bean.getNumber(), bean.getAmount(), bean.getPayType());
                    }
                    break;
                case R.id.tv_cancel_order:
                    SelectDialog.show(mContext, "提示", "你确定要取消这个订单么？",
                            (dialog, which) -> cancelOrder(bean.getId()));
                    break;
            }
        });

        refreshList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pages 2 and 3 can still be loaded. At curPage 3 the layout is
                // told there is no more data and no request is made.
                if (curPage < totalPage) {
                    curPage++;
                    getData();
                } else {
                    refreshList.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                // Clears any no-more-data state left by the last page, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                getData();
            }
        });
        // The loading indicator shown here is hidden in finishLoad.
        showLoading();
        getData();
    }

    private void toDetail(ShowRecordingBean bean) {
        // PerformOrderDetailActivity looks the order up by "orderNo".
        Intent intent = new Intent(mActivity, PerformOrderDetailActivity.class);
        intent.putExtra("orderNo", bean.getNumber());
        intent.putExtra("orderId", bean.getId());
        startActivity(intent);
    }

    private void getData() {
        // The page number and the page size of 10 go as strings, with the user id; the fourth
        // argument is left null.
        Disposable disposable = mRetrofitManager.getApi().getShowRecording(
                String.valueOf(curPage),
                String.valueOf(10),
                GlobalFun.getUserId(),
                null
        ).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    // totalPage is set first: finishLoad compares it with curPage.
                    totalPage = GlobalUtils.getPage(res.getTotal());
                    finishLoad();
                    setData(res.getData());
                }, throwable -> {
                    // Errors also go through finishLoad, so the spinner and the refresh states do
                    // not stay open.
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<ShowRecordingBean> list) {
        // Page 1 replaces the list (a cancelled order leaves it); later pages append.
        if (curPage == 1) {
            mList.clear();
        }
        // A null page adds nothing but still refreshes the view, which leaves it empty on page 1.
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void cancelOrder(String id) {
        showLoading("取消订单中...");
        Disposable disposable = mRetrofitManager.getApi().removeShowRecording(id)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    hideLoading();
                    showMessage("订单已取消");
                    // Resetting curPage drops any later pages loaded before; only page 1 comes
                    // back after the cancel.
                    curPage = 1;
                    getData();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void finishLoad() {
        hideLoading();
        // The response can arrive after the binding has nulled refreshList; the layout calls are
        // then skipped, but the loading indicator is still hidden.
        if (refreshList == null) {
            return;
        }
        refreshList.finishRefresh();
        // For example, after page 2 of 2 the footer switches to no-more-data; after page 1 of 2 it
        // only stops its spinner.
        if (curPage < totalPage) {
            refreshList.finishLoadMore();
        } else {
            refreshList.finishLoadMoreWithNoMoreData();
        }
    }
}
