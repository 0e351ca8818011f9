/*
 * Shows each power-bank rental order as a row with order number, rental start time and charge.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankOrderList;

import java.util.List;

public class PowerBankRentOrderAdapter extends BaseQuickAdapter<PowerBankOrderList.Order, BaseViewHolder> {
    public PowerBankRentOrderAdapter(@Nullable List<PowerBankOrderList.Order> data) {
        super(R.layout.item_rent_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerBankOrderList.Order item) {
        helper.setText(R.id.tv_order_no, "订单号码: " + item.getOrderNumber());
        // The label is joined to the time with no separator.
        helper.setText(R.id.tv_time, "租借时间" + item.getStartTime());
        // A null or empty money value shows "未计费" (not billed) in place of an amount.
        helper.setText(R.id.tv_money, TextUtils.isEmpty(item.getMoney()) ? "未计费" : item.getMoney());
    }
}
