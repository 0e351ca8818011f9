/*
 * Shows each string in the list as an image loaded by Glide into iv_img, one row per entry. Taps
 * on iv_remove are passed to the adapter's item-child click listener with the row position.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;

import java.util.List;

public class AddImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddImgAdapter(List<String> data) {
        super(R.layout.item_add_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_remove);
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_img));
    }
}
