/*
 * Shows one news item. The id from the launching intent goes to getNoticeDetails, and the returned
 * NoticeListBean fills the title, time, heat count, optional cover image and HTML body. A loading
 * indicator is shown before the request and hidden on both success and failure.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.NoticeListBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

/**
 * 新闻详情，extra "id" 为新闻 id。
 * Never sets RESULT_OK: HomeFragment opens this for result 201 and reads an OK result as a photo.
 */
public class NewsDetailActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvTime;
    TextView tvHot;
    ImageView ivCover;
    TextView tvContent;

    /**
     * Set once in initData and read by getData; nothing else changes it.
     */
    private String mId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("新闻详情");
        mId = getIntent().getStringExtra("id");
        showLoading();
        getData();
    }

    private void getData() {
        Disposable disposable = mRetrofitManager.getApi().getNoticeDetails(mId)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    setData(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        // Kept in mDisposables, the inherited holder for this screen's subscriptions.
        mDisposables.add(disposable);
    }

    private void setData(NoticeListBean data) {
        // A response without data leaves the views as the layout drew them; the loading indicator
        // has already been hidden by then.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getCreateTime());
        // An empty or missing heat value shows "0" instead of a blank.
        tvHot.setText(TextUtils.isEmpty(data.getHeat()) ? "0" : data.getHeat());
        if (TextUtils.isEmpty(data.getCover())) {
            // GONE rather than INVISIBLE, so the layout keeps no empty space for a missing cover.
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getCover())
                    .placeholder(R.drawable.ic_placeholder3)
                    .into(ivCover);
        }
        // The body arrives as HTML and is rendered by RichText, not set as plain text.
        RichText.fromHtml(data.getContent()).into(tvContent);
    }
}
