/*
 * Shows one gym room's details and leads on to booking it. initData reads the "roomid" extra and
 * calls getData, which fetches the room and passes the first result to setData. setData stores the
 * bean, starts the banner and fills the title, opening hours, address and HTML details.
 * onViewClicked, wired to the apply button by the view binding, opens GymConfirmOrderActivity with
 * the stored bean as the "bean" extra.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.banner.BannerImageLoader;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GymRoomDetailActivity extends BaseActivity {
    Banner banner;
    TextView tvTitle;
    TextView tvTime;
    LinearLayout llTime;
    TextView tvAddress;
    TextView tvAddressDetail;
    ImageView ivAddress;
    TextView tvDetail;
    TextView tvApply;

    private String roomid;
    /**
     * Stays null until the room response arrives, so an apply tap before that passes null as the
     * extra.
     */
    private GymRoomBean bean;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gym_room_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extra is absent, roomid is null and is sent to the server as is.
        roomid = getIntent().getStringExtra("roomid");
        getData();
    }

    public void getData() {
        showLoading();
        // Only the first room in the response is used; an empty result leaves the screen unfilled
        // and bean null.
        Disposable disposable = mRetrofitManager.getApi()
                .getGym(0, 0, roomid)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    if (!GlobalUtils.isEmpty(response.getData()))
                        setData(response.getData().get(0));
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void setData(GymRoomBean room) {
        this.bean = room;
        // The carousel string is converted by getImageList2 here, and setBanner skips an empty
        // result.
        setBanner(GlobalUtils.getImageList2(room.getCarousel()));
        tvTitle.setText(room.getName());
        // Opening hours are joined with a dash, e.g. start "08:00" and end "22:00" give "08:00 -
        // 22:00".
        tvTime.setText(room.getStartTime() + " - " + room.getEndTime());
        tvAddress.setText("地址: " + room.getAddress());
        // Details are rendered as HTML into tvDetail only when present; otherwise tvDetail keeps
        // its layout text.
        if (!TextUtils.isEmpty(room.getDetails()))
            RichText.fromHtml(room.getDetails()).into(tvDetail);
    }

    private void setBanner(List<String> urlList) {
        // With no image URLs the banner is never given images or started.
        if (GlobalUtils.isEmpty(urlList)) return;
        banner.setImages(urlList).setImageLoader(new BannerImageLoader()).start();
    }


    /**
     * Called from the debounced click on tv_apply that the view binding sets up.
     */
    public void onViewClicked() {
        Intent intent = new Intent(this, GymConfirmOrderActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }
}
