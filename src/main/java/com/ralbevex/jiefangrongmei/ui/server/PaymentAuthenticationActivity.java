/*
 * Collects a company and an account for water, electricity or property payment, checks them with
 * the server and opens the matching payment screen. initData reads the payment type from the
 * launching intent and pre-fills the company and account last saved in SPStaticUtils. A tap on
 * tvChooseCompany opens ChooseCompanyActivity, and onActivityResult puts the returned company in
 * place of the current one. A tap on tvNext validates the input and calls paymentMain. On a "200"
 * code, paymentMain saves the server's company id and name together with the account, then toWEP
 * starts the screen for mPaymentType and finishes this one.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.common.ChooseCompanyActivity;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/*
缴费首页
 */
public class PaymentAuthenticationActivity extends BaseActivity {
    /**
     * These are the values of the "type" intent extra; 0, the default when the extra is absent,
     * matches none of them.
     */
    public static final int PAYMENT_WATER = 1;
    public static final int PAYMENT_ELECTRICITY = 2;
    public static final int PAYMENT_PROPERTY = 3;
    /**
     * Shares the value 1 with PAYMENT_WATER but is used only as a request code.
     */
    public static final int REQUEST_CODE_CHOOSE_COMPANY = 1;
    TextView tvType;
    TextView tvChooseCompany;
    EditText editAccount;
    Button tvNext;

    /**
     * The mSave fields hold what was stored after the last successful check and are set only in
     * initData; the other three hold the current choice.
     */
    private String mSaveCompanyId;
    private String mSaveCompanyName;
    private String mSaveAccount;
    private String mCompanyId;
    private String mCompanyName;
    private String mAccount;

    private int mPaymentType;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; ChooseCompanyActivity is the only activity this screen
        // starts for a result.
        if (resultCode == RESULT_OK && data != null) {
            mCompanyId = data.getStringExtra("id");
            mCompanyName = data.getStringExtra("name");
            tvChooseCompany.setText(mCompanyName);
            // The saved account comes back only when the picked company id equals the saved one;
            // e.g. with saved id A, picking A refills the account and picking B clears it.
            if (!TextUtils.isEmpty(mSaveCompanyId) && mSaveCompanyId.equals(mCompanyId)) {
                editAccount.setText(mSaveAccount);
            } else {
                editAccount.setText("");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPaymentType = getIntent().getIntExtra("type", 0);
        mSaveCompanyId = SPStaticUtils.getString("companyId");
        mSaveCompanyName = SPStaticUtils.getString("companyName");
        mSaveAccount = SPStaticUtils.getString("companyAccount");
        mCompanyId = mSaveCompanyId;
        mCompanyName = mSaveCompanyName;
        mAccount = mSaveAccount;
        // The company label is filled only when both the id and the name were saved.
        if (!TextUtils.isEmpty(mCompanyId) && !TextUtils.isEmpty(mCompanyName)) {
            tvChooseCompany.setText(mCompanyName);
        }
        if (!TextUtils.isEmpty(mAccount)) {
            editAccount.setText(mAccount);
        }

        switch (mPaymentType) {
            case PAYMENT_WATER:
                tvType.setText("水费");
                break;
            case PAYMENT_ELECTRICITY:
                tvType.setText("电费");
                break;
            case PAYMENT_PROPERTY:
                tvType.setText("物业费");
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_payment_authentication;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_company:
                startActivityForResult(new Intent(this, ChooseCompanyActivity.class), REQUEST_CODE_CHOOSE_COMPANY);
                break;
            case R.id.tv_next:
                // The account is read from the field at click time, so any edit made after the
                // pre-fill is used and later saved on success.
                mAccount = editAccount.getText().toString();
                if (TextUtils.isEmpty(mAccount)) {
                    ToastUtils.showShort("请填写缴费账号");
                    return;
                }
                // Only the name is checked, because judgeCompany receives the name and the
                // account, not the id.
                if (TextUtils.isEmpty(mCompanyName)) {
                    ToastUtils.showShort("请选择所在企业");
                    return;
                }
                paymentMain(mCompanyName, mAccount);
                break;
        }
    }

    private void paymentMain(String companyName, String account) {
        showLoading();
        Disposable disposable = mRetrofitManager
                .getApi()
                .judgeCompany(account, companyName)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // Loading is hidden first, so every outcome, including a null payload, leaves
                    // the screen usable.
                    if (response.getData() == null) {
                        ToastUtils.showShort("获取数据失败");
                        return;
                    }

                    // Codes "0" to "3" show missing parameters, company name not found, duplicate
                    // company, and wrong name or account; any code outside these five values shows
                    // nothing.
                    switch (response.getData().getCodeType()) {
                        case "200":
                            // The response's dept id and name replace the local choice, so the
                            // company that is stored and passed on comes from the server rather
                            // than from the picker.
                            mCompanyId = response.getData().getDeptId() ;
                            mCompanyName = response.getData().getDeptName();
                            SPStaticUtils.put("companyId",mCompanyId);
                            SPStaticUtils.put("companyName",mCompanyName);
                            SPStaticUtils.put("companyAccount", mAccount);
                            toWEP();
                            break;
                        case "0":
                            showMessage("参数缺失");
                            break;
                        case "1":
                            showMessage("查不到该企业名称");
                            break;
                        case "2":
                            showMessage("企业重复");
                            break;
                        case "3":
                            showMessage("企业名称或账户错误");
                            break;
                    }

                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);

    }

    private void toWEP() {
        Intent intent = new Intent();
        intent.putExtra("companyId", mCompanyId);
        intent.putExtra("companyName", mCompanyName);
        switch (mPaymentType) {
            case PAYMENT_WATER:
                intent.setClass(this, WaterRateActivity.class);
                startActivity(intent);
                break;
            case PAYMENT_ELECTRICITY:
                intent.setClass(this, ElectricityActivity.class);
                startActivity(intent);
                break;
            case PAYMENT_PROPERTY:
                intent.setClass(this, PropertyActivity.class);
                startActivity(intent);
                break;
        }
        // finish runs for every payment type, so a type that matches no case closes this screen
        // without opening another.
        finish();
    }
}
