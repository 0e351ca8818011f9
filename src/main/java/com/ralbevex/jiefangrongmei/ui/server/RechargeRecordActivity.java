/*
 * Lists a company's recharge records for one month, for the kind of charge named by the
 * recharge_type extra. getData picks one of three server queries (water, electricity or property)
 * by that type. Each sends mQueryDate and the company id, and all three feed the same setData,
 * which refills the list behind the adapter. The month starts as the current one. It can be
 * switched through a popup of the last twelve months, which reruns the same query.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.WaterRechargeInquireAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.WaterRechargeInquireBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/***
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Uses the same year-month pattern as the popup entries, so the first query uses the current
     * month, which is also the popup's last entry.
     */
    private String mQueryDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM");
    private String mCompanyId;
    private WaterRechargeInquireAdapter mAdapter;
    private List<WaterRechargeInquireBean> mList = new ArrayList<>();
    ListPopupWindow mListPopup;
    /**
     * Precondition: the starting intent must carry this extra. getData switches on it, and a
     * switch on a null enum throws NullPointerException.
     */
    private RechargeType mRechargeType;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCompanyId = getIntent().getStringExtra("companyId");
        mRechargeType = ((RechargeType) getIntent().getSerializableExtra("recharge_type"));
        tvDate.setText(mQueryDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new WaterRechargeInquireAdapter(mList));
        // Inflated without a parent, then added to the adapter as a header above the records.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_recharge_inquire_header, null);
        mAdapter.addHeaderView(headerView);
        getData();
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        showDateList();
    }

    private void getData() {
        // Only these three types start a query; any other type leaves the list empty.
        switch (mRechargeType) {
            case WATER:
                waterRechargeInquire();
                break;
            case ELECTRICITY:
                electricityRechargeInquire();
                break;
            case PROPERTY:
                propertyRechargeInquire();
                break;
            default:
                break;
        }
    }

    private void waterRechargeInquire() {
        showLoading();
        // The three queries differ only in the endpoint. Each clears the loading indicator on both
        // outcomes and passes the payload to setData without a null check. An error leaves the
        // rows already shown in place.
        Disposable disposable = mRetrofitManager.getApi().waterRechargeInquire(mQueryDate, mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    setData(data.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void electricityRechargeInquire() {
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().electricityRechargeInquire(mQueryDate, mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    setData(data.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void propertyRechargeInquire() {
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().propertyRechargeInquire(mQueryDate, mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    setData(data.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<WaterRechargeInquireBean> data) {
        // mList is the list given to the adapter's constructor. It is refilled in place and the
        // adapter is notified; an empty reply leaves it cleared.
        mList.clear();
        if (!GlobalUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                // Item types alternate by position: for three records they are 0, 1, 0.
                data.get(i).setItemType(i % 2);
            }
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showDateList() {
        List<String> date = new ArrayList<>();
        long time = System.currentTimeMillis();
        // Entries run oldest first: i = 11 gives the month eleven back from now and i = 0 the
        // current month, twelve entries in all.
        for (int i = 11; i >= 0; i--) {
            date.add(TimeUtils.millis2String(TimeUtils.addMonth(time, -i), "yyyy-MM"));
        }
        // A popup already created is shown again.
        if (mListPopup != null) {
            mListPopup.show();
        } else {
            mListPopup = new ListPopupWindow(this);
            // Created on first use with the width of llDate and half the screen height, and
            // positioned against llDate as its anchor.
            mListPopup.setWidth(llDate.getWidth());
            mListPopup.setHeight(GlobalUtils.getScreenHeidth(this) / 2);
            mListPopup.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, date));
            mListPopup.setAnchorView(llDate);
            mListPopup.setOnItemClickListener((parent, view, position, id) -> {
                mListPopup.dismiss();
                // The chosen month replaces mQueryDate and the label, then the same type's query
                // runs again for it.
                mQueryDate = date.get(position);
                tvDate.setText(mQueryDate);
                getData();
            });
            mListPopup.show();
        }
    }
}
