/*
 * Shows each bookable room as a row with its first image, name, capacity, address, price and a
 * room-type label.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.RoomListBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.Arrays;
import java.util.List;

public class RoomChooseListAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {
    public RoomChooseListAdapter(@Nullable List<RoomListBean> data) {
        super(R.layout.item_room_choose_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomListBean item) {
        // With an empty image field, no image load is started for the row.
        if (!GlobalUtils.isEmpty(item.getImage())) {
            // The image field is split on "|" and only the first segment goes to getImageList2.
            // For "a.jpg|b.jpg" that is "a.jpg", and the first URL returned is loaded.
            List<String> list = GlobalUtils.getImageList2(Arrays.asList(item.getImage().split("\\|")).get(0));
            Glide.with(mContext).load(list.get(0))
                    .placeholder(R.drawable.ic_placeholder)
                    .apply(GlideUtils.transform(mContext, 4))
                    .into((ImageView) helper.getView(R.id.iv_room_img));
        }
        helper.setText(R.id.tv_room_name, item.getName());
        // Capacity and price are put into format strings from resources rather than shown raw.
        helper.setText(R.id.tv_capacity, String.format(GlobalUtils.getString(R.string.peopleNumber), item.getPeopleNumber()));
        helper.setText(R.id.tv_room_address, item.getAddress());
        helper.setText(R.id.tv_money, String.format(GlobalUtils.getString(R.string.room_price), item.getPrice()));

        // Type id "1" is labelled as a studio (演播室). Any other room uses its remarks, falling back
        // to "会议室" (meeting room) when they are empty.
        if ("1".equals(item.getRoomTypeId())) {
            helper.setText(R.id.tv_room_type, "演播室");
        } else {
            helper.setText(R.id.tv_room_type, TextUtils.isEmpty(item.getRemarks()) ? "会议室" : item.getRemarks());
        }
    }
}
