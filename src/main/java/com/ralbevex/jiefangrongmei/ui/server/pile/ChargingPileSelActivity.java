/*
 * Lets the user pick a socket on the scanned pile and a charging duration, then places an order
 * and hands it to payment. On start it loads the pile's channels into a five-column grid and
 * prices the default one-hour duration. Choosing another duration in the picker updates
 * mSelDuration and fetches a new price. Paying sends the selected channel's id with mSelDuration,
 * opens PayActivity with the returned order and closes this screen. Each request's Disposable is
 * added to mDisposables.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.ChargingPilPortAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.decoration.GridItemDecoration;
import com.ralbevex.jiefangrongmei.entity.response.ChannelsInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.MoneyByDurationBean;
import com.ralbevex.jiefangrongmei.entity.response.NetworkChannelTaskBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩-选择插座通道
 */
public class ChargingPileSelActivity extends BaseActivity {
    TextView tvDeviceId;
    RecyclerView recyclerPort;
    TextView tvDuration;
    LinearLayout llSelectTime;
    TextView tvMoney;
    TextView tvPay;

    private ChargingPilPortAdapter mAdapter;
    private String mId;
    /**
     * Kept in step with tvDuration's text; initData shows "1小时" to match this starting value, and
     * the first price request uses it.
     */
    private String mSelDuration = "1";
    /**
     * The picker's choices, hours 1 through 12 as strings. A picker index maps straight into this
     * list, so index 0 is "1" and index 11 is "12".
     */
    private List<String> mDurationList = new ArrayList<String>() {
        {
            add("1");
            add("2");
            add("3");
            add("4");
            add("5");
            add("6");
            add("7");
            add("8");
            add("9");
            add("10");
            add("11");
            add("12");
        }
    };
    /**
     * Backing list shared with mAdapter; getChannelsInfo appends to it and then notifies the
     * adapter.
     */
    private List<ChannelsInfoBean> mList = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, GlobalUtils.getColor(R.color.charging_color));
        // Pile id taken from the scanned code, used both as the displayed device id and as the key
        // for the channel request.
        mId = getIntent().getStringExtra("id");
        tvDeviceId.setText(mId);
        tvDuration.setText("1小时");
        recyclerPort.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerPort.addItemDecoration(new GridItemDecoration(5, GlobalUtils.dip2px(this, 8f), false));
        mAdapter = new ChargingPilPortAdapter(mList);
        recyclerPort.setAdapter(mAdapter);
        // Tapping a cell only marks it in the adapter; the selection is read back when pay is
        // tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.selectItem(position);
        });
        getChannelsInfo();
        getMoneyByDuration(mSelDuration);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_time:
                selectDuration();
                break;
            case R.id.tv_pay:
                // With no socket chosen, the pay tap does nothing.
                if (null != mAdapter.getSelectedItem()) {
                    addNetworkChannelTask(mAdapter.getSelectedItem().getId(), mSelDuration);
                }
                break;
        }
    }

    private void selectDuration() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSelDuration = mDurationList.get(options1);
                // options1 indexes mDurationList, so picking the third row gives index 2,
                // mSelDuration "3" and the label "3小时". The loading indicator shown next is hidden
                // by either callback of getMoneyByDuration.
                tvDuration.setText(mSelDuration + "小时");
                showLoading();
                getMoneyByDuration(mSelDuration);
            }
        }).setLabels("小时", null, null)
                .build();
        pvOptions.setPicker(mDurationList);
        pvOptions.show();
    }

    public void getChannelsInfo() {
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().getChannelsInfo(mId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.<List<ChannelsInfoBean>>handleResult())
                .subscribe(res -> {
                    hideLoading();
                    if (null != res.getData()) {
                        // Results are appended to mList rather than replacing it; this method is
                        // called from initData.
                        mList.addAll(res.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void getMoneyByDuration(String timeHour) {
        // This method does not show the loading indicator itself: selectDuration shows it before
        // calling, and at start getChannelsInfo has already shown it.
        Disposable disposable = mRetrofitManager.getApi().getMoneyByDuration(timeHour)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.<MoneyByDurationBean>handleResult())
                .subscribe(res -> {
                    hideLoading();
                    // A null payload shows "0.00" with no unit; otherwise the amount is followed
                    // by "元".
                    tvMoney.setText(res.getData() == null ? "0.00" : (res.getData().getMoney() + "元"));
                }, throwable -> {
                    showMessage(throwable);
                    hideLoading();
                });
        mDisposables.add(disposable);
    }

    //提交充电订单并跳转支付
    private void addNetworkChannelTask(String channelId, String timeHour) {
        showLoading("提交订单中...");
        Disposable disposable = mRetrofitManager.getApi().addNetworkChannelTask(channelId, timeHour)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.<NetworkChannelTaskBean>handleResult())
                .subscribe(res -> {
                    hideLoading();
                    // If the response has no data, only the loading indicator is dismissed, and
                    // the user stays here with the selection intact.
                    if (res.getData() != null) {
                        NetworkChannelTaskBean bean = res.getData();
                        // The order number, amount and consumption type come from the server's
                        // response, not from the locally displayed price.
                        PayActivity.toPay(this, bean.getDisplayOrderNumber(), bean.getPaymentAmount(), bean.getConsumptionType());
                        // Finishing here removes the selection screen once payment opens, so it is
                        // not shown again when the user leaves PayActivity.
                        finish();
                    }
                }, throwable -> {
                    showMessage(throwable);
                    hideLoading();
                });
        mDisposables.add(disposable);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charging_pile_sel;
    }
}
