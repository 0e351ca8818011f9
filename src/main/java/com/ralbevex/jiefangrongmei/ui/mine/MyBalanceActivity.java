/*
 * Shows the user's balance and a list of recent consume records, using two independent network
 * requests that share one pull-to-refresh layout. initView returns the layout id. initData builds
 * the list and adapter and sets the refresh listener, then starts both loads; onResume starts them
 * again. Each subscription goes into mDisposables. Success and failure both end in finishLoad,
 * which stops the loading indicator and the refresh spinner.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.PayRecordAdapter;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.UnderLineConsume;
import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的钱包
 */
public class MyBalanceActivity extends BaseActivity {


    /**
     * View fields filled in by MyBalanceActivity_ViewBinding; they are null before binding and
     * again after unbind.
     */
    TextView tvBalance;
    TextView tvToPay;
    RecyclerView recyclerPayRecord;
    TextView tvMoreRecord;
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list owned by this activity and handed to mAdapter. setBillList changes it in place,
     * so the adapter keeps the same reference.
     */
    private List<UnderLineConsume> mList;
    private PayRecordAdapter mAdapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_my_balance;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerPayRecord.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new PayRecordAdapter(mList);

        recyclerPayRecord.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled, because the bill request always asks for page 1 with 10
        // records.
        refreshLayout.setEnableLoadMore(false);
        // A pull reloads both the balance and the bills, and each completion calls finishRefresh
        // through finishLoad.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getUserInfo();
            getBillList();
        });

        showLoading();
        getUserInfo();
        getBillList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        getUserInfo();
        getBillList();
    }

    /**
     * Click target for tv_to_pay and tv_more_record, wired by the binding class. Passing
     * RechargeType.ACCOUNT makes RechargeActivity send the plain account recharge request, which
     * needs no companyId.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("recharge_type", RechargeType.ACCOUNT);
                startActivity(intent);
                break;
            case R.id.tv_more_record:
                startActivity(new Intent(this, RechargeListActivity.class));
                break;
        }
    }

    public void getUserInfo() {
        // Sends the current time in milliseconds as the argument, so each call carries a different
        // value. On success the balance text view is updated; on failure the error is shown.
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    UserInfoBean userInfo = response.getData();
                    tvBalance.setText(userInfo.getInCircles());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    public void getBillList() {
        // Asks for page 1 with 10 records for the current user id. The result replaces the whole
        // list rather than being appended to it.
        Disposable disposable = mRetrofitManager.getApi()
                .getUnderLineConsume(1, 10, GlobalFun.getUserId())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    finishLoad();
                    setBillList(response.getData());
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Clears and refills mList, then notifies the adapter with a full refresh. An empty result
     * leaves the list empty.
     */
    private void setBillList(List<UnderLineConsume> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both requests call this, so it can run twice per load, and the first call already hides the
     * indicator.
     */
    private void finishLoad() {
        hideLoading();
        refreshLayout.finishRefresh();
    }

}
