/*
 * Shows the list of bar venues fetched from the server in a pull-to-refresh list, and opens
 * BarMenuListActivity for a tapped row. initData sets up the RecyclerView and its adapter, which
 * is given mList itself, turns off load-more, and starts the first fetch behind a loading
 * indicator. getData ends the refresh and loading state through finishLoad on success and on
 * failure, then hands the rows to setData. Every refresh after the first is started by the pull
 * gesture alone.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.AmusementListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 酒吧首页
 */
public class BarActivity extends BaseActivity {


    RelativeLayout toolbarBack;
    TextView toolbarTitle;
    RecyclerView recyclerHall;
    SmartRefreshLayout refreshLayout;

    private BarListAdapter mAdapter;
    /**
     * Same list object the adapter was built with, so setData must change it in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<AmusementListBean> mList;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bar;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerHall.setLayoutManager(new LinearLayoutManager(this));
        recyclerHall.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8)
                , true));
        mList = new ArrayList<>();
        mAdapter = new BarListAdapter(mList);
        recyclerHall.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, BarMenuListActivity.class);
            // Works because the adapter shares mList, so position indexes the same rows the user
            // sees.
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });
        // The whole list comes from one request, so there is no paging to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        showLoading();
        getData();
    }

    public void getData() {
        Disposable disposable = mRetrofitManager.getApi().getAmusementList()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    setData(response.getData());
                }, e -> {
                    finishLoad();
                    showMessage(e);
                });
        // Held in the inherited mDisposables container instead of being dropped, so the
        // subscription stays reachable after the callback returns.
        mDisposables.add(disposable);
    }

    public void finishLoad() {
        refreshLayout.finishRefresh();
        hideLoading();
    }

    public void setData(List<AmusementListBean> list) {
        // An empty result returns early, so the rows from the last successful load stay on screen
        // rather than being cleared.
        if (GlobalUtils.isEmpty(list)) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
