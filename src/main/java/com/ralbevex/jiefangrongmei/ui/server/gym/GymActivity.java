/*
 * Shows gym rooms ten per page with pull-to-refresh and load-more, opens a room's detail on tap,
 * and opens the user's gym bookings from the options menu. curPage and totalPage drive paging. A
 * refresh resets curPage to 1, and load-more advances it only while pages remain. The success
 * handler updates totalPage before finishLoad, so the footer reflects the latest total. setData
 * replaces mList on page 1 and appends on later pages.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GymActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GymRoomAdapter mAdapter;
    private List<GymRoomBean> mList = new ArrayList<>();
    /**
     * Derived from the server's total by GlobalUtils.getPage. It is zero until the first response
     * arrives, so load-more does nothing before then.
     */
    private int totalPage;
    private int curPage = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gym;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8.0F), true));
        mAdapter = new GymRoomAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(this,GymRoomDetailActivity.class);
            // The room id is passed to the detail screen as the "roomid" extra.
            intent.putExtra("roomid",mList.get(position).getId());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once curPage reaches totalPage nothing is requested, because the previous
                // finishLoad has already marked that there is no more data.
                if (curPage < totalPage) {
                    curPage++;
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes setData clear the list instead of appending
                // to it.
                curPage=1;
                getData();
            }
        });
        showLoading();
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_order) {
            // 预约
            startActivity(new Intent(this, GymOrderListActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    public void getData(){
        Disposable disposable = mRetrofitManager.getApi().getGym( curPage,10,null)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // Set before finishLoad runs, because finishLoad compares curPage against it.
                    totalPage=GlobalUtils.getPage(response.getTotal());
                    finishLoad();
                    setData(response.getData());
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

    public void finishLoad(){
        hideLoading();
        refreshLayout.finishRefresh();
        // For example, with totalPage 3, pages 1 and 2 end the load-more normally, and page 3
        // switches the footer to no-more-data.
        if (curPage < totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    public void setData(List<GymRoomBean>list){
        // An empty page returns before clearing, so a refresh that comes back empty keeps the old
        // rooms visible.
        if (GlobalUtils.isEmpty(list)){
            return;
        }
        // Only the first page replaces the list; later pages extend it in order.
        if (curPage==1){
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
