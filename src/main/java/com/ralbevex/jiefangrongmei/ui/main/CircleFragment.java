/*
 * Lists circle posts in a paged, pull-to-refresh list, with a like toggle on each post and a
 * floating button for publishing. curPage and totalPage drive the paging: refresh resets curPage
 * to 1, load-more increments it only while it is below totalPage, and each response recomputes
 * totalPage from the reported total. setData replaces mList on page 1 and appends otherwise. The
 * adapter shares mList, so adapter positions index straight into it. The publish button first asks
 * the server for real-name status, and a successful publish result reloads page 1, while video
 * playback follows the fragment's resume, pause and destroy.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.CircleListAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.LazyFragment;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.CircleBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.ReleaseCircleActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CircleFragment extends LazyFragment {
    /**
     * Request code for the publish screen, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_RELEASE = 1;

    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.recycler_circle)
    RecyclerView recyclerCircle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;


    /**
     * curPage is 1-based. totalPage stays 0 until the first response, so until then load-more does
     * nothing and finishLoad reports that there is no more data.
     */
    private int curPage = 1, totalPage;

    private CircleListAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so changes here plus a notify call are what
     * update the rows.
     */
    private List<CircleBean> mList = new ArrayList<>();

    public CircleFragment() {

    }

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Retaining the instance keeps mList, curPage and totalPage across configuration changes.
        setRetainInstance(true);
        recyclerCircle.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerCircle.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(mContext, 8), true));
        recyclerCircle.setAdapter(mAdapter = new CircleListAdapter(mList));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // The position comes from the adapter, which wraps mList, so it indexes mList directly.
        mAdapter.setOnItemChildClickListener((adapter, view,position) -> {
            CircleBean bean = mList.get(position);
            switch (view.getId()) {
                case R.id.tv_like:
                    if (1==bean.getStatus()) {
                        // The post's current status and number go to addLike, which chooses
                        // between liking and unliking based on that status.
                        addLike(bean.getStatus(), bean.getNumber(), position);
                    } else {
                        addLike(bean.getStatus(), bean.getNumber(), position);
                    }
                    break;
                default:
                    break;
            }
        });
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more moves through pages 2 and 3. At page 3, finishLoad
                // has already marked the list as having no more data.
                if (curPage < totalPage) {
                    curPage++;
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes setData clear the old list before it adds the new
                // rows.
                curPage = 1;
                getData();
            }
        });
        // showLoading pairs with hideLoading in finishLoad, and every path through getData reaches
        // finishLoad.
        showLoading();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // Because the instance is retained, this runs only when the fragment is finally destroyed,
        // not on rotation.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        isRealName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the publish request code triggers a reload. Any other result is
        // ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_RELEASE:
                    ToastUtils.showShort("发布成功");
                    // Reloading from page 1 replaces the list so that the new post can appear.
                    curPage = 1;
                    getData();
                    break;
                default:
                    break;
            }

        }
    }

    private void getData() {
        // When the user is not logged in, no request is made. The indicators are stopped and the
        // list stays unchanged.
        if (!GlobalFun.isLogin()) {
            ToastUtils.showShort("还没有登录");
            finishLoad();
            return;
        }
        // Ten posts per page, requested for the current user.
        Disposable disposable = mRetrofitManager.getApi().getCircle(curPage, 10, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // totalPage is updated before finishLoad, so the no-more-data decision uses
                    // the latest total.
                    totalPage = GlobalUtils.getPage(response.getTotal());
                    setData(response.getData());
                    finishLoad();
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }


    /**
     * A status of 1 sends a like; any other status sends an unlike. Example: status 1 with total
     * "12" becomes status 2 with total "13", and status 2 with total "13" goes back to status 1
     * and "12".
     */
    private void addLike(int status, String id, int pos) {
        Disposable disposable = mRetrofitManager.getApi().addLike(status, GlobalFun.getUserId(), id)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    CircleBean bean = mList.get(pos);
                    if (1==status) {
                        ToastUtils.showShort("点赞成功");
                        bean.setStatus(2);
                        bean.setTotal(String.valueOf(Integer.valueOf(bean.getTotal()) + 1));
                    } else {
                        ToastUtils.showShort("取消点赞");
                        bean.setStatus(1);
                        bean.setTotal(String.valueOf(Integer.valueOf(bean.getTotal()) - 1));
                    }
                    // Only the changed row rebinds, rather than the whole list.
                    mAdapter.notifyItemChanged(pos);
                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    public void isRealName() {
        Disposable disposable = mRetrofitManager.getApi().isRealName(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // A value of "0" shows a message and stays on this screen. Any other value
                    // opens the publish screen.
                    if ("0".equals(response.getData().getIsRealName())) {
                        showMessage("访客不可以发送消息");

                    } else {
                        // The publish screen's result returns through onActivityResult under
                        // REQUEST_CODE_RELEASE.
                        startActivityForResult(new Intent(mActivity, ReleaseCircleActivity.class), REQUEST_CODE_RELEASE);
                    }

                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }


    private void setData(List<CircleBean> list) {
        // A null or empty page is ignored, so an empty page 1 leaves the previous rows on screen.
        if (GlobalUtils.isEmpty(list)) {
            return;
        }
        if (curPage == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        hideLoading();
        // Both the refresh and load-more indicators stop. On the last page the layout is then
        // marked as having no more data, so load-more stops firing.
        refreshLayout.finishRefresh();
        // Example with totalPage 3: at curPage 2 load-more stays enabled, and at curPage 3 it is
        // marked as having no more data.
        if (curPage < totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
