/*
 * Binds show-ticket orders to rows. Status "2" means completed and shows an entry-code button. Any
 * other status means awaiting payment and shows the pay and cancel buttons. After that, if an end
 * time is present and Utils.compareTime returns true for it, both buttons are hidden, overriding
 * the status-based visibility.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.ShowRecordingBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;
import com.ralbevex.jiefangrongmei.util.Utils;

import java.util.List;

public class PerformOrderAdapter extends BaseQuickAdapter<ShowRecordingBean, BaseViewHolder> {
    public PerformOrderAdapter(@Nullable List<ShowRecordingBean> data) {
        super(R.layout.item_performance_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRecordingBean item) {
        helper.addOnClickListener(R.id.parent_view, R.id.tv_cancel_order, R.id.tv_to_pay);
        // The order number is put into the order_number format string from resources.
        helper.setText(R.id.tv_order_no, String.format(GlobalUtils.getString(R.string.order_number), item.getNumber()));
        helper.setText(R.id.tv_state, "2".equals(item.getStatus()) ? "交易完成" : "待付款");
        helper.setText(R.id.tv_title, item.getPname());
        helper.setText(R.id.tv_start_time, TextUtils.isEmpty(item.getStartTime()) ? "" : item.getStartTime());
        // The amount gets the yuan suffix as it stands, so 50 shows as "50元".
        helper.setText(R.id.tv_money, item.getAmount() + "元");
        // Cancel is offered only while the order is not completed.
        helper.setGone(R.id.tv_cancel_order, !"2".equals(item.getStatus()));
        helper.setText(R.id.tv_to_pay, "2".equals(item.getStatus()) ? "入场码" : "付款");
        helper.setGone(R.id.tv_to_pay, true);
        // The carousel JSON is parsed twice and only its first image is loaded. With no images, no
        // load is started for this row.
        if (!GlobalUtils.isEmpty(GlobalUtils.jsonToImgList(item.getCarousel()))) {
            Glide.with(mContext).load(GlobalUtils.jsonToImgList(item.getCarousel()).get(0))
                    .placeholder(R.drawable.ic_placeholder3)
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
        //比较结束时间和当前时间，确定是否显示付款还是取消
        if (!TextUtils.isEmpty(item.getEndTime())) {
            // The end time is converted to milliseconds first. This check runs after the
            // visibility set above, so a true result hides both buttons whatever the status.
            if (Utils.compareTime(TimeUtils.string2Millis(item.getEndTime()))) {
                helper.setGone(R.id.tv_to_pay, false);
                helper.setGone(R.id.tv_cancel_order, false);
            }
        }
    }
}
