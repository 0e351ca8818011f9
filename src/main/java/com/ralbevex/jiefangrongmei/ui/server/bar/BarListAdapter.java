/*
 * Fills one item_dining_hall2 row per venue with its store name, an address formatted through
 * GlobalUtils.getAddress, and its store image. The image is loaded with Glide, with a placeholder
 * shown until it arrives and GlideUtils.transform applied with 4.
 */
package com.ralbevex.jiefangrongmei.ui.server.bar;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.AmusementListBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class BarListAdapter extends BaseQuickAdapter<AmusementListBean, BaseViewHolder> {
    public BarListAdapter(List<AmusementListBean> data) {
        // BarActivity passes its own mList here and later changes it in place before calling
        // notifyDataSetChanged.
        super(R.layout.item_dining_hall2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmusementListBean item) {
        helper.setText(R.id.tv_name, item.getStoreName());
        helper.setText(R.id.tv_address, GlobalUtils.getAddress(item.getStoreAddress()));
        // Uses the adapter's inherited mContext; the placeholder drawable fills the row's image
        // view until the store image loads.
        Glide.with(mContext)
                .load(item.getStoreImg())
                .placeholder(R.drawable.ic_placeholder3)
                .apply(GlideUtils.transform(mContext, 4))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
