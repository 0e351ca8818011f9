/*
 * Shows the power bank entry screen with two actions: scan a code or open the rental records.
 * Scanning first asks for the camera permission through RxPermissions, then starts
 * QRCodeSearchActivity for a result. onActivityResult takes the returned string and splits it on
 * '='. The part after the first '=' goes to PowerBankRentActivity as the "id" extra. The
 * permission subscription is kept in mDisposables from BaseActivity, and the records button simply
 * starts RentOrderListActivity.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.common.QRCodeSearchActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 充电宝
 */
public class PowerBankActivity extends BaseActivity {

    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.tv_charging_record)
    TextView tvChargingRecord;

    /**
     * Tags the scan launch so onActivityResult can tell its result apart; results with any other
     * request code are ignored.
     */
    private final int REQUEST_CODE_SEARCH = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_power_bank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, GlobalUtils.getColor(R.color.charging_color));
    }

    @OnClick({R.id.tv_scan_code,R.id.tv_charging_record})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_scan_code:
                // The permission answer arrives asynchronously, so the scanner is started from
                // inside the callback and only after the user grants the camera permission.
                Disposable disposable = new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(this, QRCodeSearchActivity.class), REQUEST_CODE_SEARCH);
                            } else {
                                ToastUtils.showShort("请开启相机权限");
                            }

                        });
                // Adding the subscription to mDisposables ties it to the activity's lifetime as
                // managed by BaseActivity.
                mDisposables.add(disposable);
                break;
            case R.id.tv_charging_record:
                intent = new Intent(this, RentOrderListActivity.class);
                break;
        }
        // Only the records case fills intent; the scan case leaves it null because it starts its
        // activity from the permission callback instead.
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH && data != null){
            String result = data.getStringExtra("data");
            // For a result such as "sn=ABC123" the split gives ["sn", "ABC123"], so split[1] is
            // "ABC123". A string with no '=' gives one element and shows the invalid-code toast.
            // For "a=b=c" only "b" is used.
            String[] split = result.split("=");
            if(!TextUtils.isEmpty(result) && split.length > 1) {
                toRent(split[1]);
            } else {
                ToastUtils.showShort("无效二维码");
            }
        }
    }

    /**
     * The value is passed under the "id" extra, which PowerBankRentActivity.initData reads as the
     * device serial.
     */
    private void toRent(String result){
        Intent intent = new Intent(this, PowerBankRentActivity.class);
        intent.putExtra("id", result);
        startActivity(intent);
    }
}
