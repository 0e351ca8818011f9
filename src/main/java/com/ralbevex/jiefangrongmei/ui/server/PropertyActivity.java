/*
 * Shows one company's property-fee status and lets the user pay it. initData reads the company id
 * and name from the intent and loads the company details. If the fee is unpaid, the screen asks
 * the server for a quote for the current period, which is half a year at first. Only when that
 * quote arrives is mMoney set and the pay button shown. The period row asks again for half a year
 * or a year. The pay button sends company, period, amount and type to create an order, whose
 * number and amount go to PayActivity. The menu opens this company's payment records.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.CustomDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.CompanyAlimonyDetailsBean;
import com.ralbevex.jiefangrongmei.entity.response.PropertyRechargeBean;
import com.ralbevex.jiefangrongmei.entity.response.RechargeBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.PayActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

/***
 * 物业费详情与缴纳
 */
public class PropertyActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.ll_period)
    LinearLayout llPeriod;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_unitprice)
    TextView tvUnitprice;
    @BindView(R.id.tv_amount_payable)
    TextView tvAmountPayable;
    @BindView(R.id.tv_buy_tickets)
    TextView tvBuyTickets;
    @BindView(R.id.ll_property_not_pay)
    LinearLayout llPropertyNotPay;
    /**
     * mMoney stays null until a quote succeeds, and the pay click is ignored while it is empty.
     */
    private String mCompanyId, mCompanyName, mMoney;
    private String mType = "1";
    private final int REQUEST_CODE_PAY = 100;
    /**
     * Periods are sent as years. mCurrentPeriod only ever receives one of these two constants, and
     * 0.5 and 1 are exact doubles, so the == test in setRechargeData is reliable.
     */
    private final double HALF_YEAR = 0.5, YEAR = 1;
    private double mCurrentPeriod = HALF_YEAR;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_property;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCompanyId = getIntent().getStringExtra("companyId");
        mCompanyName = getIntent().getStringExtra("companyName");
        tvCompanyName.setText(mCompanyName);
        // The unpaid section and pay button stay hidden until setRechargeData has an amount to
        // show, so nothing can be paid before a quote arrives.
        llPropertyNotPay.setVisibility(View.GONE);
        tvBuyTickets.setVisibility(View.GONE);
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_property, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_payment_records) {
            Intent intent = new Intent(this, RechargeRecordActivity.class);
            // RechargeRecordActivity reads both extras and uses PROPERTY to choose its
            // property-fee record query.
            intent.putExtra("recharge_type",RechargeType.PROPERTY);
            intent.putExtra("companyId", mCompanyId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_period, R.id.tv_buy_tickets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_period:
                // Each option requests its period; propertyRecharge keeps it only with its amount,
                // so a failed request leaves the shown period, amount and order as they were.
                CustomDialog.show(this, R.layout.dialog_property_period, (dialog, v) -> {
                    v.findViewById(R.id.tv_num1).setOnClickListener(v1 -> {
                        propertyRecharge(HALF_YEAR);
                        dialog.doDismiss();
                    });
                    v.findViewById(R.id.tv_num2).setOnClickListener(v1 -> {
                        propertyRecharge(YEAR);
                        dialog.doDismiss();
                    });
                }).setCanCancel(true);
                break;
            case R.id.tv_buy_tickets:
                // mMoney is set only by a successful quote, so this blocks ordering until one has
                // succeeded.
                if (!TextUtils.isEmpty(mMoney)) {
                    propertyRechargeClick();
                }
                break;
        }
    }

    private void getData() {
        showLoading();
        // hideLoading runs on both success and error, so the indicator is cleared on every
        // outcome. A null payload leaves the screen as initData left it.
        Disposable disposable = mRetrofitManager.getApi().companyDetails(mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    if (data.getData() == null)
                        return;
                    setData(data.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void propertyRecharge(double period) {
        showLoading();
        Disposable disposable = mRetrofitManager.getApi().propertyRecharge(mCompanyId, period)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    if (data.getData() == null) return;
                    mCurrentPeriod = period;
                    setRechargeData(data.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void propertyRechargeClick() {
        showLoading();
        // Sends the period and amount from the last successful quote together with mType. For
        // example, a half-year quote of "300" sends 0.5, "300" and "1".
        Disposable disposable = mRetrofitManager.getApi().propertyRechargeClick(mCompanyId, mCurrentPeriod, mMoney, mType)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(data -> {
                    hideLoading();
                    if (data.getData() == null)
                        return;
                    //跳转支付页
                    RechargeBean bean = data.getData();
                    // The order number, amount and consumption type come from this reply, not from
                    // the quote on screen. REQUEST_CODE_PAY (100) is handed to the pay screen with
                    // them.
                    PayActivity.toPay(this, bean.getOrderNo(), bean.getMoney(),
                            bean.getConsumptionType(), REQUEST_CODE_PAY);
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setRechargeData(PropertyRechargeBean bean) {
        // Kept as the string the server returned, because it is sent back unchanged with the
        // order.
        mMoney = bean.getMoney();
        // The label follows the period that was actually requested, because mCurrentPeriod is set
        // from it just before.
        if (mCurrentPeriod == HALF_YEAR) {
            tvPeriod.setText("半年");
        } else {
            tvPeriod.setText("一年");
        }
        llPropertyNotPay.setVisibility(View.VISIBLE);
        tvBuyTickets.setVisibility(View.VISIBLE);
        tvAccount.setText(mCompanyName);
        // The area text comes from the reply's remark and the unit price from its quantity, each
        // with its unit appended. For example, remark "120" shows "120m²".
        tvArea.setText(bean.getRemark() + "m²");
        tvUnitprice.setText(bean.getQuantity() + "元/m²");
        tvAmountPayable.setText( bean.getMoney() + "元");
    }

    //物业费
    private void setData(CompanyAlimonyDetailsBean bean) {
        tvCompanyName.setText(mCompanyName);
        // State "0" means paid: the quote section is hidden and the header uses the drawable. Any
        // other value counts as unpaid.
        if (bean.getPropertyState().equals("0")) {
            llPropertyNotPay.setVisibility(View.GONE);
            tvBuyTickets.setVisibility(View.GONE);
            llHeader.setBackground(GlobalUtils.getDrawablebyResource(this, R.drawable.property_header_bg));
            tvMoney.setText(bean.getPropertyQuantity());
            tvTime.setText(bean.getPropertyOverdueTime());
            tvState.setText("已缴纳");
        } else {
            // The quote for mCurrentPeriod is requested at once, so the amount appears without the
            // user opening the period dialog.
            propertyRecharge(mCurrentPeriod);
            llHeader.setBackgroundColor(Color.parseColor("#ffff5f5f"));
            tvMoney.setText(bean.getPropertyQuantity());
            tvTime.setText(bean.getPropertyOverdueTime());
            tvState.setText("未缴纳");
        }
    }
}
