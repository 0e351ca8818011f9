/*
 * Shows a company's electricity status and links to the recharge, usage query and recharge history
 * screens. initData reads companyId and companyName from the launching intent, sizes and styles
 * the circular llView, and then calls getData. getData fetches company details and passes a
 * non-null result to setData. llView also works as a refresh button: getData disables it and shows
 * the progress bar, and setProgressbar(false) restores it one second after the request ends. The
 * intent built by onViewClicked always carries the company id read here.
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

/*
电费查询
 */
public class ElectricityActivity extends BaseActivity {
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
     * Both values come from the launching intent's extras; either one is null if its extra is
     * absent.
     */
    String mCompanyId;
    String mCompanyName;
    @Override
    public void initData(Bundle savedInstanceState) {
        mCompanyId = getIntent().getStringExtra("companyId");
        mCompanyName = getIntent().getStringExtra("companyName");
        tvCompanyName.setText(mCompanyName);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llView.getLayoutParams();
        // llView becomes a square two thirds of the screen width, e.g. a 1080-pixel-wide screen
        // gives 720 by 720; the cast assumes llView's parent is a FrameLayout.
        layoutParams.width = GlobalUtils.getScreenWidth(this) * 2 / 3;
        layoutParams.height = layoutParams.width;
        llView.setLayoutParams(layoutParams);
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

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_electricity;
    }

    public void onViewClicked(View view) {
        // One intent carries companyId and the ELECTRICITY recharge type to whichever screen
        // opens; a tap on llView ignores it and refreshes instead.
        Intent intent = new Intent();
        intent.putExtra("companyId",mCompanyId);
        intent.putExtra("recharge_type",RechargeType.ELECTRICITY);
        switch (view.getId()) {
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


    /**
     * Hiding is delayed by 1000 ms on the shared handler, so the spinner and the disabled refresh
     * state last one second past the end of the request, even when the request fails quickly.
     */
    private void setProgressbar(boolean show) {
        if (show) {
            llView.setEnabled(false);
            progressbar.setVisibility(View.VISIBLE);
            tvRefreshText.setText("更新中...");
        } else {
            GlobalFun.getHandler().postDelayed(() -> {
                llView.setEnabled(true);
                progressbar.setVisibility(View.GONE);
                tvRefreshText.setText("点击刷新");
            }, 1000);
        }
    }

    private void getData() {
        setProgressbar(true);
        Disposable disposable = mRetrofitManager
                .getApi()
                .companyDetails(mCompanyId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // The refresh state is restored before the null check, so an empty response
                    // still re-enables llView.
                    setProgressbar(false);
                    if (response.getData() == null) return;
                    setData(response.getData());
                }, throwable -> {
                    // On error the values already on screen stay unchanged; only the refresh state
                    // is reset.
                    showMessage(throwable);
                    setProgressbar(false);
                });
        mDisposables.add(disposable);
    }

    private void setData(CompanyAlimonyDetailsBean bean) {
        // An electricState of "0" shows the remaining electricQuantity with the 度 unit; any other
        // value shows the stopped and overdue text. Both branches stamp the device clock at
        // display time, not a time taken from the response.
        if (bean.getElectricState().equals("0")) {
            tvState.setText("电量充足");
            tvWater.setText("剩余电量: " + bean.getElectricQuantity() + "度");
            tvRefreshTime.setText("更新时间: " + TimeUtils.millis2String(System.currentTimeMillis()));
        } else {
            tvState.setText("停用");
            tvWater.setText("已欠费，请尽快充值");
            tvRefreshTime.setText("更新时间: " + TimeUtils.millis2String(System.currentTimeMillis()));
        }

    }
}
