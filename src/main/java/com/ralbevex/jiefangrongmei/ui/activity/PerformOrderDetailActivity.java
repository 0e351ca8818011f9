/*
 * Shows one performance order, looked up by the order number passed in the intent. The fetched
 * record fills the view fields. A paid order shows the voucher and hides the buttons, while an
 * unpaid one shows the pay and cancel buttons. Cancelling asks for confirmation, removes the order
 * on the server and fetches it again. The pay button opens PayActivity with the loaded record's
 * number, amount and pay type.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.SelectDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.ShowRecordingBean;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PerformOrderDetailActivity extends BaseActivity {

    ImageView ivCover;
    LinearLayout llVoucher;
    TextView tvTitle;
    TextView tvTime;
    TextView tvAddress;
    TextView tvName;
    TextView tvPhone;
    TextView tvTotalPrice2;
    TextView tvActualPay;
    TextView tvOrderCode;
    TextView tvOrderTime;
    TextView tvPayType;
    ImageView ivQrcode;
    TextView tvPayStatus;
    RelativeLayout rlBottomBtn;
    TextView tvToPay;
    TextView tvCancel;

    /**
     * Read from the intent, then replaced by the fetched record's id.
     */
    private String mOrderId;
    /**
     * Null until the first fetch succeeds. Both buttons check it and show a toast if nothing is
     * loaded yet.
     */
    private ShowRecordingBean mBean;
    /**
     * The only order-specific value sent to the lookup query.
     */
    private String mOrderNo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_perform_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderNo = getIntent().getStringExtra("orderNo");
        getPerformOrder();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pay:
                if (mBean != null) {
                    PayActivity.toPay(this,mBean.getNumber(),mBean.getAmount(),mBean.getPayType());
                } else {
                    ToastUtils.showShort("获取订单信息失败");
                }
                break;
            case R.id.tv_cancel:
                // The order is removed only after the user confirms in this dialog.
                SelectDialog.show(this, "提示", "你确定要取消这个订单么？", (dialog, which) -> {
                    if (mBean != null) {
                        // Removal uses the record's id, not the order number.
                        cancelOrder(mBean.getId());
                    } else {
                        ToastUtils.showShort("获取订单信息失败");
                    }
                });
                break;
        }
    }

    private void getPerformOrder() {
        showLoading();
        Disposable disposable = mRetrofitManager
                .getApi()
                .getShowRecording(null, null, GlobalFun.getUserId(), mOrderNo)
                .compose(RxScheduler.<BaseResponse<List<ShowRecordingBean>>>applyScheduler())
                .compose(RxTransformer.<List<ShowRecordingBean>>handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // A cancelled order is gone from the server: the screen closes.
                    if (GlobalUtils.isEmpty(response.getData())) {
                        finish();
                    } else {
                        setPerformOrder(response.getData());
                    }
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    // 取消订单
    private void cancelOrder(String id) {
        showLoading("取消订单中...");
        Disposable disposable = mRetrofitManager
                .getApi()
                .removeShowRecording(id)
                .compose(RxScheduler.<BaseResponse<String>>applyScheduler())
                .compose(RxTransformer.<String>handleResult())
                .subscribe(response -> {
                    hideLoading();
                    ToastUtils.showShort("订单已取消");
                    // Fetching again after cancelling lets the empty-result branch close the
                    // screen.
                    getPerformOrder();
                }, e -> {
                    hideLoading();
                    showMessage(e);
                });
        mDisposables.add(disposable);
    }

    private void setPerformOrder(List<ShowRecordingBean> recordingBeans) {
        // Only the first record is shown (getPerformOrder passes no empty list).
        mBean = recordingBeans.get(0);
        mOrderId = mBean.getId();
        List<String> images = GlobalUtils.jsonToImgList(mBean.getCarousel());
        Glide.with(this).load(images.isEmpty() ? null : images.get(0)).placeholder(R.drawable.ic_placeholder3).into(ivCover);
        tvTitle.setText(mBean.getPname());
        tvTime.setText(mBean.getStartTime());
        tvAddress.setText(mBean.getAddress());
        tvName.setText(mBean.getName());
        tvPhone.setText(mBean.getPhone());
        tvTotalPrice2.setText(GlobalUtils.getPrice(mBean.getAmount()));
        // The total and the actual payment both show the same amount field.
        tvActualPay.setText(GlobalUtils.getPrice(mBean.getAmount()));
        tvOrderCode.setText(mBean.getNumber());
        tvOrderTime.setText(mBean.getCreateTime());
        // Only status "2" counts as paid. Any other value, including null, shows the unpaid state;
        // the constant-first equals avoids a null dereference.
        if ("2".equals(mBean.getStatus())) {
            tvPayStatus.setText("已支付");
            llVoucher.setVisibility(View.VISIBLE);
            rlBottomBtn.setVisibility(View.GONE);
            // The voucher image is a bundled drawable resource, not data from the order.
            Glide.with(PerformOrderDetailActivity.this).load(R.drawable.ic_qrcode_test).into(ivQrcode);
        } else {
            tvPayStatus.setText("未支付");
            llVoucher.setVisibility(View.GONE);
            rlBottomBtn.setVisibility(View.VISIBLE);
        }
    }
}
