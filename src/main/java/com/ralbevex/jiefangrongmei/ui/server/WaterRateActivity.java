/*
 * Main water-fee screen for one company: it shows the supply state and remaining water and links
 * to recharge, usage query and recharge records. initData reads the company id and name from the
 * Intent, sizes and shades the circular llView, then calls getData, which fetches the company
 * details and passes them to setData. Tapping llView repeats that fetch. setProgressbar blocks
 * further taps while a request runs and restores the button shortly after it ends. onViewClicked
 * receives all four taps from WaterRateActivity_ViewBinding and starts the other screens with the
 * same companyId and WATER type extras.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.CompanyAlimonyDetailsBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeActivity;
import com.ralbevex.jiefangrongmei.ui.mine.RechargeType;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;

import io.reactivex.disposables.Disposable;

/**
 * 水费主界面
 */
public class WaterRateActivity extends BaseActivity {

    TextView tvState;
    TextView tvWater;
    LinearLayout llView;
    TextView tvRecharge;
    TextView tvQuery;
    TextView tvRechargeRecord;
    TextView tvCompanyName;
    TextView tvRefreshTime;
    ProgressBar progressbar;
    TextView tvRefreshText;
    LinearLayout llRefresh;

    /**
     * Taken from the launching Intent and forwarded to every screen this one opens.
     */
    String mCompanyId;
    String mCompanyName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_water_rate_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCompanyId = getIntent().getStringExtra("companyId");
        mCompanyName = getIntent().getStringExtra("companyName");

        tvCompanyName.setText(mCompanyName);

        // The cast requires llView's parent to be a FrameLayout. Width is two thirds of the screen
        // and height is set equal, so a 1080 px wide screen gives a 720 by 720 px square for the
        // circular background.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llView.getLayoutParams();
        params.width = GlobalUtils.getScreenWidth(this) * 2 / 3;
        params.height = params.width;
        llView.setLayoutParams(params);

        ShadowDrawable shadowDrawable = new ShadowDrawable.Builder()
                .setShadowColor(Color.parseColor("#EE56BB37"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setShapeRadius(24)
                .setShadowRadius(96)
                .setShape(ShadowDrawable.SHAPE_CIRCLE)
                .builder();
        llView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(llView, shadowDrawable);

        getData();
    }

    public void onViewClicked(View view) {
        // Extras are added before the switch, so each launched screen gets the company id and
        // RechargeType.WATER, the keys UseQueryActivity reads. Ids not listed in the switch do
        // nothing.
        Intent intent = new Intent();
        intent.putExtra("companyId", mCompanyId);
        intent.putExtra("recharge_type", RechargeType.WATER);
        switch (view.getId()) {
            // The circle itself acts as the refresh button.
            case R.id.ll_view:
                getData();
                break;
            case R.id.tv_recharge:
                intent.setClass(this, RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_query:
                intent.setClass(this, UseQueryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge_record:
                intent.setClass(this, RechargeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setProgressbar(boolean isStart) {
        if (isStart) {
            // Disabling llView keeps another tap from starting a second request while one is still
            // running.
            llView.setEnabled(false);
            progressbar.setVisibility(View.VISIBLE);
            tvRefreshText.setText("更新中...");
        } else {
            // The reset runs 600 ms later through the shared handler, so the spinner and the
            // disabled state last at least that long even after a fast response.
            GlobalFun.getHandler().postDelayed(() -> {
                llView.setEnabled(true);
                progressbar.setVisibility(View.GONE);
                tvRefreshText.setText("点击刷新");
            }, 600);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        setProgressbar(true);
        Disposable disposable = mRetrofitManager.getApi().companyDetails(mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // The spinner is reset before the null check, so a response without data still
                    // re-enables refreshing and leaves the old text in place.
                    setProgressbar(false);
                    if (response.getData() == null) {
                        return;
                    }
                    setData(response.getData());
                }, e -> {
                    showMessage(e);
                    setProgressbar(false);
                });
        mDisposables.add(disposable);
    }

    private void setData(CompanyAlimonyDetailsBean data) {
        // Only state "0" counts as supplied and shows the remaining quantity in cubic metres. Any
        // other value shows the stopped state and a prompt to recharge because the account is in
        // arrears.
        if (data.getWaterState().equals("0")) {
            tvState.setText("水量充足");
            tvWater.setText("剩余水量: " + data.getWaterQuantity() + "m³");
            // The update time is the device clock at the moment the response arrives, not a time
            // taken from the server.
            tvRefreshTime.setText("更新时间: " + TimeUtils.millis2String(System.currentTimeMillis()));
        } else {
            tvState.setText("停用");
            tvWater.setText("已欠费，请尽快充值");
            tvRefreshTime.setText("更新时间: " + TimeUtils.millis2String(System.currentTimeMillis()));
        }
    }
}
