/*
 * Binds dish rows from a list of menu entries to a shared row layout, showing name, formatted
 * price, a rounded image and an add/remove counter. Each bind pushes the entry's count into the
 * counter and attaches a fresh listener. That listener forwards each successful add or remove,
 * with the row's current position and the new count, to the single callback registered through
 * setOnAddDelListener.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.common.listener.CusOnAddDelListener;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

/**
 * 菜谱Adapter
 */

public class ShopCartMenuAdapter extends BaseQuickAdapter<DiningMenuBean.Menus, BaseViewHolder> {

    /**
     * Optional receiver of count changes; while it is null, counter taps still change the counter
     * but nothing is reported.
     */
    private CusOnAddDelListener mOnAddDelListener;

    public ShopCartMenuAdapter(List<DiningMenuBean.Menus> data) {
        super(R.layout.item_shop_cart_menu, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiningMenuBean.Menus item) {
        if (!TextUtils.isEmpty(item.getDishName()))
            helper.setText(R.id.tv_name, item.getDishName());

        helper.setText(R.id.tv_price, GlobalUtils.getPrice(item.getPrice()));

        Glide.with(mContext).load(item.getImgAddress())
                .placeholder(R.drawable.ic_placeholder1)
                .apply(GlideUtils.transform(mContext, 4))
                .into((ImageView) helper.getView(R.id.iv_img));

        AnimShopButton shopButton = helper.getView(R.id.btn_add_del);

        // Set on every bind because a recycled row would otherwise show the count of the entry it
        // held before.
        shopButton.setCount(item.getNum());
        shopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int selNum) {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows moves made after binding.
                if (null != mOnAddDelListener)
                    mOnAddDelListener.onAddSuccess(helper.getAdapterPosition(), selNum);
            }

            @Override
            public void onAddFailed(int reasonCode, FailType failType) {

            }

            @Override
            public void onDelSuccess(int selNum) {
                if (null != mOnAddDelListener)
                    mOnAddDelListener.onDelSuccess(helper.getAdapterPosition(), selNum);
            }

            @Override
            public void onDelFaild(int reasonCode, FailType failType) {

            }
        });
    }

    public void setOnAddDelListener(CusOnAddDelListener listener) {
        mOnAddDelListener = listener;
    }

}
