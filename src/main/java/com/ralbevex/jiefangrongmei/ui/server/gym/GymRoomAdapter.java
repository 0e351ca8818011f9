/*
 * Renders each GymRoomBean into an item_gym_room row with its name, its address formatted by
 * GlobalUtils.getAddress, and an image. The carousel string is turned into a list by
 * GlobalUtils.getImageList. The first entry is loaded through Glide with the
 * GlideUtils.transform(mContext, 4) transformation, and the placeholder drawable is used when the
 * list is empty.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class GymRoomAdapter extends BaseQuickAdapter<GymRoomBean, BaseViewHolder> {
    public GymRoomAdapter(List<GymRoomBean> data) {
        super(R.layout.item_gym_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymRoomBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The address passes through GlobalUtils.getAddress here, while the order rows show the
        // raw address.
        helper.setText(R.id.tv_address, GlobalUtils.getAddress(item.getAddress()));
        List<String> list = GlobalUtils.getImageList(item.getCarousel());
        // With no images, the row shows the placeholder.
        if (!GlobalUtils.isEmpty(list)) {
            // Only the first carousel entry is loaded.
            Glide.with(mContext)
                    .load(GlobalUtils.isEmpty(list) ? R.drawable.ic_placeholder3 : list.get(0))
                    .placeholder(R.drawable.ic_placeholder3)
                    .apply(GlideUtils.transform(mContext, 4))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).load(R.drawable.ic_placeholder3).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
