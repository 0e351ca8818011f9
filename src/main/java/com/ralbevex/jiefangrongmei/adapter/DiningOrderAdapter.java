/*
 * Binds the dishes of one dining order: the name, the quantity prefixed with "x ", the price
 * formatted by GlobalUtils.getPrice, and the dish image. BarOrderListAdapter creates one of these
 * for each order row as its nested list.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DetailBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class DiningOrderAdapter extends BaseQuickAdapter<DetailBean, BaseViewHolder> {
    public DiningOrderAdapter(List<DetailBean> data) {
        super(R.layout.item_dining_order_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailBean item) {
        helper.setText(R.id.tv_name, item.getDishName())
                .setText(R.id.tv_num, "x " + item.getNum())
                .setText(R.id.tv_price, GlobalUtils.getPrice(item.getTotalPrice()));
        // ic_placeholder1 is shown in iv_img while the dish image loads.
        Glide.with(mContext).load(item.getImgAddress()).placeholder(R.drawable.ic_placeholder1)
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
