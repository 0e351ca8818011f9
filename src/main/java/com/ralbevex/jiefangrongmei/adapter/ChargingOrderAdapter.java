/*
 * Binds charging orders into rows with the channel number, payment amount, start time, prepaid
 * duration, order number and a status badge. The badge comes from three values: the paid flag, the
 * device-received flag and the completion time. The pay button appears only for unpaid orders, and
 * its taps go to the item-child click listener.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.ChargingOrderBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class ChargingOrderAdapter extends BaseQuickAdapter<ChargingOrderBean.OrderBean, BaseViewHolder> {
    public ChargingOrderAdapter(List<ChargingOrderBean.OrderBean> data) {
        super(R.layout.item_charging_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingOrderBean.OrderBean item) {
        helper.addOnClickListener(R.id.tv_pay);
        helper.setText(R.id.tv_name, item.getChargingPileChannelNumber() + "号");
        helper.setText(R.id.tv_money, GlobalUtils.getPrice(item.getPaymentAmount()));
        // The start shown is the order timeout field. When that field is empty, the text reads
        // "not started" instead.
        helper.setText(R.id.tv_start_time, String.format("开始时间: %s", TextUtils.isEmpty(item.getOrderTimeout()) ? "未开始" : item.getOrderTimeout()));
        // An empty duration is shown as 0 hours.
        helper.setText(R.id.tv_end_time, String.format("订单预充时长: %s小时",TextUtils.isEmpty(item.getOrderDuration()) ? "0" : item.getOrderDuration()));
        helper.setText(R.id.tv_order_no, String.format("订单编号: %s",item.getDisplayOrderNumber()));
        TextView tvState = helper.getView(R.id.tv_state);
        if ("1".equals(item.getWhetherTheOrderIsPaid())) {
            helper.setGone(R.id.tv_pay, false);
            tvState.setTextColor(GlobalUtils.getColor(R.color.white));
            // For paid orders, a received device with a completion time shows finished, and a
            // received device without one shows charging. A device that has not received the order
            // shows connecting, on the same background as finished.
            if ("1".equals(item.getWhetherTheDeviceReceives())) {
                if (!TextUtils.isEmpty(item.getOrderCompletionTime())) {
                    tvState.setBackground(GlobalUtils.getDrawablebyResource(mContext, R.drawable.bg_charging_finished));
                    tvState.setText("充电完成");
                } else {
                    tvState.setBackground(GlobalUtils.getDrawablebyResource(mContext, R.drawable.bg_charging));
                    tvState.setText("充电中");
                }
            } else {
                tvState.setBackground(GlobalUtils.getDrawablebyResource(mContext, R.drawable.bg_charging_finished));
                tvState.setText("连接中");
            }
        } else {
            helper.setGone(R.id.tv_pay, true);
            // Unpaid rows clear the background and change the text color, because a recycled view
            // may still carry a paid row's badge styling.
            tvState.setBackground(null);
            tvState.setTextColor(GlobalUtils.getColor(R.color.price2_text));
            tvState.setText("未支付");
        }
    }
}
