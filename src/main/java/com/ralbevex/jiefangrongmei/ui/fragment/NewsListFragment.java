/*
 * Shows a notice list whose filter depends on the type argument, with pull-to-refresh and no
 * load-more. initData sets up the list and the refresh listener. getNotify fetches every notice in
 * one request, and setNotify replaces the rows. Tapping an item raises its heat on screen, reports
 * the view to the server and opens the detail screen.
 */
package com.ralbevex.jiefangrongmei.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.NewsListAdapter;
import com.ralbevex.jiefangrongmei.base.LazyFragment;
import com.ralbevex.jiefangrongmei.entity.response.NoticeListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.NewsDetailActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewsListFragment extends LazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1 filters by content type, 2 by classify; any other value sends both filters as null.
     */
    private int type;
    private List<NoticeListBean> mList = new ArrayList<>();
    private NewsListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new NewsListAdapter(mList));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeListBean noticeListBean = mList.get(position);
            try {
                // Heat is stored as a string, so it is parsed, incremented and written back. A
                // non-numeric value is logged and left as it was.
                noticeListBean.setHeat(Integer.valueOf(noticeListBean.getHeat()) + 1 + "");
            } catch (Exception e) {
                Timber.d(e);
            }
            // Only this row is redrawn, showing the new count before the server answers.
            mAdapter.notifyItemChanged(position);
            // 热度增加，服务端同步
            mDisposables.add(mRetrofitManager.getApi().updateNotice(noticeListBean.getId(), 1)
                    .compose(RxScheduler.applyScheduler())
                    .compose(RxTransformer.handleResult())
                    .subscribe(response -> {
                    }, throwable -> showMessage(throwable)));
            // The detail screen opens without waiting for the heat update; an update error only
            // shows a message.
            Intent intent = new Intent(mActivity, NewsDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
            startActivity(intent);
        });

        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getNotify();
        });
        // The loading indicator is shown only for the first fetch; later fetches use the refresh
        // header.
        showLoading();
        getNotify();
    }

    private void getNotify() {
        String contentType = null;
        String classify = null;
        // Example: type 2 sends classify "1" and a null contentType.
        switch (type) {
            case 1:
                contentType = "1";
                break;
            case 2:
                classify = "1";
                break;
        }
        // Page 1 with a size of Integer.MAX_VALUE asks for all matching notices at once.
        Disposable disposable = mRetrofitManager.getApi().getNotice(
                1,
                Integer.MAX_VALUE,
                classify,
                contentType
        ).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(netData -> {
                    finishLoad();
                    setNotify(netData.getData());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Ends both the refresh header and the loading indicator, whichever of them started the fetch.
     */
    private void finishLoad() {
        refreshLayout.finishRefresh();
        hideLoading();
    }

    private void setNotify(List<NoticeListBean> list) {
        // An empty or null answer keeps the current rows instead of clearing them.
        if (GlobalUtils.isEmpty(list)) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
