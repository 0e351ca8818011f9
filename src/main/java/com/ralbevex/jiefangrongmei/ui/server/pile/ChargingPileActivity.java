/*
 * Entry screen for charging. The scan button asks for the camera permission and then opens
 * QRCodeSearchActivity for a result. The record button opens ChargingRecordActivity directly. The
 * scanned text comes back through onActivityResult, where the piece after the first '=' is taken
 * as the pile id and passed to ChargingPileSelActivity.
 */
package com.ralbevex.jiefangrongmei.ui.server.pile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.common.QRCodeSearchActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

/**
 * 充电桩
 */
public class ChargingPileActivity extends BaseActivity {
    TextView tvScanCode;
    TextView tvChargingRecord;

    /**
     * Matched in onActivityResult so that only results from the QR scan screen are acted on.
     */
    private final int REQUEST_CODE_SEARCH = 1;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, GlobalUtils.getColor(R.color.charging_color));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_code:
                RxPermissions rxPermissions = new RxPermissions(this);
                // The scanner opens only when the camera permission is granted; on a denial a
                // toast asks the user to enable it and nothing else happens.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivityForResult(new Intent(this, QRCodeSearchActivity.class), REQUEST_CODE_SEARCH);
                    } else {
                        ToastUtils.showShort("请开启相机权限");
                    }
                });
                break;
            case R.id.tv_charging_record:
                startActivity(new Intent(this, ChargingRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //二维码搜索页面来的数据
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_SEARCH == requestCode) {
            if (null != data) {
                String newCode = data.getStringExtra("data");
                // Splitting on '=' gives the pile id as the second piece: a scan of "id=P01" gives
                // ["id", "P01"] and sends "P01". Text with no '=' gives one piece and is rejected
                // as an invalid code.
                String[] temp = newCode.split("=");
                if (TextUtils.isEmpty(newCode) || temp.length <= 1) {
                    ToastUtils.showShort("无效二维码");
                } else {
                    toPileSel(temp[1]);
                }
            }
        }
    }

    //跳转选择插座
    private void toPileSel(String id) {
        Intent intent = new Intent(this, ChargingPileSelActivity.class);
        // ChargingPileSelActivity reads this same "id" extra as the device id it shows and
        // queries.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charging_pile;
    }
}
