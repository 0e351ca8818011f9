/*
 * Bill detail list: fetches the wallet's records page by page through getBillDetails, ten rows a
 * page, into mList, which RechargeListAdapter is given. curPage and totalPage are shared by the
 * refresh/load-more listener, the request and finishLoad: a refresh resets to page 1, a load-more
 * advances the page only while pages remain, and each response resets totalPage before the footer
 * state is decided.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.RechargeListAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.BillDetailList;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细：all of the wallet's records (getBillDetails), ten per page, with pull-to-refresh and
 * load-more. Rows use item_pay_record as the wallet's recent bills do.
 */
public class RechargeListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Page last requested, from 1; totalPage stays 0 until the first response, so a load-more
     * before then reports no more data.
     */
    private int curPage = 1;
    private int totalPage;
    private List<BillDetailList.Data> mList = new ArrayList<>();
    private RechargeListAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("账单明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RechargeListAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, when the response's page count is 3, load-more fetches pages 2 and
                // 3, then marks the list as having no more data.
                if (curPage < totalPage) {
                    curPage++;
                    getData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after the refresh.
                refreshlayout.setNoMoreData(false);
                getData();
            }
        });
        showLoading();
        getData();
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().getBillDetails(curPage, 10)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    BillDetailList bill = response.getData();
                    // The record count comes inside the data, beside its rows.
                    totalPage = bill == null ? 0 : GlobalUtils.getPage(bill.getTotal());
                    // finishLoad must follow the totalPage update, since it picks the footer state
                    // from curPage against the new count.
                    finishLoad();
                    setData(bill == null ? null : bill.getData());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<BillDetailList.Data> list) {
        // Page 1 replaces the rows, later pages append.
        if (curPage == 1) {
            mList.clear();
        }
        // On page 1 a null list still clears, leaving the list empty.
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
        // On failure totalPage keeps its last value, so the footer follows the previous response.
        if (curPage < totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
