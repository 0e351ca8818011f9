/*
 * Pages through all performances, ten at a time, with pull-to-refresh and load-more, and opens the
 * detail screen when an item's child view is tapped. curPage and totalPage drive the paging.
 * Refresh resets to page 1, load-more moves ahead, and getData fetches the current page. setData
 * replaces the rows on page 1 and appends them on later pages. finishLoad closes the refresh or
 * load-more state and marks when no data is left.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.PerformanceListAdapter;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.PerformanceDetailActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PerformanceListFragment extends BaseFragment {
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout refreshList;
    /**
     * Page to fetch, counted from 1; it is rolled back when a later page fails.
     */
    private int curPage = 1;
    /**
     * Set from the response total through GlobalUtils.getPage; it stays 0 until the first answer
     * arrives.
     */
    private int totalPage;
    private List<PerformanceBean> mList = new ArrayList<>();
    private PerformanceListAdapter mAdapter;

    public static Fragment getInstance() {
        return new PerformanceListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(new LinearItemDecoration(
                GlobalUtils.dip2px(mContext, 8),
                true)
        );
        recyclerList.setAdapter(mAdapter = new PerformanceListAdapter(mList));
        // Only taps on a child view open the detail screen, not taps on the row itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, PerformanceDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });

        refreshList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page only while pages remain.
                if (curPage < totalPage) {
                    curPage++;
                }
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getData();
            }
        });
        showLoading();
        getData();
    }

    private void getData() {
        // Page size is fixed at 10; both paging values are sent as strings.
        Disposable disposable = mRetrofitManager.getApi().getPerformance(
                String.valueOf(curPage),
                String.valueOf(10),
                null,
                null
        ).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(res -> {
                    // totalPage is set before finishLoad, because finishLoad compares curPage with
                    // it.
                    totalPage = GlobalUtils.getPage(res.getTotal());
                    finishLoad();
                    setData(res.getData());
                }, throwable -> {
                    // A failed page is not counted: the next load-more asks for it again.
                    if (curPage > 1) {
                        curPage--;
                        // Ends the load-more footer for the failed page; a failed first page is
                        // closed by finishLoad's refresh branch instead.
                        refreshList.finishLoadMore();
                    }
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<PerformanceBean> list) {
        // Page 1 replaces the rows, and any later page appends to them.
        if (curPage == 1)
            mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        hideLoading();
        // Example with totalPage 3: page 1 ends the refresh, page 2 ends load-more, and page 3
        // marks no more data. With one page in total, page 1 does both of its first and last
        // steps.
        if (curPage == 1) {
            refreshList.finishRefresh();
        } else if (curPage < totalPage) {
            refreshList.finishLoadMore();
        }
        if (curPage == totalPage) {
            refreshList.finishLoadMoreWithNoMoreData();
        }
    }

}
