/*
 * Order confirmation screen for a meal. It reads a window id, a dining id and a settled order from
 * the launching intent, lists the order's items with the total, and prefills the orderer's name
 * and phone from the user profile. Tapping confirm checks name and phone, builds an add-order
 * request from the settled order and submits it. On success it opens the payment screen with the
 * returned order number, total and dictionary, then closes itself. On failure it shows the error
 * and stays open.
 */
package com.ralbevex.jiefangrongmei.ui.dining;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 类:       订餐相关
 * 功能:     确认订单
 */
public class DiningConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.edit_order_person)
    EditText editOrderPerson;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    private String mDiningId;
    private String mWindowId;

    private DiningSettleBean mData;
    private List<DetailBean> mList = new ArrayList<>();
    private DiningOrderAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Either id is null if the caller omitted it; both are copied into the request unchanged.
        mWindowId = getIntent().getStringExtra("windowId");
        mDiningId = getIntent().getStringExtra("diningId");
        mData = (DiningSettleBean) getIntent().getSerializableExtra("data");

        // Without settled data the list stays empty and the total label keeps its layout text.
        if (mData != null) {
            // mList is only for display; addOrder reads the items from mData.getDetails()
            // directly.
            mList.addAll(mData.getDetails());
            //价格
            tvTotalPrice.setText(GlobalUtils.getPrice(mData.getTotalPrice()));
        }

        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DiningOrderAdapter(mList);
        recyclerMenu.setAdapter(mAdapter);

        // The profile reply only fills the two fields, so a late reply can overwrite text the user
        // has already typed.
        getUserInfo();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_dining_confirm_order;
    }

    @OnClick(R.id.tv_confirm_order)
    public void onViewClicked() {
        String name = editOrderPerson.getText().toString().trim();//姓名
        String phone = editPhone.getText().toString().trim();//电话
        // The remark is not trimmed and may be empty; it is sent as typed.
        String remark = editRemark.getText().toString();//备注信息

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写订餐人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写订餐人手机号");
            return;
        }
        // Without the settled order from the caller there is nothing to place.
        if (mData == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }
        addOrder(name, phone, remark);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(userInfoBeanBaseResponse -> {
                    hideLoading();

                    // Prefill happens only when the profile exists and its real name is not the
                    // guest name 访客.
                    if (userInfoBeanBaseResponse.getData() != null && !userInfoBeanBaseResponse.getData().getRealName().equals("访客")) {
                        //姓名
                        editOrderPerson.setText(userInfoBeanBaseResponse.getData().getRealName());
                        //电话
                        editPhone.setText(userInfoBeanBaseResponse.getData().getPhoneNumber());
                    }
                }, throwable -> {
                    // Errors are ignored; the fields simply stay empty for manual entry.
                    hideLoading();
                    //不处理啦
                });
        mDisposables.add(disposable);
    }

    /**
     * 提交订单
     *
     * @param name
     * @param phone
     * @param remark
     */
    private void addOrder(String name, String phone, String remark) {
        // The loading indicator stays up until one of the two callbacks hides it.
        showLoading("提交订单中...");
        List<RequestAddOrder.Detail> details = new ArrayList<>();
        RequestAddOrder requestAddOrder = new RequestAddOrder();
        requestAddOrder.setDiningId(mDiningId);
        requestAddOrder.setWindowId(mWindowId);
        requestAddOrder.setOrderUser(name);
        requestAddOrder.setOrderUserPhone(phone);
        requestAddOrder.setRemark(remark);
        // The order total is taken from the settled order, not recomputed from the line items.
        requestAddOrder.setTotalPrice(mData.getTotalPrice());
        // Each settled line becomes one request detail, copying menu id, dish name, image,
        // quantity, unit price and line total; for example, a line of 2 dishes at 12 each is sent
        // as num 2, price 12, totalPrice 24 as the settled data holds them.
        for (DetailBean bean : mData.getDetails()) {
            RequestAddOrder.Detail detail = new RequestAddOrder.Detail();
            detail.setMenuId(bean.getMenuId());
            detail.setDishName(bean.getDishName());
            detail.setImgAddress(bean.getImgAddress());
            detail.setNum(bean.getNum());
            detail.setPrice(bean.getPrice());
            detail.setTotalPrice(bean.getTotalPrice());

            details.add(detail);
        }
        requestAddOrder.setDetails(details);

        // Tracked in mDisposables like the profile request.
        Disposable disposable = mRetrofitManager.getApi()
                .addOrder(requestAddOrder)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(stringBaseResponse -> {
                    hideLoading();
                    //跳转支付
                    PayActivity.toPay(DiningConfirmOrderActivity.this,
                            stringBaseResponse.getData().getOrderNumber(),
                            stringBaseResponse.getData().getTotalPrice(),
                            stringBaseResponse.getData().getDictionary());
                    // Closing after starting payment means going back from payment skips this
                    // screen, so the same form cannot be submitted again from it.
                    finish();
                }, throwable -> {
                    hideLoading();
                    // The screen stays open, so the user can retry with the same inputs.
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }
}
