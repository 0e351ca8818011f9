/*
 * Shows the current user's gym booking records in a paged list with pull-to-refresh and load-more,
 * and lets each record's button act on it. initData wires the RecyclerView, the adapter and the
 * refresh listener around the shared mList, then fetches page 1. getData asks the server for page
 * curPage, sets totalPage, ends the refresh or load indicators through finishLoad, and then merges
 * the rows through setData. The button's action depends on the record's status and type: withdraw
 * a pending request after a confirm dialog, show a credential dialog, or ask the server to
 * generate a credential. curPage must be set before each getData call, because the response
 * handlers read it to decide whether rows are replaced or appended.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.LinearItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.GymRecordingBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.ClickUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GymOrderListActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private GymOrderListAdapter adapter;
    /**
     * One-based page index. Load-more raises it before fetching, while refresh, withdraw and
     * generate reset it to 1.
     */
    private int curPage = 1;
    /**
     * Page count derived from the server's total. It stays 0 until the first response, so a
     * load-more before then does nothing, since 1 < 0 is false.
     */
    private int totalPage;
    /**
     * Backing list shared with the adapter, which was built on this same instance; setData changes
     * it in place and then notifies the adapter.
     */
    private List<GymRecordingBean> mList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gym_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(GlobalUtils.dip2px(this, 8), true));
        adapter = new GymOrderListAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops a rapid repeat tap so the same request or dialog is not started twice.
            if (ClickUtils.isRepeatClick()) return;
            // The adapter position indexes mList directly because the adapter renders this same
            // list.
            GymRecordingBean bean = mList.get(position);
            switch (view.getId()) {
                case R.id.btn:
                    // Status "1" can be withdrawn and status "2" is approved; any other status
                    // matches no case and the tap does nothing.
                    switch (bean.getStatus()) {
                        case "1"://审核中
                            showWithdrawDialog(bean.getId());
                            break;
                        case "2":
                            // Type "2" records already carry a credential to view; other types
                            // generate one while uses remain.
                            if ("2".equals(bean.getType())) {
                                viewCredentials(bean);
                            } else {
                                // The consumption string is parsed as a number, e.g. "3" gives 3 >
                                // 0 and a credential is generated, while "0" only shows the
                                // used-up message; a non-numeric value makes Integer.valueOf throw
                                // NumberFormatException.
                                if (Integer.valueOf(bean.getConsumption()) > 0) {
                                    generateCredentials(bean.getGymId(), bean.getId());
                                } else {
                                    showMessage("次数已用完");
                                }
                            }

                            break;
                    }
                    break;
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More is fetched only while pages remain, e.g. with totalPage 3 and curPage 3
                // nothing is requested.
                if (curPage < totalPage) {
                    curPage++;
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes setData clear the old rows before adding the fresh
                // page.
                curPage = 1;
                getData();
            }
        });
        // The first load shows the loading indicator, and finishLoad hides it on success or
        // failure.
        showLoading();
        getData();
    }


    public void getData() {
        // Requests page curPage with 10 rows per page for the current user id.
        Disposable disposable = mRetrofitManager.getApi()
                .getGymRecording(curPage, 10, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // totalPage is set first because finishLoad compares curPage with it to choose
                    // the footer state.
                    totalPage = GlobalUtils.getPage(response.getTotal());
                    finishLoad();
                    setData(response.getData());
                }, throwable -> {
                    // A later page that failed is asked for again by the next load-more.
                    if (curPage > 1) curPage--;
                    finishLoad();
                    showMessage(throwable);
                });
        // Each subscription is kept in the base class's mDisposables together with the other
        // requests.
        mDisposables.add(disposable);
    }

    /**
     * Ends both the refresh and the load-more animations. When curPage reaches totalPage, e.g. 2
     * of 2, the footer is switched to no-more-data so no further load-more is offered.
     */
    public void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
        if (curPage < totalPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void setData(List<GymRecordingBean> list) {
        // Page 1 replaces the rows, also when it is empty; a later page adds its rows.
        if (curPage == 1) mList.clear();
        if (!GlobalUtils.isEmpty(list)) mList.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * The confirm button's callback sends the withdraw request with this record's id.
     */
    private void showWithdrawDialog(String id) {
        SelectDialog.show(this, "提示", "你确定要撤回这个申请么？", (dialog, which) -> withdraw(id));

    }

    /**
     * Builds the credential dialog only from the record's own fields, without a server request.
     */
    private void viewCredentials(GymRecordingBean bean) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_credentials, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvRemaining = view.findViewById(R.id.tv_the_remaining_amount);
        tvName.setText("名称: " + bean.getGname());
        tvTime.setText("开始时间: " + bean.getCreateTime());
        tvRemaining.setText("剩余入场凭证: " + bean.getConsumption());

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setNegativeButton("知道了", (dialog, which) -> dialog.dismiss())
                .setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Sends the gym id, the record id and the user id to create a credential for this record.
     */
    private void generateCredentials(String gymId, String id) {
        Disposable disposable = mRetrofitManager.getApi()
                .addGymConsumption(gymId, id, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    showMessage("已生成凭证");
                    // The server has changed the record, so the list is fetched again from page 1.
                    curPage = 1;
                    getData();
                }, throwable -> showMessage(throwable));
        mDisposables.add(disposable);
    }

    /**
     * Removes the record on the server by its id, then reloads from page 1 so the withdrawn row
     * disappears.
     */
    private void withdraw(String id) {
        Disposable disposable = mRetrofitManager.getApi()
                .removeGymRecording(id)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    showMessage("撤回成功");
                    curPage = 1;
                    getData();
                }, throwable -> showMessage(throwable));
        mDisposables.add(disposable);
    }

}
