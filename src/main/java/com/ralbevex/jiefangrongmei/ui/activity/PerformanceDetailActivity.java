/*
 * Loads one performance by the "id" extra and fills the banner, title, price, time, address,
 * details and seat count from it. The loaded item is kept in mBean, and a buy-tickets click passes
 * it to PerformConfirmOrderActivity. Until a response with data arrives, that click does nothing.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.banner.BannerImageLoader;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PerformanceDetailActivity extends BaseActivity {

    Banner banner;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvLeft;
    TextView tvTime;
    TextView tvTimeDesc;
    RelativeLayout rlAddress;
    TextView tvAddress;
    TextView tvAddressDetail;
    ImageView ivAddress;
    TextView tvDetail;
    TextView tvBuyTickets;

    private String mId;
    private PerformanceBean mBean;


    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("id");
        getPerformDetail();
    }

    /**
     * Only the id argument is filled in the request, and the first item of the returned list is
     * used. Loading is hidden on both success and error, and the subscription goes into
     * mDisposables with the screen's others.
     */
    private void getPerformDetail() {
        showLoading();

        Disposable disposable = mRetrofitManager.getApi()
                .getPerformance(null, null, mId, null)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // An empty data list leaves mBean null and the views unchanged.
                    if (!GlobalUtils.isEmpty(response.getData())) {
                        mBean = response.getData().get(0);
                        setPerformDetail(mBean);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setPerformDetail(PerformanceBean bean) {
        // The carousel value is turned into a list of image URLs by jsonToImgList before the
        // banner starts.
        setBanner(GlobalUtils.jsonToImgList(bean.getCarousel()));
        tvTitle.setText(bean.getName());
        tvPrice.setText(GlobalUtils.getPrice(bean.getFare()));
        tvTime.setText(bean.getStartTime());
        tvAddress.setText(bean.getAddress());
        tvDetail.setText(bean.getDetails());
        // Example: a seat value of 12 shows "余票: 12张".
        tvLeft.setText("余票: " + bean.getSeat() + "张");
    }


    private void setBanner(List<String> urlList) {
        banner.setImages(urlList).setImageLoader(new BannerImageLoader()).start();
    }

    public void onViewClicked(View view) {
        // Other ids that reach this method, such as rl_address, match no case and do nothing.
        switch (view.getId()) {
            case R.id.tv_buy_tickets:
                // This guards against a click that arrives before the detail has loaded.
                if (mBean == null) return;

                Intent intent = new Intent(this, PerformConfirmOrderActivity.class);
                intent.putExtra("bean", mBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_performance_detail;
    }


}
