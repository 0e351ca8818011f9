/*
 * Confirms a drink order that the caller has already settled, passed in as a DiningSettleBean
 * under "data" with the venue id under "id". The settled items and total are listed, and the
 * orderer's name and phone are prefilled from the user profile. Tapping confirm checks the inputs
 * and posts a RequestAddOrder built from the settled data. On success the returned order number,
 * total and dictionary go to PayActivity and this page closes, so Back does not return to an
 * already submitted order.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.DiningOrderAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.request.RequestAddOrder;
import com.ralbevex.jiefangrongmei.entity.response.DetailBean;
import com.ralbevex.jiefangrongmei.entity.response.DiningSettleBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 酒水订单确认页
 */
public class BarConfirmOrderActivity extends BaseActivity {


    RecyclerView recyclerMenu;
    TextView tvOrderTime;
    EditText editOrderPerson;
    EditText editPhone;
    TextView tvTotalPrice;
    TextView tvConfirmOrder;
    private DiningOrderAdapter mAdapter;
    /**
     * Created with the field, so the adapter gets a list even when no "data" extra arrived and the
     * page shows empty.
     */
    private List<DetailBean> mList = new ArrayList<>();
    private DiningSettleBean mData;
    private String mId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bar_confirm_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sent unchanged as the amusement id; it is null if the caller passed no "id".
        mId = getIntent().getStringExtra("id");
        mData = (DiningSettleBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            mList.addAll(mData.getDetails());
            tvTotalPrice.setText(GlobalUtils.getPrice(mData.getTotalPrice()));
        }
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiningOrderAdapter(mList);
        recyclerMenu.setAdapter(mAdapter);
        // The profile request is started without showing a loader, so hideLoading in its callbacks
        // only clears whatever loader is already up.
        getUserInfo();
    }

    /**
     * Checks run in order: name, then phone, then settled data. Only the first failure is shown
     * and stops the tap. Inputs are trimmed, so spaces alone count as empty, and only emptiness is
     * checked, not the phone's format.
     */
    public void onViewClicked() {
        String name = editOrderPerson.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写下单人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写下单人手机号");
            return;
        }
        // Without the settled order from the caller there is nothing to place.
        if (mData == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        addOrder(name, phone);
    }

    /**
     * A failed profile load only hides the loader and leaves both fields for the user to fill.
     */
    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi().getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // 访客账号不自动填充下单人信息
                    if (response.getData() != null && !response.getData().getRealName().equals("访客")) {
                        editOrderPerson.setText(response.getData().getRealName());
                        editPhone.setText(response.getData().getPhoneNumber());
                    }
                }, e -> hideLoading());
        mDisposables.add(disposable);
    }

    private void addOrder(String name, String phone) {
        // The loader stays up until one of the two callbacks below hides it.
        showLoading("提交订单中...");
        List<RequestAddOrder.Detail> list = new ArrayList<>();
        RequestAddOrder requestAddOrder = new RequestAddOrder();
        requestAddOrder.setAmusementId(mId);
        requestAddOrder.setOrderUser(name);
        requestAddOrder.setUserPhone(phone);
        // The total is sent as settled by the caller, not recomputed from the lines below.
        requestAddOrder.setTotalPrice(mData.getTotalPrice());
        // Each settled line is copied field by field into a request Detail. The source is mData,
        // which holds the same items copied into mList for display.
        for (DetailBean bean : mData.getDetails()) {
            RequestAddOrder.Detail detail = new RequestAddOrder.Detail();
            detail.setMenuId(bean.getMenuId());
            detail.setDishName(bean.getDishName());
            detail.setImgAddress(bean.getImgAddress());
            detail.setNum(bean.getNum());
            detail.setPrice(bean.getPrice());
            detail.setTotalPrice(bean.getTotalPrice());
            list.add(detail);
        }
        requestAddOrder.setDetails(list);
        Disposable disposable = mRetrofitManager.getApi().addBarOrder(requestAddOrder)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // The payment page gets the server's own order number and total from the
                    // response, not the values sent.
                    PayActivity.toPay(this, response.getData().getOrderNumber()
                            , response.getData().getTotalPrice()
                            , response.getData().getDictionary());
                    finish();
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }
}
