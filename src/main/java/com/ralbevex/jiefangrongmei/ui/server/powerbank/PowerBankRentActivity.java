/*
 * Shows a scanned power bank device and runs the rental sequence for it. initData reads the serial
 * from the "id" extra and loads device info. setInfo fills the views and sets mDeviceId and
 * isOnline, which gate the rent button. A valid rent click calls checkOrderStatus, then
 * powerBankBorrow, then createPaymentSubOrder, and finally opens RentSucceedActivity with the
 * borrow result. Each request goes through RxScheduler.applyScheduler and
 * RxTransformer.handleResult, and its disposable is added to mDisposables.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankBorrow;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankInfo;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;

import io.reactivex.disposables.Disposable;

/**
 * 租借
 */

public class PowerBankRentActivity extends BaseActivity {

    @BindView(R.id.tv_billing_method)
    TextView tvBillingMethod;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.chk_protocol)
    CheckBox chkProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_rent)
    Button btnRent;

    /**
     * Stays null until device info loads; while it is empty, rent clicks return without any
     * message. Later requests use this server-side id, not the scanned serial.
     */
    private String mDeviceId;
    /**
     * True only when the server's isOnline field is exactly the string "1".
     */
    private boolean isOnline;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_power_bank_rent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String sn = intent.getStringExtra("id");
        // The loading indicator shown here is hidden by either the success or the error branch of
        // powerBankInfo.
        showLoading();
        powerBankInfo(sn);
    }

    /**
     * 获取充电宝设备信息
     */
    public void powerBankInfo(String sn) {
        Disposable disposable = mRetrofitManager.getApi().powerBankInfo(sn)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(bankInfoResponse -> {
                    hideLoading();
                    // Filling the views also sets the two fields that onViewClicked checks before
                    // renting.
                    setInfo(bankInfoResponse.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    @OnClick({R.id.btn_rent, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // tv_protocol is routed to this method too, but it has no branch here, so its clicks do
        // nothing.
        if (view.getId() == R.id.btn_rent) {
            if (TextUtils.isEmpty(mDeviceId)) {
                return;
            }
            // The checks run in order: the agreement checkbox, then the online flag, then the
            // order check. An offline device with the box unchecked therefore reports the checkbox
            // message.
            if (!chkProtocol.isChecked()) {
                showMessage("请勾选委托扣款授权书");
            }else if(!isOnline){
                showMessage("设备离线中...");
            }else {
                checkChargStatus();
            }
        }
    }

    /**
     * 借机前判断当前是否有订单-无订单则走借机操作
     */
    public void checkChargStatus() {
        Disposable disposable = mRetrofitManager.getApi().checkOrderStatus()
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(bankInfoResponse -> {
                    int statusCode = bankInfoResponse.getCode();
                    // Only a code of 0 continues to the borrow request; any other code shows a
                    // message and stops the sequence.
                    if (statusCode == 0) {
                        borrow(mDeviceId);
                    }else{
                        showMessage("没有状态---");
                    }
                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * 预支付请求:微信
     */
    public void checkWXzff(String outTradeno, String devicesBn, PowerBankBorrow bean) {
        Disposable disposable = mRetrofitManager.getApi().createPaymentSubOrder(outTradeno, devicesBn)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(bankInfoResponse -> {
                    int statusCode = bankInfoResponse.getCode();
                    // Only code 0 opens the success screen; other codes end silently. The borrow
                    // result travels as the "bean" extra, and finish() removes this screen so back
                    // does not return to it.
                    if (statusCode == 0) {
                        Intent intent = new Intent(this, RentSucceedActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                        finish();
                    }
                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * 开始借机-借充电宝
     */
    public void borrow(String sn) {
        Disposable disposable = mRetrofitManager.getApi().powerBankBorrow(sn)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(bankInfoResponse -> {
                    hideLoading();
                    // A null data object ends the sequence with no message. Both the order number
                    // and the id must be non-empty, although only the order number and the serial
                    // are sent on.
                    if (bankInfoResponse.getData() != null) {
                        String orderNo = bankInfoResponse.getData().getOrderNumber();
                        String toId = bankInfoResponse.getData().getId();
                        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(toId)) {
                            checkWXzff(orderNo, sn, bankInfoResponse.getData());
                        } else {
                            showMessage("订单和ID不能为空！");
                        }
                    }

                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setInfo(PowerBankInfo info) {
        mDeviceId = info.getId();
        tvBillingMethod.setText(info.getBillingMethod());
        // Comparing from the literal side means a null isOnline counts as offline instead of
        // throwing.
        isOnline = "1".equals(info.getIsOnline());
        tvDeviceStatus.setText(isOnline ? "在线" : "离线");
        tvDeviceId.setText(info.getSn());
        // The count is shown with the "个" unit appended, e.g. 5 becomes "5个".
        tvDeviceNum.setText(info.getCount()+"个");
    }
}
