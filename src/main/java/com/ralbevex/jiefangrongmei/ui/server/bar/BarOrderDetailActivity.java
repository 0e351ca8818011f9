/*
 * Shows one bar order, fetched by the orderId intent extra: its state text, dishes, total, buyer,
 * phone, order number, creation time and payment type. initData sets up the dish list and calls
 * getData; setData fills the screen and keeps the total price and pay dictionary. The action
 * button passes those, with the order id, to PayActivity.toPay.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class BarOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_state_desc)
    TextView tvStateDesc;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_dining_name)
    TextView tvDiningName;
    @BindView(R.id.tv_dining_phone)
    TextView tvDiningPhone;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    private DiningOrderAdapter mAdapter;
    /**
     * The adapter holds this same list, so setData refills it in place.
     */
    private List<DetailBean> mList = new ArrayList<>();
    private String orderId;
    /**
     * price and dictionary are set only after a successful load; onViewClicked refuses to pay
     * while either is empty.
     */
    private String price;
    private String dictionary;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bar_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiningOrderAdapter(mList);
        recyclerMenu.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        showLoading();
        // Without an order id no request is sent.
        if (TextUtils.isEmpty(orderId)) return;
        Disposable disposable = mRetrofitManager.getApi()
                .getBarOrderInfo(orderId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(DiningOrderListBean data) {
        // A null order shows a toast and leaves every field as it was.
        if (data == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        price = data.getTotalPrice();
        dictionary = data.getPayDictionary();
        // Paid orders ("1") pick their text from orderState: "0" means the shop has not accepted
        // it, "1" and "2" show the pickup code, and "3" means refunded; the button is hidden in
        // all four cases. Any other state leaves the text and button as the layout has them.
        // Unpaid orders get a pay-now prompt and button label.
        if ("1".equals(data.getPayState())) {
            switch (data.getOrderState()) {
                case "0":
                    tvOrderState.setText("商家未接单");
                    tvBtn.setVisibility(View.GONE);
                    break;
                case "1":
                    tvOrderState.setText("取餐码: " + data.getOrderQrcode());
                    tvBtn.setVisibility(View.GONE);
                    break;
                case "2":
                    tvOrderState.setText("取餐码: " + data.getOrderQrcode());
                    tvBtn.setVisibility(View.GONE);
                    break;
                case "3":
                    tvOrderState.setText("已退款，您的退款将会返回到您的账户");
                    tvBtn.setVisibility(View.GONE);
                    break;
            }


        } else {
            tvOrderState.setText("未付款，请尽快付款");
            tvBtn.setText("立即付款");
        }
        tvTotalPrice.setText(GlobalUtils.getPrice(data.getTotalPrice()));
        tvDiningName.setText(data.getOrderUser());
        tvDiningPhone.setText(data.getUserPhone());
        tvOrderCode.setText(data.getOrderNumber());
        tvOrderTime.setText(data.getCreateTime());
        // The payment type label is fixed text, not read from the order.
        tvPayType.setText("微信支付");
        mList.clear();
        mList.addAll(data.getDetails());
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // Payment needs the order id plus the price and dictionary that setData stores; if any is
        // empty, a toast explains and nothing else happens.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(price) || TextUtils.isEmpty(dictionary)) {
            ToastUtils.showShort("获取订单信息失败");
        } else {
            PayActivity.toPay(this, orderId, price, dictionary);
        }
    }
}
