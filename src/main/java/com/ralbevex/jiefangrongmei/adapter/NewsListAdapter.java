/*
 * Shows each notice as a row with its cover image, title, creation time and a heat count.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.NoticeListBean;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {
    public NewsListAdapter(@Nullable List<NoticeListBean> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.drawable.ic_placeholder3)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // A null or empty heat value is shown as "0" rather than left blank.
        helper.setText(R.id.tv_hot, TextUtils.isEmpty(item.getHeat()) ? "0" : item.getHeat());
    }
}
