/*
 * Shows the dining windows in a refreshable list without paging. Tapping a window opens its menu
 * screen, and the title icon opens the order list. getData fetches the whole list each time. On
 * success, finishLoad stops the indicators first and then setData replaces mList, which the
 * adapter shares. Subscriptions go into the inherited mDisposables.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.HallAdapter;
import com.ralbevex.jiefangrongmei.base.LazyFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.DiningWindowBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.dining.DiningMenuActivity;
import com.ralbevex.jiefangrongmei.ui.dining.DiningOrderListActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiningFragment extends LazyFragment {

    @BindView(R.id.iv_dining_order)
    ImageView ivDiningOrder;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.recycler_hall)
    RecyclerView recyclerHall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private HallAdapter mAdapter;
    /**
     * Created in initData. The adapter holds this same list, so clear, addAll and notify are what
     * refresh the rows.
     */
    private List<DiningWindowBean> mList;

    public DiningFragment() {
        // Required empty public constructor
    }

    public static DiningFragment newInstance() {
        DiningFragment fragment = new DiningFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dining;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerHall.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerHall.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(mContext, 8), true));

        mList = new ArrayList<>();
        mAdapter = new HallAdapter(mList);
        recyclerHall.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mList directly, and the window id and dining id travel as the
            // "windowId" and "diningId" extras.
            Intent intent = new Intent(mActivity, DiningMenuActivity.class);
            intent.putExtra("windowId",mList.get(position).getId());
            intent.putExtra("diningId",mList.get(position).getDiningId());
            startActivity(intent);
        });
        // Load-more is off because one response carries the whole list.
        refreshLayout.setEnableLoadMore(false);
        // The lambda parameter shadows the field, but both refer to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // showLoading pairs with hideLoading in finishLoad, which both result callbacks call.
        showLoading();
        getData();
    }

    public void getData() {
        Disposable disposable = mRetrofitManager.getApi().getDiningWindowList()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    setData(response.getData());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Called on both success and failure, so the refresh indicator and loading view never stay up.
     */
    public void finishLoad() {
        refreshLayout.finishRefresh();
        hideLoading();
    }

    public void setData(List<DiningWindowBean> list) {
        // A null or empty response leaves the previous list on screen instead of clearing it.
        if (GlobalUtils.isEmpty(list)) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_dining_order)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, DiningOrderListActivity.class));
    }
}
