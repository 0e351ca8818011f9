/*
 * Shows each offline payment record as a row with a type label, time and signed amount.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.UnderLineConsume;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<UnderLineConsume, BaseViewHolder> {
    public PayRecordAdapter(@Nullable List<UnderLineConsume> data) {
        super(R.layout.item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnderLineConsume item) {
        // Only consume type "1" counts as a recharge; any other value, null included, is shown as
        // a spend.
        boolean recharge = "1".equals(item.getConsumeType());
        helper.setText(R.id.tv_type, recharge ? "充值" : "消费");
        helper.setText(R.id.tv_time, item.getConsumeTime());
        // The amount string is prefixed as it stands, so "20.00" shows as "+20.00" for a recharge
        // or "-20.00" for a spend.
        helper.setText(R.id.tv_money, recharge ? "+" + item.getAmount() : "-" + item.getAmount());
    }
}
