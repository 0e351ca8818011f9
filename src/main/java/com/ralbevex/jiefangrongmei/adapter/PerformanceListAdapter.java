/*
 * Shows each performance as a card with a cover, title, start time, address and fare, plus a buy
 * button.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.PerformanceBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class PerformanceListAdapter extends BaseQuickAdapter<PerformanceBean, BaseViewHolder> {
    public PerformanceListAdapter(@Nullable List<PerformanceBean> data) {
        super(R.layout.item_performance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean item) {
        // Taps on the whole card and on the buy button are reported separately through the
        // child-click listener.
        helper.addOnClickListener(R.id.constraint, R.id.tv_buy_tickets);
        // The cover is the first entry of the carousel JSON list; a show without images gets the
        // placeholder.
        List<String> images = GlobalUtils.jsonToImgList(item.getCarousel());
        Glide.with(mContext)
                .load(images.isEmpty() ? null : images.get(0))
                .placeholder(R.drawable.ic_placeholder3)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time, item.getStartTime());
        helper.setText(R.id.tv_address, item.getAddress());
        // The fare is formatted by GlobalUtils.getPrice, the same helper used for dish and order
        // prices.
        helper.setText(R.id.tv_price, GlobalUtils.getPrice(item.getFare()));
    }
}
