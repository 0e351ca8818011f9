/*
 * Renders each GymRecordingBean into an item_gym_order row: order number, gym name, address, time,
 * remaining credentials and the first carousel image. A status switch sets the state label, its
 * colour and the action button's text. Those button texts mirror the choices GymOrderListActivity
 * makes when the button is tapped: withdraw for pending records, then view or generate a
 * credential for approved ones. The adapter holds the list that the activity fills and refreshes.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.GymRecordingBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class GymOrderListAdapter extends BaseQuickAdapter<GymRecordingBean, BaseViewHolder> {
    /**
     * The given list is the data source, so changes the activity makes to it show after a notify
     * call.
     */
    public GymOrderListAdapter(List<GymRecordingBean> data) {
        super(R.layout.item_gym_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GymRecordingBean item) {
        // Registers btn as a child-click target, so taps reach the activity's item-child click
        // listener with the row position.
        helper.addOnClickListener(R.id.btn);
        helper.setText(R.id.tv_order_num, "订单号: " + item.getNumber());
        helper.setText(R.id.tv_name, item.getGname());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_remaining_times, "剩余入场凭证:" + item.getConsumption());
        // Only the first carousel image is shown; with none the row shows the placeholder.
        List<String> list = GlobalUtils.getImageList(item.getCarousel());
        if (!GlobalUtils.isEmpty(list)) {
            Glide.with(mContext)
                    .load(GlobalUtils.isEmpty(list) ? R.drawable.ic_placeholder3 : list.get(0))
                    .placeholder(R.drawable.ic_placeholder3)
                    .apply(GlideUtils.transform(mContext, 4))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).load(R.drawable.ic_placeholder3).into((ImageView) helper.getView(R.id.iv_img));
        }

        // Values other than "1" to "3" set nothing here, so the state text, button text and button
        // visibility stay as the recycled view last had them.
        switch (item.getStatus()) {
            case "1":
                helper.setText(R.id.tv_state, "审核中");
                helper.setTextColor(R.id.tv_state, GlobalUtils.getColor(R.color.processing_color));
                helper.setText(R.id.btn, "撤回");
                // setGone with true makes the button area visible.
                helper.setGone(R.id.ll_btn, true);
                break;
            case "2":
                helper.setText(R.id.tv_state, "已通过");
                helper.setTextColor(R.id.tv_state, GlobalUtils.getColor(R.color.pass_color));
                // Type "2" records get a view label, matching the activity, which opens the
                // credential dialog for that type.
                if ("2".equals(item.getType())) {
                    helper.setText(R.id.btn, "查看凭证");
                } else {
                    // Only the exact string "0" shows the used-up text; on tap, the activity
                    // instead parses the value as a number.
                    if ("0".equals(item.getConsumption())) {
                        helper.setText(R.id.btn, "次数已用完");
                    } else {
                        helper.setText(R.id.btn, "生成凭证");
                    }
                }
                helper.setGone(R.id.ll_btn, true);
                break;
            case "3":
                helper.setText(R.id.tv_state, "未通过");
                helper.setTextColor(R.id.tv_state, GlobalUtils.getColor(R.color.failed_color));
                // Rejected records hide the button area, since the activity has no action for this
                // status.
                helper.setGone(R.id.ll_btn, false);
                break;
        }
    }
}
