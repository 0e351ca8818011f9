/*
 * Shows one month of water or electricity usage for a company as a list and lets the user pick
 * another month from the last twelve. initData reads the company id and RechargeType from the
 * launching Intent, sets up the RecyclerView with a header row and calls getData, which sends the
 * request that matches the type. Both request paths end in setData, which refills the adapter's
 * list. Picking a month in the popup built by showDateList updates mQueryDate and the shown label,
 * then calls getData again. UseQueryActivity_ViewBinding fills the view fields and routes taps on
 * llDate to onViewClicked.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.WaterQueryAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.WaterInquireBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用水/用电情况查询
 */
public class UseQueryActivity extends BaseActivity {

    TextView tvDate;
    LinearLayout llDate;
    RecyclerView recyclerView;

    /**
     * Query month as "yyyy-MM", set to the current month when the activity is created. It is sent
     * with both requests and is replaced by the month chosen in the popup.
     */
    private String mQueryDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM");
    /**
     * Created on the first showDateList call and reused after that.
     */
    private ListPopupWindow mListPopup;
    /**
     * Backing list handed to WaterQueryAdapter. setData clears and refills it in place rather than
     * swapping in a new list.
     */
    private List<WaterInquireBean> mList = new ArrayList<>();
    private WaterQueryAdapter mAdapter;

    private String mCompanyId;
    private RechargeType mRechargeType;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_use_query;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCompanyId = getIntent().getStringExtra("companyId");
        // The caller must set this extra; WaterRateActivity passes RechargeType.WATER under this
        // key.
        mRechargeType = (RechargeType) getIntent().getSerializableExtra("recharge_type");

        tvDate.setText(mQueryDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new WaterQueryAdapter(mList));

        // The header row is inflated without a parent and added once, ahead of the data rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_consume_header, null);
        mAdapter.addHeaderView(view);

        getData();
    }

    public void onViewClicked() {
        /**
         * 显示日期列表
         */
        showDateList();
    }

    private void getData() {
        // Only WATER and ELECTRICITY send a request; any other type leaves the list unchanged.
        switch (mRechargeType) {
            case WATER:
                waterInquire();
                break;
            case ELECTRICITY:
                electricityInquire();
                break;
        }
    }

    /**
     * 水费查询
     */
    private void waterInquire() {
        // The loading indicator is hidden on both success and error, and the subscription is kept
        // in mDisposables from BaseActivity.
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().waterInquire(mQueryDate, mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    /**
     * 电费查询
     */
    private void electricityInquire() {
        showLoading();
        // Same flow as waterInquire but against the electricity endpoint; the result fills the
        // same WaterInquireBean list.
        Disposable disposable = mRetrofitManager.getApi().electricityInquire(mQueryDate, mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    private void setData(List<WaterInquireBean> data) {
        mList.clear();
        // When GlobalUtils.isEmpty reports the data as empty or null, the list stays cleared, so
        // rows from an earlier month don't remain on screen.
        if (!GlobalUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                // Item types alternate by index, so three entries get 0, 1, 0.
                data.get(i).setItemType(i % 2);
            }
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showDateList() {

        List<String> dataList = new ArrayList<>();
        long timeMillis = System.currentTimeMillis();
        String timeStr;
        // Builds twelve months, oldest first. i=11 gives the month eleven before now and i=0 gives
        // the current month, which ends up last.
        for (int i = 11; i >= 0; i--) {
            timeStr = TimeUtils.millis2String(TimeUtils.addMonth(timeMillis, -i), "yyyy-MM");
            dataList.add(timeStr);
        }
        // Later calls reshow the existing popup, whose adapter and click handler still use the
        // list built on the first call.
        if (mListPopup != null) {
            mListPopup.show();
            return;
        }
        mListPopup = new ListPopupWindow(this);
        // Width follows llDate's measured width at the first show, and height is half the screen
        // height.
        mListPopup.setWidth(llDate.getWidth());
        mListPopup.setHeight(GlobalUtils.getScreenHeidth(this) / 2);
        mListPopup.setAdapter(new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1, dataList));
        mListPopup.setAnchorView(llDate);
        mListPopup.setOnItemClickListener((parent, view, position, id) -> {
            mListPopup.dismiss();
            // position indexes dataList directly, so position 11 is the current month.
            mQueryDate = dataList.get(position);
            tvDate.setText(mQueryDate);

            getData();
        });
        mListPopup.setOnDismissListener(() -> {
            //点击后dismiss时回调此方法
        });
        mListPopup.show();
    }
}
