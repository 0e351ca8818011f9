/*
 * Shows a paged list of rooms, ten per request, where pull-to-refresh reloads page one and
 * load-more asks for the next page. Clicking a row opens RoomDetailActivity with that room's id,
 * name and room type id. The fields curPage, totalPage and mList are shared by the refresh
 * listener, getRoomData and setData. getRoomData sends curPage, and on success setData either
 * replaces or appends depending on that same curPage. On failure the page counter is stepped back,
 * and finishLoad closes whichever spinner is open.
 */
package com.ralbevex.jiefangrongmei.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.RoomChooseListAdapter;
import com.ralbevex.jiefangrongmei.base.BaseFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.RoomListBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.Utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描    述：选择展位
 * </p>
 */
public class RoomChooseFragment extends BaseFragment {

    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1, is raised by load-more and reset by refresh; setData reads it to choose between
     * replacing and appending.
     */
    private int curPage = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then fetches nothing and
     * only marks no more data.
     */
    private int totalPage;
    /**
     * The adapter is built on this same list instance, so it is changed in place and then
     * announced with notifyDataSetChanged.
     */
    private List<RoomListBean> mList;
    private RoomChooseListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_choose;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerRoom.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRoom.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(Utils.getApp(), 12.0F), true));
        mList = new ArrayList<>();
        mAdapter = new RoomChooseListAdapter(mList);
        recyclerRoom.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position indexes mList directly because the adapter shows exactly that list.
            RoomListBean bean = mList.get(position);
            Intent intent = new Intent(mActivity, RoomDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("name", bean.getName());
            intent.putExtra("roomTypeId", bean.getRoomTypeId());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and curPage 2, curPage becomes 3 and a request goes
                // out, and the next check already sets no more data before the response arrives.
                if (curPage < totalPage) {
                    curPage++;
                    getRoomData();
                }
                if (curPage >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the no-more flag is needed because an earlier load-more may have set
                // it, which would keep load-more disabled after the refresh.
                curPage = 1;
                refreshlayout.setNoMoreData(false);
                getRoomData();
            }
        });
        // The first load shows the loading view, and finishLoad hides it on both success and
        // error.
        showLoading();
        getRoomData();
    }

    private void getRoomData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        // The page size is fixed at 10 per request, and pageNum is whatever curPage holds when
        // this runs.
        map.put("pageSize", 10);
        Disposable disposable = mRetrofitManager.getApi().getRoom(map)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe((BaseResponse<List<RoomListBean>> response) -> {
                    finishLoad();
                    // totalPage is recomputed from the total on every successful response, not
                    // only the first.
                    totalPage = GlobalUtils.getPage(response.getTotal());
                    setData(response.getData());
                }, throwable -> {
                    // A later page that failed is asked for again by the next load-more.
                    if (curPage > 1) {
                        curPage--;
                    }
                    finishLoad();
                    showMessage(throwable);
                });
        // The subscription is kept in the inherited mDisposables collection.
        mDisposables.add(disposable);
    }

    private void setData(List<RoomListBean> data) {
        // An empty later page leaves the current items in place; an empty page 1 clears them.
        if (!GlobalUtils.isEmpty(data)) {
            // Page 1 replaces the contents so a refresh does not duplicate rows, while later pages
            // are appended.
            if (curPage == 1) {
                mList.clear();
                mList.addAll(data);
            } else {
                mList.addAll(data);
            }
        } else if (curPage == 1) {
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    public void finishLoad() {
        hideLoading();
        // The binding's unbind sets refreshLayout to null, so a response that arrives after that
        // only hides the loading view.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
