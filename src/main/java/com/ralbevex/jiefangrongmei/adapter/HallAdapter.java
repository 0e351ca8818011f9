/*
 * Shows each dining window as a row with a combined window and hall title, a formatted address and
 * a cover image.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningWindowBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class HallAdapter extends BaseQuickAdapter<DiningWindowBean, BaseViewHolder> {
    public HallAdapter(@Nullable List<DiningWindowBean> data) {
        super(R.layout.item_dining_hall2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiningWindowBean item) {
        // The full-width parentheses join the two names, so window "3" in hall "North" reads
        // "3（North）".
        helper.setText(R.id.tv_name, String.format("%s（%s）", item.getWindow(), item.getDiningName()));
        helper.setText(R.id.tv_address, GlobalUtils.getAddress(item.getDiningAddress()));
        // Reserve1 is used as the image URL, and the placeholder shows until it loads.
        Glide.with(mContext)
                .load(item.getReserve1())
                .placeholder(R.drawable.ic_placeholder3)
                .apply(GlideUtils.transform(mContext, 4))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
