/*
 * Runs a camera QR scanner and returns the first decoded text to the caller under KEY_QRCODE with
 * RESULT_OK, then closes. The ZXingView follows the activity lifecycle: the camera starts in
 * onStart, stops in onStop and is released in onDestroy, and initData sets this activity as the
 * scan delegate. The scanner's brightness callback adds or removes a low-light line on the scan
 * box tip.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jaeger.library.StatusBarUtil;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

import timber.log.Timber;

/**
 * 扫描二维码
 */

public class QRCodeSearchActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Extra key under which onScanQRCodeSuccess stores the decoded text for the caller's
     * onActivityResult.
     */
    public static final String KEY_QRCODE = "data";
    FrameLayout frameTitle;
    ZXingView zxingview;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageView(this, frameTitle);
        zxingview.setDelegate(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_qrcode_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        // Each onStart restarts both the camera and spotting, because onStop stopped the camera
        // whenever the screen was hidden.
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {

        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms a successful scan before the screen closes.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();

        Timber.d("扫描结果：%s", result);

        Intent intent = new Intent();
        intent.putExtra(KEY_QRCODE, result);
        // The result is set before finish so that it is delivered to the caller.
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The low-light line is appended at most once. For example, a tip "Scan" becomes "Scan"
        // plus the line when dark, and when light returns everything from the line onward is cut,
        // giving back "Scan".
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Camera open errors are only logged; the screen stays open with no result set, so backing
        // out returns RESULT_CANCELED.
        Timber.d("打开相机错误");
    }

}
