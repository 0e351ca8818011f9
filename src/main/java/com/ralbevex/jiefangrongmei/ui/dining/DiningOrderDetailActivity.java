/*
 * Loads one dining order by the orderId from the intent and shows its state, pickup code, orderer,
 * order number, time, total and dish list. The payment state comes from reserve2 and the
 * completion state from reserve1. When the order is unpaid, the bound button opens PayActivity
 * with the order id, total price and reserve3 value that setData stored.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.DiningOrderAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.DetailBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiningOrderDetailActivity extends BaseActivity {
    /**
     * Assigned by DiningOrderDetailActivity_ViewBinding.
     */
    TextView tvOrderState,tvStateDesc,tvBtn;
    RecyclerView recyclerMenu;
    TextView tvTotalPrice,tvDiningName,tvDiningPhone,
            tvOrderCode,tvOrderTime,tvPayType;

    private String orderId;
    /**
     * Filled by setData; onViewClicked refuses to start payment until both are non-empty.
     */
    private String price,dictionary;

    /**
     * Shared with the adapter and refilled in place by setData.
     */
    private List<DetailBean> mList = new ArrayList<>();
    private DiningOrderAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dining_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiningOrderAdapter(mList);
        recyclerMenu.setAdapter(mAdapter);
        getData();
    }

    private void getData(){
        showLoading();
        // Without an order id the spinner is hidden again and no request is sent.
        if (TextUtils.isEmpty(orderId)){
            hideLoading();
            return;
        }
        Disposable disposable = mRetrofitManager.getApi()
                .getDiningOrderDetail(orderId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    hideLoading();
                    setData(stringBaseResponse.getData());
                },throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(DiningOrderListBean mData){
        // A null payload shows a failure toast and leaves the screen unfilled.
        if (mData == null){
            ToastUtils.showShort("获取数据失败");
            return;
        }
        this.price = mData.getTotalPrice();
        this.dictionary = mData.getReserve3();

        // reserve2 "1" is the paid branch: the order code is shown and the button hidden, with
        // reserve1 "1" choosing the completed text over the pickup prompt. Any other reserve2
        // shows the unpaid label and a visible pay button.
        if (mData.getReserve2().equals("1")){
            if (mData.getReserve1().equals("1")){
                tvOrderState.setText(mData.getOrderQrcode());
                tvStateDesc.setText("订单已完成");
                tvBtn.setVisibility(View.GONE);
            }else {
                tvOrderState.setText(mData.getOrderQrcode());
                tvStateDesc.setText("赶紧去取餐啦，菜都凉了");
                tvBtn.setVisibility(View.GONE);
            }
        }else {
            tvOrderState.setText("未付款");
            tvBtn.setText("去支付");
            tvBtn.setVisibility(View.VISIBLE);
        }

        tvTotalPrice.setText(GlobalUtils.getPrice(mData.getTotalPrice()));
        tvDiningName.setText(mData.getOrderUser());
        tvDiningPhone.setText(mData.getOrderUserPhone());
        tvOrderCode.setText(mData.getOrderNumber());
        tvOrderTime.setText(mData.getCreateTime());
        tvPayType.setText("获取失败");

        // Replaces any previous dishes with this order's details.
        mList.clear();
        mList.addAll(mData.getDetails());
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        // Taps before the data arrives, or on an order lacking a price or reserve3, only show a
        // toast.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(dictionary)){
            PayActivity.toPay(this,orderId,price,dictionary);
        }else {
            ToastUtils.showShort("获取订单信息失败");
        }
    }
}
