/*
 * Lists the user's rental orders in a RecyclerView with pull-to-refresh and load-more from
 * SmartRefreshLayout. The listener and the request callback share curPage and totalPage. A refresh
 * resets the page to 1, and load-more advances it only while pages remain. Each response updates
 * totalPage, ends the refresh animations, and then clears or appends to mList. The adapter was
 * built on mList, so it shows the new rows after notifyDataSetChanged.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.PowerBankRentOrderAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankOrderList;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RentOrderListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PowerBankRentOrderAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<PowerBankOrderList.Order> mList = new ArrayList<>();
    /**
     * Pages are numbered from 1; the value is sent as the page argument of each request.
     */
    private int curPage = 1;
    /**
     * Stays 0 until the first response arrives, and is then computed by GlobalUtils.getPage from
     * the reported total.
     */
    private int totalPage;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_rent_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8), true));
        recyclerView.setAdapter(mAdapter = new PowerBankRentOrderAdapter(mList));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once curPage reaches totalPage, a load-more gesture sends no request.
                if (curPage < totalPage) {
                    curPage++;
                    powerBankOrderList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                powerBankOrderList();
            }
        });
        showLoading();
        powerBankOrderList();
    }

    /**
     * 获取借机订单列表
     */
    public void powerBankOrderList() {
        // Pages are requested 10 at a time.
        Disposable disposable = mRetrofitManager.getApi().powerBankOrderList(curPage, 10)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // totalPage is set before finishLoad so that the no-more-data check compares
                    // against the count from this response.
                    totalPage = GlobalUtils.getPage(response.getTotal());
                    finishLoad();
                    setOrderList(response.getData().getData());
                }, throwable -> {
                    // A later page that failed is asked for again by the next load-more.
                    if (curPage > 1) {
                        curPage--;
                    }
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setOrderList(List<PowerBankOrderList.Order> data){
        // Page 1 replaces the list and later pages append. For example, a refresh after three
        // loaded pages clears those 30 rows before adding the new first 10.
        if(curPage == 1){
            mList.clear();
        }
        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad(){
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When the last page has loaded, for example curPage 3 with totalPage 3, load-more is
        // switched to its no-more-data state.
        if (curPage == totalPage){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
