/*
 * Lets the user pick a preset amount or type one in, asks the server to create a recharge order
 * for the bill kind given in the starting intent, and then opens PayActivity for that order.
 * onViewClicked turns the click into a money string, checks that it is positive and dispatches on
 * mRechargeType. The water, electricity and property requests need a companyId extra; the account
 * request sends only the amount. toPay or toPay2 checks the returned order data and launches
 * PayActivity with request code 10, and onActivityResult closes this screen when that payment
 * reports success.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.common.MoneyInputFilter;
import com.ralbevex.jiefangrongmei.entity.response.RechargeBean;
import com.ralbevex.jiefangrongmei.entity.response.RechargeBean2;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {


    /**
     * Views set by RechargeActivity_ViewBinding, which routes the six preset buttons and the pay
     * button to onViewClicked.
     */
    TextView tvPay30;
    TextView tvPay50;
    TextView tvPay100;
    TextView tvPay200;
    TextView tvPay300;
    TextView tvPay500;
    EditText editMoney;
    TextView tvPay;

    /**
     * Read from the "companyId" extra. It is null when the caller does not send one, as
     * MyBalanceActivity does for an account recharge.
     */
    private String mCompanyId;
    /**
     * Read from the "recharge_type" extra; it decides which request onViewClicked sends.
     */
    private RechargeType mRechargeType;

    /**
     * Preset amounts, sent as their decimal string, so 30 becomes "30".
     */
    private final int RECHARGE_30 = 30;
    private final int RECHARGE_50 = 50;
    private final int RECHARGE_100 = 100;
    private final int RECHARGE_200 = 200;
    private final int RECHARGE_300 = 300;
    private final int RECHARGE_500 = 500;
    /**
     * Sent as the third argument of the water, electricity and property requests; it stays "1"
     * within this class.
     */
    private String mType = "1";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setFilters replaces any existing filters, so MoneyInputFilter alone decides what can be
        // typed into the amount box.
        editMoney.setFilters(new InputFilter[]{new MoneyInputFilter()});
        mCompanyId = getIntent().getStringExtra("companyId");
        mRechargeType = (RechargeType) getIntent().getSerializableExtra("recharge_type");
    }

    /**
     * The first switch sets money from the clicked id. For tv_pay it is the typed text, for
     * example "12.5", while an unmatched id leaves it null, which the check below rejects.
     */
    public void onViewClicked(View view) {

        String money = null;
        switch (view.getId()) {
            case R.id.tv_pay30:
                money = String.valueOf(RECHARGE_30);
                break;
            case R.id.tv_pay50:
                money = String.valueOf(RECHARGE_50);
                break;
            case R.id.tv_pay100:
                money = String.valueOf(RECHARGE_100);
                break;
            case R.id.tv_pay200:
                money = String.valueOf(RECHARGE_200);
                break;
            case R.id.tv_pay300:
                money = String.valueOf(RECHARGE_300);
                break;
            case R.id.tv_pay500:
                money = String.valueOf(RECHARGE_500);
                break;
            case R.id.tv_pay:
                money = editMoney.getText().toString();
                break;
        }

        // Rejects empty text and zero or negative amounts such as "0" or "0.00". The ||
        // short-circuits, so Double.valueOf is never reached for empty text.
        if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }

        // The intent must carry a recharge_type extra, since switching on a null enum throws
        // NullPointerException.
        switch (mRechargeType) {
            case WATER:
                waterRecharge(money);
                break;
            case ELECTRICITY:
                electricityRecharge(money);
                break;
            case PROPERTY:
                propertyRecharge(money);
                break;
            case ACCOUNT:
                recharge(money);
                break;
        }

    }

    /**
     * Reacts only to the PayActivity launch with request code 10 that returns RESULT_OK with data.
     * The "result" extra defaults to 2 when absent. Only 0 closes this screen; any other value
     * shows a payment-failed toast, and a cancelled payment is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            int result = data.getIntExtra("result", 2);
            if (result == 0) {
                finish();
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    }

    /**
     * Returns silently when companyId is empty. showLoading comes after that check, so the early
     * return leaves no indicator open. Success and failure both hide the indicator, and on success
     * the order data goes to toPay.
     */
    private void waterRecharge(String money) {
        if (TextUtils.isEmpty(mCompanyId) || mType == null) {
            return;
        }
        showLoading();
        Disposable disposable = mRetrofitManager.getApi()
                .waterRecharge(mCompanyId, money, mType)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    toPay(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Same flow and guards as waterRecharge, but sent to the electricity endpoint.
     */
    private void electricityRecharge(String money) {
        if (TextUtils.isEmpty(mCompanyId) || mType == null) {
            return;
        }
        showLoading();
        Disposable disposable = mRetrofitManager.getApi()
                .electricityRecharge(mCompanyId, money, mType)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    toPay(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Same flow and guards as waterRecharge, but sent to the property endpoint.
     */
    private void propertyRecharge(String money) {
        if (TextUtils.isEmpty(mCompanyId) || mType == null) {
            return;
        }
        showLoading();
        Disposable disposable = mRetrofitManager.getApi()
                .propertyRecharge(mCompanyId, money, mType)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    toPay(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Account recharge needs no companyId and sends only the amount. Its response is a
     * RechargeBean2, whose fields have other names, so it goes to toPay2.
     */
    private void recharge(String money) {
        if (mType == null) {
            return;
        }
        showLoading();
        Disposable disposable = mRetrofitManager.getApi()
                .recharge(money)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    toPay2(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Maps RechargeBean2's orderNumber, money and flag onto PayActivity's order number, amount and
     * consumption type. A null body or any empty field shows a toast and opens nothing.
     */
    private void toPay2(RechargeBean2 data) {
        if (data == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }

        String orderNo = data.getOrderNumber();
        String money = data.getMoney();
        String consumptionType = data.getFlag();
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(money) || TextUtils.isEmpty(consumptionType)) {
            ToastUtils.showShort("充值失败");
        } else {
            PayActivity.toPay(this, orderNo, money, consumptionType, 10);
        }
    }

    /**
     * Like toPay2, but reads orderNo, money and consumptionType from RechargeBean. The request
     * code 10 must match the one checked in onActivityResult.
     */
    private void toPay(RechargeBean data) {
        if (data == null) {
            ToastUtils.showShort("获取数据失败");
            return;
        }

        String orderNo = data.getOrderNo();
        String money = data.getMoney();
        String consumptionType = data.getConsumptionType();
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(money) || TextUtils.isEmpty(consumptionType)) {
            ToastUtils.showShort("充值失败");
        } else {
            PayActivity.toPay(this, orderNo, money, consumptionType, 10);
        }
    }
}
